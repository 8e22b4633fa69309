/*
 * Carries ten string values, tagged 1 to 10, as one Wire message with no defaults applied, so any
 * field not given to the constructor or builder stays null. Builder holds the same ten public
 * fields, and its copy constructor takes them from an existing message. build() hands them through
 * the private constructor to the ten-argument one. equals compares the fields pairwise with the
 * inherited null-tolerant helper, and hashCode combines them in tag order into a cached value.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSysParams extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * The constructors leave unset fields null rather than copying these values in.
	 */
	public static final String DEFAULT_PARAM1 = "";
	public static final String DEFAULT_PARAM2 = "";
	public static final String DEFAULT_PARAM3 = "";
	public static final String DEFAULT_PARAM4 = "";
	public static final String DEFAULT_PARAM5 = "";
	public static final String DEFAULT_PARAM6 = "";
	public static final String DEFAULT_PARAM7 = "";
	public static final String DEFAULT_PARAM8 = "";
	public static final String DEFAULT_PARAM9 = "";
	public static final String DEFAULT_PARAM10 = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public String param1;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String param2;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String param3;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String param4;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String param5;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public String param6;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public String param7;

	@ProtoField(tag = 8, type = Datatype.STRING)
	public String param8;

	@ProtoField(tag = 9, type = Datatype.STRING)
	public String param9;

	@ProtoField(tag = 10, type = Datatype.STRING)
	public String param10;

	/**
	 * Arguments are stored by position, so swapping two arguments silently swaps the values sent
	 * under those tags.
	 */
	public MSysParams(String param1, String param2, String param3,
			String param4, String param5, String param6, String param7,
			String param8, String param9, String param10) {
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.param4 = param4;
		this.param5 = param5;
		this.param6 = param6;
		this.param7 = param7;
		this.param8 = param8;
		this.param9 = param9;
		this.param10 = param10;
	}

	public MSysParams() {
	}

	/**
	 * setBuilder is called only after all ten fields are assigned, passing the builder to the Wire
	 * base class.
	 */
	private MSysParams(Builder builder) {
		this(builder.param1, builder.param2, builder.param3, builder.param4,
				builder.param5, builder.param6, builder.param7, builder.param8,
				builder.param9, builder.param10);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSysParams))
			return false;
		MSysParams o = (MSysParams) obj;
		// Evaluation stops at the first unequal pair, and a field that is null in one message but
		// the empty string in the other counts as different.
		return equals(param1, o.param1) && equals(param2, o.param2)
				&& equals(param3, o.param3) && equals(param4, o.param4)
				&& equals(param5, o.param5) && equals(param6, o.param6)
				&& equals(param7, o.param7) && equals(param8, o.param8)
				&& equals(param9, o.param9) && equals(param10, o.param10);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// With only param10 set, the result is param10.hashCode(), because every earlier zero
		// stays zero when multiplied by 37. With only param1 set, it is param1.hashCode() × 37^9,
		// which overflows int and wraps.
		return result != 0 ? result : (hashCode = (((((((((param1 != null ? param1.hashCode() : 0)
				* 37 + (param2 != null ? param2.hashCode() : 0))
				* 37 + (param3 != null ? param3.hashCode() : 0))
				* 37 + (param4 != null ? param4.hashCode() : 0))
				* 37 + (param5 != null ? param5.hashCode() : 0))
				* 37 + (param6 != null ? param6.hashCode() : 0))
				* 37 + (param7 != null ? param7.hashCode() : 0))
				* 37 + (param8 != null ? param8.hashCode() : 0))
				* 37 + (param9 != null ? param9.hashCode() : 0))
				* 37 + (param10 != null ? param10.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<MSysParams> {

		private static final long serialVersionUID = 1L;

		public String param1;

		public String param2;

		public String param3;

		public String param4;

		public String param5;

		public String param6;

		public String param7;

		public String param8;

		public String param9;

		public String param10;

		public Builder() {
		}

		/**
		 * A null message leaves all ten fields null.
		 */
		public Builder(MSysParams message) {
			super(message);
			if (message != null) {
				this.param1 = message.param1;
				this.param2 = message.param2;
				this.param3 = message.param3;
				this.param4 = message.param4;
				this.param5 = message.param5;
				this.param6 = message.param6;
				this.param7 = message.param7;
				this.param8 = message.param8;
				this.param9 = message.param9;
				this.param10 = message.param10;
			}
		}

		@Override
		public MSysParams build() {
			return new MSysParams(this);
		}

	}

}
