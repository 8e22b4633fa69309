/*
 * Wraps a repeated list of MReform records on tag 1 as a Wire message, using the same constructor,
 * Builder and cached-hash pattern as MReform itself.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MReformList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MReform> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MReform.class, tag = 1)
	public List<MReform> list = immutableCopyOf(null);

	/**
	 * Unlike the scalar fields of MReform, a null list is not kept from the initialiser but handed
	 * to immutableCopyOf like any other argument.
	 */
	public MReformList(List<MReform> list) {
		this.list = immutableCopyOf(list);
	}

	private MReformList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public MReformList() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MReformList))
			return false;
		MReformList o = (MReformList) obj;
		return equals(list, o.list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// A null list hashes to 1, the value an empty List returns, so both cases produce the
			// same hash.
			hash = hash * 37 + (list != null ? list.hashCode() : 1);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MReformList> {

		private static final long serialVersionUID = 1L;

		public List<MReform> list;

		public Builder() {
			super();
		}

		public Builder(MReformList message) {
			super(message);
			if (message == null)
				return;
			// With a null message the builder list stays null, and build() then passes that null
			// on to immutableCopyOf.
			this.list = MReformList.copyOf(message.list);
		}

		@Override
		public MReformList build() {
			return new MReformList(this);
		}
	}
}
