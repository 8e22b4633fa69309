/*
 * Defines a protobuf message for the Wire runtime made of string fields and three repeated lists
 * of MPoint entries. Instances come from the public constructors, or from setting Builder's public
 * fields and calling build(), which goes through the private constructor so both paths apply the
 * same null handling. equals compares all nine fields and hashCode folds the same nine, so the two
 * stay consistent; the computed hash is cached in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MMap extends Message {

	public static final String DEFAULT_MAPONE1 = "";

	public static final String DEFAULT_MAPONE2 = "";

	public static final List<MPoint> DEFAULT_AREAS = immutableCopyOf(null);

	public static final String DEFAULT_MAPTWO = "";

	public static final List<MPoint> DEFAULT_VILLAGES = immutableCopyOf(null);

	public static final List<MPoint> DEFAULT_COMPANYS = immutableCopyOf(null);

	public static final String DEFAULT_MAPTHREE = "";

	public static final String DEFAULT_LAT = "";

	public static final String DEFAULT_LNG = "";

	private static final long serialVersionUID = 1L;

	/**
	 * Tag numbers are the protobuf field numbers written to the wire; renumbering or reusing one
	 * breaks decoding of data encoded with the old numbers.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public String mapOne1;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public String mapOne2;

	@ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = MPoint.class)
	public List<MPoint> areas = immutableCopyOf(null);

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public String mapTwo;

	@ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = MPoint.class)
	public List<MPoint> villages = immutableCopyOf(null);

	@ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = MPoint.class)
	public List<MPoint> companys = immutableCopyOf(null);

	@ProtoField(tag = 7, type = Message.Datatype.STRING)
	public String mapThree;

	@ProtoField(tag = 8, type = Message.Datatype.STRING)
	public String lat;

	@ProtoField(tag = 9, type = Message.Datatype.STRING)
	public String lng;

	public MMap() {
	}

	public MMap(String mapOne1, String mapOne2, List<MPoint> areas,
			String mapTwo, List<MPoint> villages, List<MPoint> companys,
			String mapThree, String lat, String lng) {
		// The fallback is the field's current value, which is still null because the string fields
		// have no initializer, so a null argument leaves the field null rather than
		// DEFAULT_MAPONE1.
		this.mapOne1 = mapOne1 == null ? this.mapOne1 : mapOne1;
		this.mapOne2 = mapOne2 == null ? this.mapOne2 : mapOne2;
		// Lists go through immutableCopyOf with no null fallback, unlike the strings.
		this.areas = immutableCopyOf(areas);
		this.mapTwo = mapTwo == null ? this.mapTwo : mapTwo;
		this.villages = immutableCopyOf(villages);
		this.companys = immutableCopyOf(companys);
		this.mapThree = mapThree == null ? this.mapThree : mapThree;
		this.lat = lat == null ? this.lat : lat;
		this.lng = lng == null ? this.lng : lng;
	}

	private MMap(Builder builder) {
		this(builder.mapOne1, builder.mapOne2, builder.areas, builder.mapTwo,
				builder.villages, builder.companys, builder.mapThree,
				builder.lat, builder.lng);
		// setBuilder runs only after this(...) has assigned every field from the builder, handing
		// the builder to the Message base class.
		setBuilder(builder);
	}

	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MMap))
			return false;
		MMap mmap = (MMap) obj;
		return equals(mapOne1, mmap.mapOne1)
				&& equals(mapOne2, mmap.mapOne2)
				&& equals(areas, mmap.areas)
				&& equals(mapTwo, mmap.mapTwo)
				&& equals(villages, mmap.villages)
				&& equals(companys, mmap.companys)
				&& equals(mapThree, mmap.mapThree)
				&& equals(lat, mmap.lat) && equals(lng, mmap.lng);
	}

	public int hashCode() {
		int result = hashCode;
		// Zero marks the cache as empty, so a hash that truly comes out zero is recomputed on
		// every call. Example: mapOne1 "a" (97) gives 97*37 = 3589, then mapOne2 "b" (98) gives
		// (3589+98)*37 = 136419 before the other fields fold in.
		if (result == 0) {
			int i;
			i = mapOne1 != null ? mapOne1.hashCode() : 0;
			i = i * 37;
			int j;
			j = mapOne2 != null ? mapOne2.hashCode() : 0;
			i = (i + j) * 37;
			// A null list adds 1 where a null string adds 0.
			j = areas != null ? areas.hashCode() : 1;
			i = (i + j) * 37;
			j = mapTwo != null ? mapTwo.hashCode() : 0;
			i = (i + j) * 37;
			j = villages != null ? villages.hashCode() : 1;
			i = (i + j) * 37;
			j = companys != null ? companys.hashCode() : 1;
			i = (i + j) * 37;
			j = mapThree != null ? mapThree.hashCode() : 0;
			i = (i + j) * 37;
			j = lat != null ? lat.hashCode() : 0;
			i = ((i + j) * 37 + (lng != null ? lng.hashCode() : 0));
			hashCode = i;
			result = i;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<MMap> {

		private static final long serialVersionUID = 1L;

		public String mapOne1;

		public String mapOne2;

		public List<MPoint> areas;

		public String mapTwo;

		public List<MPoint> villages;

		public List<MPoint> companys;

		public String mapThree;

		public String lat;

		public String lng;

		public Builder() {
		}

		/**
		 * A null source leaves every builder field null, the same as Builder(); lists go through
		 * copyOf while the strings are assigned directly.
		 */
		public Builder(MMap mmap) {
			super(mmap);
			if (mmap != null) {
				mapOne1 = mmap.mapOne1;
				mapOne2 = mmap.mapOne2;
				areas = MMap.copyOf(mmap.areas);
				mapTwo = mmap.mapTwo;
				villages = MMap.copyOf(mmap.villages);
				companys = MMap.copyOf(mmap.companys);
				mapThree = mmap.mapThree;
				lat = mmap.lat;
				lng = mmap.lng;
			}
		}

		public MMap build() {
			return new MMap(this);
		}
	}

}
