/*
 * Wire message with two fields: state (tag 1, int32) and url (tag 2, string). It is built directly
 * or through its Builder, and equality and hash cover both fields.
 */
package com.mdx.framework.server.api.base;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message answering the update check: state 1 when a newer build exists, url where to get it.
 */
public final class Msg_Update extends Message {

	private static final long serialVersionUID = 1L;

	public static final Integer DEFAULT_STATE = 0;
	public static final String DEFAULT_URL = "";

	@ProtoField(tag = 1, type = Datatype.INT32)
	public Integer state = DEFAULT_STATE;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String url;

	public Msg_Update() {
	}

	public Msg_Update(Integer state, String url) {
		// A null state becomes DEFAULT_STATE, 0. url may stay null.
		this.state = state == null ? DEFAULT_STATE : state;
		this.url = url;
	}

	private Msg_Update(Builder builder) {
		this(builder.state, builder.url);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof Msg_Update))
			return false;
		Msg_Update o = (Msg_Update) obj;
		return equals(state, o.state) && equals(url, o.url);
	}

	@Override
	public int hashCode() {
		// Reuses the hashCode field inherited from Message, where 0 means not yet computed. For
		// example, state 1 with url null gives 1*37+0 = 37, which is then stored.
		int result = hashCode;
		return result != 0 ? result : (hashCode = (((state != null ? state
				.hashCode() : 0) * 37) + (url != null ? url.hashCode() : 0)));
	}

	public static final class Builder extends Message.Builder<Msg_Update> {

		private static final long serialVersionUID = 1L;

		public Integer state;

		public String url;

		public Builder() {
		}

		public Builder(Msg_Update message) {
			super(message);
			if (message != null) {
				this.state = message.state;
				this.url = message.url;
			}
		}

		@Override
		public Msg_Update build() {
			return new Msg_Update(this);
		}
	}
}
