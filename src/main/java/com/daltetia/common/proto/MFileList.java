/*
 * Wire protobuf message with one repeated field, tag 1, of MFile entries. The no-arg constructor
 * gives a list to fill in place, while the list constructor and the Builder both go through
 * immutableCopyOf; equals and hashCode look only at the list.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.ArrayList;
import java.util.List;

/**
 * Wire message holding a repeated list of MFile items (one upload request).
 */
public final class MFileList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<com.daltetia.common.proto.MFile> DEFAULT_FILE = immutableCopyOf(null);

	@ProtoField(tag = 1, messageType = com.daltetia.common.proto.MFile.class, label = Label.REPEATED)
	public List<com.daltetia.common.proto.MFile> file = immutableCopyOf(null);

	public MFileList() {
		// Callers add files straight into the list of a new message, so it starts mutable.
		this.file = new ArrayList<com.daltetia.common.proto.MFile>();
	}

	public MFileList(List<com.daltetia.common.proto.MFile> file) {
		this.file = immutableCopyOf(file);
	}

	private MFileList(Builder builder) {
		this(builder.file);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MFileList))
			return false;
		return equals(file, ((MFileList) obj).file);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Cached in the inherited hashCode field on the first call, with 0 meaning not yet
		// computed, so files added to a mutable list afterwards leave the old hash in place.
		return result != 0 ? result : (hashCode = (file != null ? file
				.hashCode() : 1));
	}

	public static final class Builder extends Message.Builder<MFileList> {

		private static final long serialVersionUID = 1L;

		public List<com.daltetia.common.proto.MFile> file;

		public Builder() {
		}

		public Builder(MFileList message) {
			super(message);
			// A null message leaves file null; otherwise file gets copyOf of the message's list.
			if (message != null)
				this.file = copyOf(message.file);
		}

		@Override
		public MFileList build() {
			return new MFileList(this);
		}
	}

}
