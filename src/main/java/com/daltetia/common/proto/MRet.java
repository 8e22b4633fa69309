/*
 * Holds a result as an int32 code and a string msg in a Wire message. code falls back to 0
 * whenever null is given, and msg is left null. Builder fields flow through build() into the
 * two-argument constructor.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MRet extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_CODE = 0;
	public static final String DEFAULT_MSG = "";

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer code = DEFAULT_CODE;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String msg;

	public MRet() {
	}

	public MRet(Integer code, String msg) {
		this.code = code == null ? DEFAULT_CODE : code;
		this.msg = msg;
	}

	private MRet(Builder builder) {
		this(builder.code, builder.msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MRet))
			return false;
		MRet o = (MRet) obj;
		return equals(code, o.code) && equals(msg, o.msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// For code 2 and a null msg this gives 2 × 37 + 0 = 74. Code 0 with a null msg gives 0,
		// which is never cached, so the hash is recomputed on each call.
		return result != 0 ? result : (hashCode = (((code != null ? code
				.hashCode() : 0) * 37) + (msg != null ? msg.hashCode() : 0)));
	}

	public static final class Builder extends Message.Builder<MRet> {

		private static final long serialVersionUID = 1L;

		public Integer code;

		public String msg;

		public Builder() {
		}

		public Builder(MRet message) {
			super(message);
			if (message != null) {
				this.code = message.code;
				this.msg = message.msg;
			}
		}

		@Override
		public MRet build() {
			return new MRet(this);
		}

	}

}
