/*
 * Wraps a repeated list of MNews items as one Wire message. The field initializer and the list
 * constructor both pass the list through the inherited immutableCopyOf, which yields an empty list
 * for null. Builder's build() hands its news field to that same constructor.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MNewsList extends Message {

	private static final long serialVersionUID = 1L;

	public static final List<com.daltetia.common.proto.MNews> DEFAULT_NEWS = immutableCopyOf(null);

	@ProtoField(tag = 1, messageType = com.daltetia.common.proto.MNews.class, label = Label.REPEATED)
	public List<com.daltetia.common.proto.MNews> news = immutableCopyOf(null);

	public MNewsList() {
	}

	public MNewsList(List<com.daltetia.common.proto.MNews> news) {
		this.news = immutableCopyOf(news);
	}

	private MNewsList(Builder builder) {
		this(builder.news);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNewsList))
			return false;
		return equals(news, ((MNewsList) obj).news);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Each constructor sets news through immutableCopyOf, so the fallback of 1 applies only if
		// a caller assigns null to the public field; an empty list also hashes to 1.
		return result != 0 ? result : (hashCode = (news != null ? news
				.hashCode() : 1));
	}

	public static final class Builder extends Message.Builder<MNewsList> {

		private static final long serialVersionUID = 1L;

		public List<com.daltetia.common.proto.MNews> news;

		public Builder() {
		}

		/**
		 * With a null message, news stays null, and immutableCopyOf turns it into an empty list at
		 * build time.
		 */
		public Builder(MNewsList message) {
			super(message);
			if (message != null)
				this.news = copyOf(message.news);
		}

		@Override
		public MNewsList build() {
			return new MNewsList(this);
		}
	}

}
