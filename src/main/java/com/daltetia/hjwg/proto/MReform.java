/*
 * Holds one reform record as a Wire protobuf message: ten string fields on tags 1 to 10, an int
 * rate on tag 11 and a repeated list of MReformLog entries on tag 12. An instance comes from the
 * field constructor, the no-arg constructor, or Builder.build. Builder.build routes through the
 * field constructor, so null builder values fall back on the field initialisers. Equality compares
 * all twelve fields, and hashCode keeps its result in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MReform extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * Built with the same immutableCopyOf(null) call that initialises logs below, so the default
	 * and an unset list come from one expression.
	 */
	public static final List<MReformLog> DEFAULT_LOGS = immutableCopyOf(null);
	/**
	 * Boxed zero that also initialises rate, which the constructor keeps when it is handed a null
	 * rate.
	 */
	public static final Integer DEFAULT_RATE = Integer.valueOf(0);

	@ProtoField(tag = 11, type = Message.Datatype.INT32)
	public Integer rate = DEFAULT_RATE;

	/**
	 * Repeated field on tag 12; every constructor stores the incoming list through immutableCopyOf
	 * instead of assigning the caller's reference directly.
	 */
	@ProtoField(label = Label.REPEATED, messageType = MReformLog.class, tag = 12)
	public List<MReformLog> logs = immutableCopyOf(null);

	public static final String DEFAULT_ID = "";

	public static final String DEFAULT_USERID = "";

	public static final String DEFAULT_USERNAME = "";

	public static final String DEFAULT_CREATETIME = "";

	public static final String DEFAULT_IMGS = "";

	public static final String DEFAULT_COMPANY = "";

	public static final String DEFAULT_CID = "";

	public static final String DEFAULT_DESCRIPTION = "";

	public static final String DEFAULT_QUESTION = "";

	public static final String DEFAULT_DEMAND = "";

	/**
	 * Tags 1 to 10 are the wire identities of these string fields; renumbering any of them changes
	 * how previously encoded bytes decode.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String userId;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String userName;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String createTime;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String imgs;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String company;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String cid;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String description;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String question;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String demand;

	public MReform(String id, String userId, String userName,
			String createTime, String imgs, String company, String cid,
			String description, String question, String demand, Integer rate,
			List<MReformLog> logs) {
		// Field initialisers run before this body, so a null argument keeps the prior value: rate
		// stays 0 from DEFAULT_RATE, while the string fields have no initialiser and stay null
		// instead of taking their DEFAULT_ constant.
		this.id = id == null ? this.id : id;
		this.userId = userId == null ? this.userId : userId;
		this.userName = userName == null ? this.userName : userName;
		this.createTime = createTime == null ? this.createTime : createTime;
		this.imgs = imgs == null ? this.imgs : imgs;
		this.company = company == null ? this.company : company;
		this.cid = cid == null ? this.cid : cid;
		this.description = description == null ? this.description : description;
		this.question = question == null ? this.question : question;
		this.demand = demand == null ? this.demand : demand;
		this.rate = rate == null ? this.rate : rate;
		// logs is the one argument without a null check; a null is handed to immutableCopyOf, the
		// same call the field initialiser makes.
		this.logs = immutableCopyOf(logs);
	}

	/**
	 * Builder fields left null fall through the null checks of the public constructor, and
	 * setBuilder then passes the builder on to the Message base class.
	 */
	private MReform(Builder builder) {
		this(builder.id, builder.userId, builder.userName, builder.createTime,
				builder.imgs, builder.company, builder.cid,
				builder.description, builder.question, builder.demand,
				builder.rate, builder.logs);
		setBuilder(builder);
	}

	/**
	 * Leaves every field at its initialiser: strings null, rate 0, logs from
	 * immutableCopyOf(null).
	 */
	public MReform() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MReform))
			return false;
		MReform o = (MReform) obj;
		// Compares the fields in declaration order through the inherited two-argument equals
		// helper and stops at the first mismatch.
		return equals(id, o.id) && equals(userId, o.userId)
				&& equals(userName, o.userName)
				&& equals(createTime, o.createTime) && equals(imgs, o.imgs)
				&& equals(company, o.company) && equals(cid, o.cid)
				&& equals(description, o.description)
				&& equals(question, o.question) && equals(demand, o.demand)
				&& equals(rate, o.rate) && equals(logs, o.logs);
	}

	@Override
	public int hashCode() {
		// Zero in the inherited hashCode field means not yet computed, so a record whose hash
		// really is 0 is recomputed on each call; the stored value is not cleared if a public
		// field is reassigned afterwards.
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// Each step multiplies by 37 and adds the field hash, or 0 for null; with only rate 1
			// and an empty logs list, the ten strings leave 0, rate gives 1 and logs gives 1*37+1
			// = 38.
			hash = hash * 37 + (id != null ? id.hashCode() : 0);
			hash = hash * 37 + (userId != null ? userId.hashCode() : 0);
			hash = hash * 37 + (userName != null ? userName.hashCode() : 0);
			hash = hash * 37 + (createTime != null ? createTime.hashCode() : 0);
			hash = hash * 37 + (imgs != null ? imgs.hashCode() : 0);
			hash = hash * 37 + (company != null ? company.hashCode() : 0);
			hash = hash * 37 + (cid != null ? cid.hashCode() : 0);
			hash = hash * 37 + (description != null ? description.hashCode()
					: 0);
			hash = hash * 37 + (question != null ? question.hashCode() : 0);
			hash = hash * 37 + (demand != null ? demand.hashCode() : 0);
			hash = hash * 37 + (rate != null ? rate.hashCode() : 0);
			// A null logs adds 1 rather than 0, the same value an empty List hashes to under the
			// List contract.
			hash = hash * 37 + (logs != null ? logs.hashCode() : 1);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MReform> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String userId;

		public String userName;

		public String createTime;

		public String imgs;

		public String company;

		public String cid;

		public String description;

		public String question;

		public String demand;

		public Integer rate;

		public List<MReformLog> logs;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves every builder field null, which build() turns into the
		 * constructor's fallbacks; otherwise the fields are taken over one by one, with logs
		 * passed through copyOf.
		 */
		public Builder(MReform message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.userId = message.userId;
			this.userName = message.userName;
			this.createTime = message.createTime;
			this.imgs = message.imgs;
			this.company = message.company;
			this.cid = message.cid;
			this.description = message.description;
			this.question = message.question;
			this.demand = message.demand;
			this.rate = message.rate;
			this.logs = MReform.copyOf(message.logs);
		}

		@Override
		public MReform build() {
			// Runs the private constructor, so the null handling above applies at build time and
			// not when builder fields are set.
			return new MReform(this);
		}
	}
}
