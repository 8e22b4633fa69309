/*
 * Carries one sign-in record as a Wire protobuf message with eight string fields on tags 1 to 8,
 * coordinates and distance included as text. Values enter through the field constructor or through
 * Builder, whose build() runs that same constructor, so null inputs are handled in one place.
 * Equality compares all eight strings, and hashCode stores its combined value in the inherited
 * hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MSignin extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";

	public static final String DEFAULT_ADDRESS = "";

	public static final String DEFAULT_COMPANY = "";

	public static final String DEFAULT_CID = "";

	public static final String DEFAULT_TIME = "";

	public static final String DEFAULT_DISTANCE = "";

	/**
	 * lat, lng and distance are strings on the wire, so this class enforces no numeric range or
	 * format on them.
	 */
	public static final String DEFAULT_LAT = "";

	public static final String DEFAULT_LNG = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String address;

	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public String company;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String cid;

	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public String time;

	@ProtoField(tag = 6, type = Message.Datatype.STRING)
	public String distance;

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String lat;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String lng;

	/**
	 * Every field is a string without an initialiser, so a null argument leaves that field null;
	 * the DEFAULT_ constants are not applied here.
	 */
	public MSignin(String id, String address, String company, String cid,
			String time, String distance, String lat, String lng) {
		this.id = id == null ? this.id : id;
		this.address = address == null ? this.address : address;
		this.company = company == null ? this.company : company;
		this.cid = cid == null ? this.cid : cid;
		this.time = time == null ? this.time : time;
		this.distance = distance == null ? this.distance : distance;
		this.lat = lat == null ? this.lat : lat;
		this.lng = lng == null ? this.lng : lng;
	}

	/**
	 * Builder values go through the null checks above, then setBuilder passes the builder to the
	 * Message base class.
	 */
	private MSignin(Builder builder) {
		this(builder.id, builder.address, builder.company, builder.cid,
				builder.time, builder.distance, builder.lat, builder.lng);
		setBuilder(builder);
	}

	public MSignin() {
		super();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MSignin))
			return false;
		MSignin o = (MSignin) obj;
		return equals(id, o.id) && equals(address, o.address)
				&& equals(company, o.company) && equals(cid, o.cid)
				&& equals(time, o.time) && equals(distance, o.distance)
				&& equals(lat, o.lat) && equals(lng, o.lng);
	}

	@Override
	public int hashCode() {
		// Zero means not yet computed, so a record hashing to 0 is recomputed each call;
		// reassigning a public field later does not clear the stored value.
		int result = hashCode;
		if (result == 0) {
			int hash = 0;
			// Position matters: with only lng set to "a" (hash 97) the result is 97, but with only
			// lat set to "a" it is 97*37 = 3589.
			hash = hash * 37 + (id != null ? id.hashCode() : 0);
			hash = hash * 37 + (address != null ? address.hashCode() : 0);
			hash = hash * 37 + (company != null ? company.hashCode() : 0);
			hash = hash * 37 + (cid != null ? cid.hashCode() : 0);
			hash = hash * 37 + (time != null ? time.hashCode() : 0);
			hash = hash * 37 + (distance != null ? distance.hashCode() : 0);
			hash = hash * 37 + (lat != null ? lat.hashCode() : 0);
			hash = hash * 37 + (lng != null ? lng.hashCode() : 0);
			result = hash;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MSignin> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String address;

		public String company;

		public String cid;

		public String time;

		public String distance;

		public String lat;

		public String lng;

		public Builder() {
			super();
		}

		/**
		 * A null message leaves all eight builder fields null; otherwise each string is taken over
		 * as it stands.
		 */
		public Builder(MSignin message) {
			super(message);
			if (message == null)
				return;
			this.id = message.id;
			this.address = message.address;
			this.company = message.company;
			this.cid = message.cid;
			this.time = message.time;
			this.distance = message.distance;
			this.lat = message.lat;
			this.lng = message.lng;
		}

		@Override
		public MSignin build() {
			return new MSignin(this);
		}
	}
}
