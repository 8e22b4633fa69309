/*
 * Describes one user as a Wire message of twelve fields: nine strings and three int32 values, sex,
 * companyCnt and patrolCnt. Field initializers start the int32 fields at 0, and the full
 * constructor maps a null argument to 0. The strings, including reformRate and jcRate, remain null
 * when unset. Builder's public fields feed build(), which passes them through the private
 * constructor, and the copy constructor starts a builder from an existing message. equals and
 * hashCode cover all twelve fields in tag order, and the hash is cached after its first non-zero
 * result.
 */
package com.daltetia.common.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MUserInfo extends Message {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_AREACODE = "";
	public static final String DEFAULT_AREANAME = "";
	public static final String DEFAULT_POSITION = "";
	public static final String DEFAULT_NAME = "";
	public static final Integer DEFAULT_SEX = 0;
	public static final String DEFAULT_CONTACT = "";
	public static final String DEFAULT_HEADIMG = "";
	public static final Integer DEFAULT_COMPANYCNT = 0;
	public static final Integer DEFAULT_PATROLCNT = 0;
	public static final String DEFAULT_REFORMRATE = "";
	public static final String DEFAULT_JCRATE = "";

	/**
	 * Tags 1 to 12 fix the wire encoding, so changing a tag breaks decoding of data written
	 * before.
	 */
	@ProtoField(tag = 1, type = Datatype.STRING)
	public String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public String areaCode;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public String areaName;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public String position;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public String name;

	/**
	 * The initializer makes sex 0 on a message built with the no-argument constructor, but a
	 * caller can still assign null to this public field later.
	 */
	@ProtoField(tag = 6, type = Datatype.INT32)
	public Integer sex = DEFAULT_SEX;

	@ProtoField(tag = 7, type = Datatype.STRING)
	public String contact;

	@ProtoField(tag = 8, type = Datatype.STRING)
	public String headImg;

	@ProtoField(tag = 9, type = Datatype.INT32)
	public Integer companyCnt = DEFAULT_COMPANYCNT;

	@ProtoField(tag = 10, type = Datatype.INT32)
	public Integer patrolCnt = DEFAULT_PATROLCNT;

	@ProtoField(tag = 11, type = Datatype.STRING)
	public String reformRate;

	@ProtoField(tag = 12, type = Datatype.STRING)
	public String jcRate;

	public MUserInfo() {
	}

	/**
	 * Each Integer parameter that is null is replaced by its default of 0, while strings are
	 * stored as given, null included.
	 */
	public MUserInfo(String id, String areaCode, String areaName,
			String position, String name, Integer sex, String contact,
			String headImg, Integer companyCnt, Integer patrolCnt,
			String reformRate, String jcRate) {
		this.id = id;
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.position = position;
		this.name = name;
		this.sex = sex == null ? DEFAULT_SEX : sex;
		this.contact = contact;
		this.headImg = headImg;
		this.companyCnt = companyCnt == null ? DEFAULT_COMPANYCNT : companyCnt;
		this.patrolCnt = patrolCnt == null ? DEFAULT_PATROLCNT : patrolCnt;
		this.reformRate = reformRate;
		this.jcRate = jcRate;
	}

	private MUserInfo(Builder builder) {
		this(builder.id, builder.areaCode, builder.areaName, builder.position,
				builder.name, builder.sex, builder.contact, builder.headImg,
				builder.companyCnt, builder.patrolCnt, builder.reformRate,
				builder.jcRate);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof MUserInfo))
			return false;
		MUserInfo o = (MUserInfo) obj;
		// Integer fields compare by value through the inherited helper, so two messages with
		// companyCnt 5 are equal even when the boxed objects differ.
		return equals(id, o.id) && equals(areaCode, o.areaCode)
				&& equals(areaName, o.areaName) && equals(position, o.position)
				&& equals(name, o.name) && equals(sex, o.sex)
				&& equals(contact, o.contact) && equals(headImg, o.headImg)
				&& equals(companyCnt, o.companyCnt)
				&& equals(patrolCnt, o.patrolCnt)
				&& equals(reformRate, o.reformRate) && equals(jcRate, o.jcRate);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Fields are folded in tag order, each step multiplying by 37. With only jcRate set, the
		// hash equals jcRate.hashCode(), because sex, companyCnt and patrolCnt default to 0 and
		// Integer 0 hashes to 0.
		return result != 0 ? result : (hashCode = (((((((((((id != null ? id.hashCode() : 0)
				* 37 + (areaCode != null ? areaCode.hashCode() : 0))
				* 37 + (areaName != null ? areaName.hashCode() : 0))
				* 37 + (position != null ? position.hashCode() : 0))
				* 37 + (name != null ? name.hashCode() : 0))
				* 37 + (sex != null ? sex.hashCode() : 0))
				* 37 + (contact != null ? contact.hashCode() : 0))
				* 37 + (headImg != null ? headImg.hashCode() : 0))
				* 37 + (companyCnt != null ? companyCnt.hashCode() : 0))
				* 37 + (patrolCnt != null ? patrolCnt.hashCode() : 0))
				* 37 + (reformRate != null ? reformRate.hashCode() : 0))
				* 37 + (jcRate != null ? jcRate.hashCode() : 0));
	}

	public static final class Builder extends Message.Builder<MUserInfo> {

		private static final long serialVersionUID = 1L;

		public String id;

		public String areaCode;

		public String areaName;

		public String position;

		public String name;

		public Integer sex;

		public String contact;

		public String headImg;

		public Integer companyCnt;

		public Integer patrolCnt;

		public String reformRate;

		public String jcRate;

		public Builder() {
		}

		/**
		 * The integers are copied as stored, so they are already non-null.
		 */
		public Builder(MUserInfo message) {
			super(message);
			if (message != null) {
				this.id = message.id;
				this.areaCode = message.areaCode;
				this.areaName = message.areaName;
				this.position = message.position;
				this.name = message.name;
				this.sex = message.sex;
				this.contact = message.contact;
				this.headImg = message.headImg;
				this.companyCnt = message.companyCnt;
				this.patrolCnt = message.patrolCnt;
				this.reformRate = message.reformRate;
				this.jcRate = message.jcRate;
			}
		}

		@Override
		public MUserInfo build() {
			return new MUserInfo(this);
		}

	}

}
