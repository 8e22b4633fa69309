/*
 * Wraps a repeated list of MUser records on tag 1 as a Wire message, sharing the list constructor,
 * Builder and cached-hash pattern of the package's other list messages.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MUserList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MUser> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MUser.class, tag = 1)
	public List<MUser> list = immutableCopyOf(null);

	/**
	 * A null list is handed to immutableCopyOf like any other argument instead of keeping the
	 * initialiser's value.
	 */
	public MUserList(List<MUser> list) {
		this.list = immutableCopyOf(list);
	}

	private MUserList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public MUserList() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MUserList))
			return false;
		MUserList o = (MUserList) obj;
		return equals(list, o.list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// A null list adds 1, the same as an empty List, so both give an identical hash.
			hash = hash * 37 + (list != null ? list.hashCode() : 1);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MUserList> {

		private static final long serialVersionUID = 1L;

		public List<MUser> list;

		public Builder() {
			super();
		}

		/**
		 * With a null message the builder list stays null; otherwise it is taken from copyOf of
		 * the message's list.
		 */
		public Builder(MUserList message) {
			super(message);
			if (message == null)
				return;
			this.list = MUserList.copyOf(message.list);
		}

		@Override
		public MUserList build() {
			return new MUserList(this);
		}
	}
}
