/*
 * Carries one notification as a Wire message of five strings and three int32 values. The strings
 * stay null when absent, but no constructor leaves isRead, redirectType or type null. Field
 * initializers give the no-argument constructor their defaults of 0, and the full constructor
 * replaces a null argument with the matching default. Builder collects values in public fields and
 * build() sends them through the private constructor, so a builder left with null integers still
 * yields zeros.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MNotify extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_CONTENT = "";
	/**
	 * The Integer defaults are the DEFAULT_ constants the code reads; string fields never take
	 * their empty-string defaults.
	 */
	public static final Integer DEFAULT_ISREAD = 0;
	public static final String DEFAULT_CREATETIME = "";
	public static final Integer DEFAULT_REDIRECTTYPE = 0;
	public static final String DEFAULT_REDIRECTCONTENT = "";
	public static final Integer DEFAULT_TYPE = 0;

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String content;

	@ProtoField(tag = 4, type = Datatype.INT32)
	public Integer isRead = DEFAULT_ISREAD;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String createTime;

	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer redirectType = DEFAULT_REDIRECTTYPE;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public String redirectContent;

	@ProtoField(tag = 8, type = Datatype.INT32)
	public Integer type = DEFAULT_TYPE;

	public MNotify() {
	}

	public MNotify(String id, String title, String content, Integer isRead,
			String createTime, Integer redirectType, String redirectContent,
			Integer type) {
		this.id = id;
		this.title = title;
		this.content = content;
		// Null becomes 0, so a message built with isRead null and one built with isRead 0 compare
		// equal.
		this.isRead = isRead == null ? DEFAULT_ISREAD : isRead;
		this.createTime = createTime;
		this.redirectType = redirectType == null ? DEFAULT_REDIRECTTYPE
				: redirectType;
		this.redirectContent = redirectContent;
		this.type = type == null ? DEFAULT_TYPE : type;
	}

	private MNotify(Builder builder) {
		this(builder.id, builder.title, builder.content, builder.isRead,
				builder.createTime, builder.redirectType,
				builder.redirectContent, builder.type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNotify))
			return false;
		MNotify o = (MNotify) obj;
		return equals(id, o.id) && equals(title, o.title)
				&& equals(content, o.content) && equals(isRead, o.isRead)
				&& equals(createTime, o.createTime)
				&& equals(redirectType, o.redirectType)
				&& equals(redirectContent, o.redirectContent)
				&& equals(type, o.type);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Each field's hash is multiplied by 37 before the next one is added in tag order. For
		// example, isRead 1 with every other field null or 0 gives 1 × 37^4 = 1874161, since four
		// more fields follow isRead.
		return result != 0 ? result : (hashCode = (((((((id != null ? id.hashCode() : 0)
				* 37 + (title != null ? title.hashCode() : 0))
				* 37 + (content != null ? content.hashCode() : 0))
				* 37 + (isRead != null ? isRead.hashCode() : 0))
				* 37 + (createTime != null ? createTime.hashCode() : 0))
				* 37 + (redirectType != null ? redirectType.hashCode() : 0))
				* 37 + (redirectContent != null ? redirectContent.hashCode() : 0))
				* 37 + (type != null ? type.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<MNotify> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String title;

		public String content;

		public Integer isRead;

		public String createTime;

		public Integer redirectType;

		public String redirectContent;

		public Integer type;

		public Builder() {
		}

		/**
		 * Copies each field as stored, so the integers arrive already defaulted to 0 rather than
		 * null.
		 */
		public Builder(MNotify message) {
			super(message);
			if (message != null) {
				this.id = message.id;
				this.title = message.title;
				this.content = message.content;
				this.isRead = message.isRead;
				this.createTime = message.createTime;
				this.redirectType = message.redirectType;
				this.redirectContent = message.redirectContent;
				this.type = message.type;
			}
		}

		@Override
		public MNotify build() {
			return new MNotify(this);
		}

	}

}
