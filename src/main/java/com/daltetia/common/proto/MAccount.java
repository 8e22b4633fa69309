/*
 * Holds an account record of five protobuf fields, which Wire reads and writes by their ProtoField
 * tags, with a nested Builder for assembling one. Builder fields start null. Builder.build passes
 * them to the five-argument constructor, where a null keeps the field's initial value, and then
 * registers the builder with the Message base.
 */
package com.daltetia.common.proto;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MAccount extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_VERIFY = "";
	public static final Integer DEFAULT_ROLE = 0;
	public static final Integer DEFAULT_PWDINIT = 0;
	public static final String DEFAULT_AREACODE = "";

	@ProtoField(tag = 1, type = STRING)
	public String id;

	@ProtoField(tag = 2, type = STRING)
	public String verify;

	@ProtoField(tag = 3, type = INT32)
	public Integer role = DEFAULT_ROLE;

	@ProtoField(tag = 4, type = INT32)
	public Integer pwdInit = DEFAULT_PWDINIT;

	@ProtoField(tag = 5, type = STRING)
	public String areaCode;

	public MAccount(String id, String verify, Integer role, Integer pwdInit,
			String areaCode) {
		// A null argument keeps the current value, so role and pwdInit stay 0 and the strings stay
		// null; for example (null, null, null, 1, null) gives role 0 and pwdInit 1.
		this.id = id == null ? this.id : id;
		this.verify = verify == null ? this.verify : verify;
		this.role = role == null ? this.role : role;
		this.pwdInit = pwdInit == null ? this.pwdInit : pwdInit;
		this.areaCode = areaCode == null ? this.areaCode : areaCode;
	}

	public MAccount() {
	}

	private MAccount(Builder builder) {
		this(builder.id, builder.verify, builder.role, builder.pwdInit,
				builder.areaCode);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (!(obj instanceof MAccount))
			return false;

		MAccount o = (MAccount) obj;
		// Compares all five fields through the base class's null-tolerant helper, which matches
		// the five fields hashed below.
		return equals(id, o.id) && equals(verify, o.verify)
				&& equals(role, o.role) && equals(pwdInit, o.pwdInit)
				&& equals(areaCode, o.areaCode);
	}

	public int hashCode() {
		// The inherited hashCode field caches the result, and 0 means not yet computed. A record
		// whose fields hash to 0, such as all strings null with both ints 0, is therefore
		// recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (verify != null ? verify.hashCode() : 0);
			result = result * 37 + (role != null ? role.hashCode() : 0);
			result = result * 37 + (pwdInit != null ? pwdInit.hashCode() : 0);
			result = result * 37 + (areaCode != null ? areaCode.hashCode() : 0);
			hashCode = result;
		}

		return result;
	}

	/**
	 * Defines auth info in the app
	 * 
	 * 
	 */
	public static final class Builder extends Message.Builder<MAccount> {

        private static final long serialVersionUID = 1L;

		public String id;
		public String verify;
		public Integer role;
		public Integer pwdInit;
		public String areaCode;

		public Builder() {
		}

		public Builder(MAccount message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.verify = message.verify;
			this.role = message.role;
			this.pwdInit = message.pwdInit;
			this.areaCode = message.areaCode;
		}

		public MAccount build() {
			return new MAccount(this);
		}
	}
}
