/*
 * Holds one news item as a Wire protobuf message of six string fields, each under its own wire
 * tag. Instances come from the public constructors or from Builder, whose build() passes the
 * builder's fields through the private constructor into the six-argument one. equals compares all
 * six fields with the inherited null-tolerant helper, and hashCode folds them into a value cached
 * in the inherited hashCode field.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MNews extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_TITLE = "";
	public static final String DEFAULT_IMG = "";
	public static final String DEFAULT_CREATETIME = "";
	public static final String DEFAULT_URL = "";
	public static final String DEFAULT_AREANAME = "";

	/**
	 * Tag numbers 1 to 6 identify the fields on the wire, so renumbering one makes data encoded
	 * earlier decode into the wrong field.
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String title;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String img;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String createTime;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String url;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public String areaName;

	/**
	 * Null arguments stay null here, because the DEFAULT_ constants above are not copied into the
	 * fields.
	 */
	public MNews(String id, String title, String img, String createTime,
			String url, String areaName) {
		this.id = id;
		this.title = title;
		this.img = img;
		this.createTime = createTime;
		this.url = url;
		this.areaName = areaName;
	}

	public MNews() {
	}

	private MNews(Builder builder) {
		this(builder.id, builder.title, builder.img, builder.createTime,
				builder.url, builder.areaName);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MNews))
			return false;
		MNews o = (MNews) obj;
		return equals(id, o.id) && equals(title, o.title)
				&& equals(img, o.img) && equals(createTime, o.createTime)
				&& equals(url, o.url) && equals(areaName, o.areaName);
	}

	@Override
	public int hashCode() {
		// Zero means not yet computed, so a message whose fields are all null hashes to 0 and is
		// recomputed on every call.
		int result = hashCode;
		return result != 0 ? result : (hashCode = (((((id != null ? id.hashCode() : 0)
				* 37 + (title != null ? title.hashCode() : 0))
				* 37 + (img != null ? img.hashCode() : 0))
				* 37 + (createTime != null ? createTime.hashCode() : 0))
				* 37 + (url != null ? url.hashCode() : 0))
				* 37 + (areaName != null ? areaName.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<MNews> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String title;

		public String img;

		public String createTime;

		public String url;

		public String areaName;

		public Builder() {
		}

		/**
		 * Passing null leaves every field null, the same as the no-argument builder.
		 */
		public Builder(MNews message) {
			super(message);
			if (message != null) {
				this.id = message.id;
				this.title = message.title;
				this.img = message.img;
				this.createTime = message.createTime;
				this.url = message.url;
				this.areaName = message.areaName;
			}
		}

		@Override
		public MNews build() {
			return new MNews(this);
		}

	}

}
