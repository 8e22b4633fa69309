/*
 * Defines one protobuf point record for the Wire runtime: string fields, a repeated list of MAdmin
 * entries, and two INT32 fields, xf and type; MMap holds three lists of these records. Values
 * enter through the thirteen-argument constructor, directly or from Builder via build(), and
 * Builder(MPoint) copies them back out. equals and hashCode cover all thirteen fields in tag
 * order, and the hash is cached in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPoint extends Message {

	public static final String DEFAULT_CODE = "";

	public static final String DEFAULT_TITLE = "";

	public static final String DEFAULT_LAT = "";

	public static final String DEFAULT_LNG = "";

	public static final String DEFAULT_RATE = "";

	public static final List<MAdmin> DEFAULT_USERS = immutableCopyOf(null);

	public static final String DEFAULT_REMARK = "";

	public static final String DEFAULT_ADDRESS = "";

	public static final String DEFAULT_DISTANCE = "";

	public static final String DEFAULT_LASTTIME = "";

	public static final String DEFAULT_CATE = "";

	public static final Integer DEFAULT_XF = 0;

	public static final Integer DEFAULT_TYPE = 0;

	private static final long serialVersionUID = 1L;

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String code;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String title;

	/**
	 * lat and lng are declared STRING, so the message stores whatever text it is given and checks
	 * no numeric range.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String lat;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String lng;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String rate;

	@ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = MAdmin.class)
	public List<MAdmin> users = immutableCopyOf(null);

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String remark;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String address;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String distance;

	@ProtoField(tag = 10, type = Message.Datatype.STRING)
	public String lastTime;

	@ProtoField(tag = 11, type = Message.Datatype.STRING)
	public String cate;

	/**
	 * xf and type start at 0 through their initializers, while the string fields start null.
	 */
	@ProtoField(tag = 12, type = Message.Datatype.INT32)
	public Integer xf = DEFAULT_XF;

	@ProtoField(tag = 13, type = Message.Datatype.INT32)
	public Integer type = DEFAULT_TYPE;

	public MPoint() {
	}

	public MPoint(String code, String title, String lat,
			String lng, String rate, List<MAdmin> users, String remark,
			String address, String distance, String lastTime, String cate,
			Integer xf, Integer type) {
		// A null argument keeps the current field value, null for strings and 0 for xf and type,
		// so a builder with nothing set builds a point with null strings and xf and type of 0.
		this.code = code == null ? this.code : code;
		this.title = title == null ? this.title : title;
		this.lat = lat == null ? this.lat : lat;
		this.lng = lng == null ? this.lng : lng;
		this.rate = rate == null ? this.rate : rate;
		// users always goes through immutableCopyOf, with no fallback to the initializer's value.
		this.users = immutableCopyOf(users);
		this.remark = remark == null ? this.remark : remark;
		this.address = address == null ? this.address : address;
		this.distance = distance == null ? this.distance : distance;
		this.lastTime = lastTime == null ? this.lastTime : lastTime;
		this.cate = cate == null ? this.cate : cate;
		this.xf = xf == null ? this.xf : xf;
		this.type = type == null ? this.type : type;
	}

	private MPoint(Builder builder) {
		// Most of these arguments are strings, so keeping this order identical to the
		// constructor's parameters is all that stops a value landing in the wrong field.
		this(builder.code, builder.title, builder.lat, builder.lng, builder.rate, builder.users,
				builder.remark, builder.address, builder.distance, builder.lastTime, builder.cate,
				builder.xf, builder.type);
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MPoint))
			return false;
		MPoint mPoint = (MPoint) obj;
		return equals(code, mPoint.code) && equals(title, mPoint.title)
				&& equals(lat, mPoint.lat) && equals(lng, mPoint.lng)
				&& equals(rate, mPoint.rate) && equals(users, mPoint.users)
				&& equals(remark, mPoint.remark) && equals(address, mPoint.address)
				&& equals(distance, mPoint.distance) && equals(lastTime, mPoint.lastTime)
				&& equals(cate, mPoint.cate) && equals(xf, mPoint.xf)
				&& equals(type, mPoint.type);
	}

	public int hashCode() {
		int result = hashCode;
		// Zero means not computed, so a point whose hash is exactly zero recomputes on every call.
		// Example: code "a" (97) and title "b" (98) give 97*37+98 = 3687 after the title step, and
		// each later field multiplies by 37 before adding its own hash.
		if (result == 0) {
			int i;
			i = code != null ? code.hashCode() : 0;
			int j;
			j = title != null ? title.hashCode() : 0;
			i = (i * 37) + j;
			j = lat != null ? lat.hashCode() : 0;
			i = (i * 37) + j;
			j = lng != null ? lng.hashCode() : 0;
			i = (i * 37) + j;
			j = rate != null ? rate.hashCode() : 0;
			i = (i * 37) + j;
			// A null users list adds 1 rather than 0, the same hash an empty list has under the
			// java.util.List contract.
			j = users != null ? users.hashCode() : 1;
			i = (i * 37) + j;
			j = remark != null ? remark.hashCode() : 0;
			i = (i * 37) + j;
			j = address != null ? address.hashCode() : 0;
			i = (i * 37) + j;
			j = distance != null ? distance.hashCode() : 0;
			i = (i * 37) + j;
			j = lastTime != null ? lastTime.hashCode() : 0;
			i = (i * 37) + j;
			j = cate != null ? cate.hashCode() : 0;
			i = (i * 37) + j;
			// Integer.hashCode is the value itself, so xf 3 adds 3 at this step and the default 0
			// adds nothing.
			j = xf != null ? xf.hashCode() : 0;
			i = (i * 37) + j;
			j = type != null ? type.hashCode() : 0;
			i = (i * 37) + j;
			hashCode = i;
			result = i;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<MPoint> {

		private static final long serialVersionUID = 1L;

		public String code;

		public String title;

		public String lat;

		public String lng;

		public String rate;

		public List<MAdmin> users;

		public String remark;

		public String address;

		public String distance;

		public String lastTime;

		public String cate;

		public Integer xf;

		public Integer type;

		public Builder() {
		}

		public Builder(MPoint mPoint) {
			super(mPoint);
			// users goes through copyOf while the other fields are assigned directly; a null point
			// leaves every builder field null.
			if (mPoint != null) {
				code = mPoint.code;
				title = mPoint.title;
				lat = mPoint.lat;
				lng = mPoint.lng;
				rate = mPoint.rate;
				users = MPoint.copyOf(mPoint.users);
				remark = mPoint.remark;
				address = mPoint.address;
				distance = mPoint.distance;
				lastTime = mPoint.lastTime;
				cate = mPoint.cate;
				xf = mPoint.xf;
				type = mPoint.type;
			}
		}

		public MPoint build() {
			return new MPoint(this);
		}
	}

}
