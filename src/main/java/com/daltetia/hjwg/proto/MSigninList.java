/*
 * Wraps a repeated list of MSignin records on tag 1 as a Wire message, with a list constructor, a
 * Builder and a cached hash that follow the pattern of the other list messages.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MSigninList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<MSignin> DEFAULT_LIST = immutableCopyOf(null);

	@ProtoField(label = Label.REPEATED, messageType = MSignin.class, tag = 1)
	public List<MSignin> list = immutableCopyOf(null);

	/**
	 * A null argument is not special-cased; it goes to immutableCopyOf just as the field
	 * initialiser's null does.
	 */
	public MSigninList(List<MSignin> list) {
		this.list = immutableCopyOf(list);
	}

	private MSigninList(Builder builder) {
		this(builder.list);
		setBuilder(builder);
	}

	public MSigninList() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSigninList))
			return false;
		MSigninList o = (MSigninList) obj;
		return equals(list, o.list);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// A null list adds 1 instead of 0, matching the hash an empty List gives, so null and
			// empty produce the same value.
			hash = hash * 37 + (list != null ? list.hashCode() : 1);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSigninList> {

		private static final long serialVersionUID = 1L;

		public List<MSignin> list;

		public Builder() {
			super();
		}

		/**
		 * With a null message the builder list stays null; otherwise the message's list passes
		 * through copyOf before build() wraps it again.
		 */
		public Builder(MSigninList message) {
			super(message);
			if (message == null)
				return;
			this.list = MSigninList.copyOf(message.list);
		}

		@Override
		public MSigninList build() {
			return new MSigninList(this);
		}
	}
}
