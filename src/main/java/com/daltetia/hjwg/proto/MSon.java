/*
 * Holds a code, a title and an int count on tags 1 to 3 as a Wire message; construction, equality
 * and cached hashing follow the same pattern as the other messages in this package.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSon extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_CNT = Integer.valueOf(0);

	/**
	 * Tag 3 is declared before the string fields; its initialiser gives 0 whenever no count is
	 * supplied.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.INT32)
	public Integer cnt = DEFAULT_CNT;

	public static final String DEFAULT_CODE = "";

	public static final String DEFAULT_TITLE = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String code;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String title;

	/**
	 * A null cnt keeps 0 from the initialiser, while null code or title stay null.
	 */
	public MSon(String code, String title, Integer cnt) {
		this.code = code == null ? this.code : code;
		this.title = title == null ? this.title : title;
		this.cnt = cnt == null ? this.cnt : cnt;
	}

	private MSon(Builder builder) {
		this(builder.code, builder.title, builder.cnt);
		setBuilder(builder);
	}

	public MSon() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSon))
			return false;
		MSon o = (MSon) obj;
		return equals(code, o.code) && equals(title, o.title)
				&& equals(cnt, o.cnt);
	}

	@Override
	public int hashCode() {
		// Zero in the inherited field means not yet computed, so a hash of 0 is recalculated on
		// every call.
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// With code and title null, cnt 3 gives a hash of 3; since a null cnt becomes 0 at
			// construction, only a later reassignment of the public field can make it hash as
			// null.
			hash = hash * 37 + (code != null ? code.hashCode() : 0);
			hash = hash * 37 + (title != null ? title.hashCode() : 0);
			hash = hash * 37 + (cnt != null ? cnt.hashCode() : 0);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSon> {

		private static final long serialVersionUID = 1L;

		public String code;

		public String title;

		public Integer cnt;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves code, title and cnt null, so build() yields cnt 0.
		 */
		public Builder(MSon message) {
			super(message);
			if (message == null)
				return;
			this.code = message.code;
			this.title = message.title;
			this.cnt = message.cnt;
		}

		@Override
		public MSon build() {
			return new MSon(this);
		}
	}
}
