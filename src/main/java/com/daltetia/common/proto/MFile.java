/*
 * Carries file bytes plus an optional name as a two-field Wire message, which is built either
 * directly or through the nested Builder.
 */
package com.daltetia.common.proto;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MFile extends Message {

	private static final long serialVersionUID = 1L;

	public static final ByteString DEFAULT_FILE = ByteString.EMPTY;
	public static final String DEFAULT_FILENAME = "";

	/**
	 * Marked required yet starts null; only Builder.build enforces it, so the public constructors
	 * can leave it null.
	 */
	@ProtoField(tag = 1, type = BYTES, label = REQUIRED)
	public ByteString file;

	@ProtoField(tag = 2, type = STRING)
	public String fileName;

	public MFile(ByteString file, String fileName) {
		// A null argument keeps the initial null, so DEFAULT_FILE (empty bytes) is not filled in
		// here.
		this.file = file == null ? this.file : file;
		this.fileName = fileName == null ? this.fileName : fileName;
	}

	public MFile() {
	}

	private MFile(Builder builder) {
		this(builder.file, builder.fileName);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (!(obj instanceof MFile))
			return false;

		MFile o = (MFile) obj;
		return equals(file, o.file) && equals(fileName, o.fileName);
	}

	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = file != null ? file.hashCode() : 0;
			result = result * 37 + (fileName != null ? fileName.hashCode() : 0);
			hashCode = result;
		}

		return result;
	}

	/**
	 * Represents file in the app
	 * 
	 * 
	 */
	public static final class Builder extends Message.Builder<MFile> {

        private static final long serialVersionUID = 1L;

		public ByteString file;
		public String fileName;

		public Builder() {
		}

		public Builder(MFile message) {
			super(message);
			if (message == null)
				return;
			this.file = message.file;
			this.fileName = message.fileName;
		}

		public MFile build() {
			// Runs before the constructor, so a builder with file unset fails instead of producing
			// a message missing tag 1; fileName may stay null.
			checkRequiredFields();
			return new MFile(this);
		}
	}
}
