/*
 * Holds a user summary as a Wire protobuf message: three strings on tags 1 to 3 and four int
 * counters on tags 4 to 7. The field constructor, the builder constructor and Builder take
 * arguments in tag order, and the integers fall back to 0 when null. Equality compares all seven
 * fields, and hashCode stores its first result in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUser extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_COMPANYCNT = Integer.valueOf(0);

	/**
	 * companyCnt, patrolCnt, okRate and rate each start at a boxed 0 through their initialisers,
	 * which the constructor keeps for null arguments.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.INT32)
	public Integer companyCnt = DEFAULT_COMPANYCNT;

	public static final Integer DEFAULT_PATROLCNT = Integer.valueOf(0);

	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public Integer patrolCnt = DEFAULT_PATROLCNT;

	public static final Integer DEFAULT_OKRATE = Integer.valueOf(0);

	@ProtoField(tag = 6, type = Message.Datatype.INT32)
	public Integer okRate = DEFAULT_OKRATE;

	public static final Integer DEFAULT_RATE = Integer.valueOf(0);

	@ProtoField(tag = 7, type = Message.Datatype.INT32)
	public Integer rate = DEFAULT_RATE;

	public static final String DEFAULT_ID = "";

	public static final String DEFAULT_NAME = "";

	public static final String DEFAULT_HEADIMG = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String name;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String headImg;

	/**
	 * Arguments run in tag order: strings first, then the four integers; a null integer keeps 0,
	 * while a null string stays null.
	 */
	public MUser(String id, String name, String headImg, Integer companyCnt,
			Integer patrolCnt, Integer okRate, Integer rate) {
		this.id = id == null ? this.id : id;
		this.name = name == null ? this.name : name;
		this.headImg = headImg == null ? this.headImg : headImg;
		this.companyCnt = companyCnt == null ? this.companyCnt : companyCnt;
		this.patrolCnt = patrolCnt == null ? this.patrolCnt : patrolCnt;
		this.okRate = okRate == null ? this.okRate : okRate;
		this.rate = rate == null ? this.rate : rate;
	}

	/**
	 * Routes builder values through the public constructor's null checks before setBuilder hands
	 * the builder to the base class.
	 */
	private MUser(Builder builder) {
		this(builder.id, builder.name, builder.headImg, builder.companyCnt,
				builder.patrolCnt, builder.okRate, builder.rate);
		setBuilder(builder);
	}

	public MUser() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MUser))
			return false;
		MUser o = (MUser) obj;
		return equals(id, o.id) && equals(name, o.name)
				&& equals(headImg, o.headImg)
				&& equals(companyCnt, o.companyCnt)
				&& equals(patrolCnt, o.patrolCnt) && equals(okRate, o.okRate)
				&& equals(rate, o.rate);
	}

	@Override
	public int hashCode() {
		// A zero stored hash means not yet computed, so a user hashing to 0 is recomputed each
		// call.
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// Order weights each field: with only rate 1 the hash is 1, while with only okRate 1
			// it is 1*37 = 37.
			hash = hash * 37 + (id != null ? id.hashCode() : 0);
			hash = hash * 37 + (name != null ? name.hashCode() : 0);
			hash = hash * 37 + (headImg != null ? headImg.hashCode() : 0);
			hash = hash * 37 + (companyCnt != null ? companyCnt.hashCode() : 0);
			hash = hash * 37 + (patrolCnt != null ? patrolCnt.hashCode() : 0);
			hash = hash * 37 + (okRate != null ? okRate.hashCode() : 0);
			hash = hash * 37 + (rate != null ? rate.hashCode() : 0);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MUser> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String name;

		public String headImg;

		public Integer companyCnt;

		public Integer patrolCnt;

		public Integer okRate;

		public Integer rate;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves all builder fields null, so build() produces null strings and zero
		 * counters.
		 */
		public Builder(MUser message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.name = message.name;
			this.headImg = message.headImg;
			this.companyCnt = message.companyCnt;
			this.patrolCnt = message.patrolCnt;
			this.okRate = message.okRate;
			this.rate = message.rate;
		}

		@Override
		public MUser build() {
			return new MUser(this);
		}
	}
}
