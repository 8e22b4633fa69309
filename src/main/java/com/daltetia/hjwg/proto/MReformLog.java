/*
 * Holds one log entry of a reform as a Wire protobuf message: six strings plus an int rate on tag
 * 5. The field constructor, the private builder constructor and Builder all place rate between
 * createTime and remark, following tag order rather than declaration order. Equality covers all
 * seven fields, and the hash is kept after its first computation.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MReformLog extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_RATE = Integer.valueOf(0);

	/**
	 * Declared first but carries tag 5; its initialiser supplies 0 whenever no rate is given.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.INT32)
	public Integer rate = DEFAULT_RATE;

	public static final String DEFAULT_ID = "";

	public static final String DEFAULT_USERID = "";

	public static final String DEFAULT_USERNAME = "";

	public static final String DEFAULT_CREATETIME = "";

	public static final String DEFAULT_REMARK = "";

	public static final String DEFAULT_IMGS = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String userId;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String userName;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String createTime;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String remark;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String imgs;

	/**
	 * Parameters follow tags 1 to 7, so rate is the fifth argument; a null rate keeps 0, while
	 * null strings stay null rather than taking their DEFAULT_ constants.
	 */
	public MReformLog(String id, String userId, String userName,
			String createTime, Integer rate, String remark, String imgs) {
		this.id = id == null ? this.id : id;
		this.userId = userId == null ? this.userId : userId;
		this.userName = userName == null ? this.userName : userName;
		this.createTime = createTime == null ? this.createTime : createTime;
		this.rate = rate == null ? this.rate : rate;
		this.remark = remark == null ? this.remark : remark;
		this.imgs = imgs == null ? this.imgs : imgs;
	}

	/**
	 * Passes the builder values in the same tag order and then hands the builder to the base class
	 * through setBuilder.
	 */
	private MReformLog(Builder builder) {
		this(builder.id, builder.userId, builder.userName, builder.createTime,
				builder.rate, builder.remark, builder.imgs);
		setBuilder(builder);
	}

	public MReformLog() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MReformLog))
			return false;
		MReformLog o = (MReformLog) obj;
		return equals(id, o.id) && equals(userId, o.userId)
				&& equals(userName, o.userName)
				&& equals(createTime, o.createTime) && equals(rate, o.rate)
				&& equals(remark, o.remark) && equals(imgs, o.imgs);
	}

	@Override
	public int hashCode() {
		// Zero marks the stored hash as not yet computed, so a real hash of 0 is worked out again
		// on every call.
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// Fields are folded in tag order; with only rate 2 set, id to createTime leave 0, rate
			// gives 2, remark gives 74 and imgs gives 2738.
			hash = hash * 37 + (id != null ? id.hashCode() : 0);
			hash = hash * 37 + (userId != null ? userId.hashCode() : 0);
			hash = hash * 37 + (userName != null ? userName.hashCode() : 0);
			hash = hash * 37 + (createTime != null ? createTime.hashCode() : 0);
			hash = hash * 37 + (rate != null ? rate.hashCode() : 0);
			hash = hash * 37 + (remark != null ? remark.hashCode() : 0);
			hash = hash * 37 + (imgs != null ? imgs.hashCode() : 0);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MReformLog> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String userId;

		public String userName;

		public String createTime;

		public Integer rate;

		public String remark;

		public String imgs;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves all seven builder fields null, so build() produces rate 0 and null
		 * strings.
		 */
		public Builder(MReformLog message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.userId = message.userId;
			this.userName = message.userName;
			this.createTime = message.createTime;
			this.rate = message.rate;
			this.remark = message.remark;
			this.imgs = message.imgs;
		}

		@Override
		public MReformLog build() {
			return new MReformLog(this);
		}
	}
}
