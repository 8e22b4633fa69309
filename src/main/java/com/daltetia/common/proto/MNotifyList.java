/*
 * Wire protobuf message with one repeated field, tag 1, of MNotify entries. Every path sets the
 * list through immutableCopyOf, and equals and hashCode look only at that list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Wire message holding a repeated list of MNotify items.
 */
public final class MNotifyList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<com.daltetia.common.proto.MNotify> DEFAULT_NOTIFY = immutableCopyOf(null);

	@ProtoField(tag = 1, messageType = com.daltetia.common.proto.MNotify.class, label = Label.REPEATED)
	public List<com.daltetia.common.proto.MNotify> notify = immutableCopyOf(null);

	/**
	 * Unlike MFileList's, this keeps the initializer's immutableCopyOf(null) list, so fill a list
	 * first and pass it to the list constructor or the Builder.
	 */
	public MNotifyList() {
	}

	public MNotifyList(List<com.daltetia.common.proto.MNotify> notify) {
		this.notify = immutableCopyOf(notify);
	}

	private MNotifyList(Builder builder) {
		this(builder.notify);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNotifyList))
			return false;
		return equals(notify, ((MNotifyList) obj).notify);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Computed once and cached in the inherited hashCode field, where 0 means not yet
		// computed.
		return result != 0 ? result : (hashCode = (notify != null ? notify
				.hashCode() : 1));
	}

	public static final class Builder extends Message.Builder<MNotifyList> {

		private static final long serialVersionUID = 1L;

		public List<com.daltetia.common.proto.MNotify> notify;

		public Builder() {
		}

		public Builder(MNotifyList message) {
			super(message);
			if (message != null)
				this.notify = copyOf(message.notify);
		}

		@Override
		public MNotifyList build() {
			return new MNotifyList(this);
		}
	}

}
