/*
 * Wire message for one enterprise record. It holds identity and descriptive text, contact details,
 * latitude and longitude as strings, distance and last-time strings, int32 counters for patrols,
 * reforms and petitions, and an int32 type. The 21 fields are filled through the positional
 * constructor or through the Builder, whose build() hands its fields to that constructor by name.
 * equals compares all 21 fields, and hashCode folds them in declaration order and caches the
 * result in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 企业
 */
public final class MCompany extends Message {
    /**
     * None of these String defaults is assigned in this class, so an unset text field such as lat
     * or reformRate is null, not empty, and readers must null-check it.
     */
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_CATE = "";
    public static final String DEFAULT_CONTACT = "";
    public static final String DEFAULT_DISTANCE = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_LASTTIME = "";
    public static final String DEFAULT_LAT = "";
    public static final String DEFAULT_LNG = "";
    public static final String DEFAULT_PERSON = "";
    public static final String DEFAULT_PRODUCT = "";
    public static final String DEFAULT_RATE = "";
    public static final String DEFAULT_REFORMRATE = "";
    public static final String DEFAULT_SIZE = "";
    public static final String DEFAULT_SQ = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_USERNAME = "";
    /**
     * These are the only defaults put into fields: both constructors set the four Integer fields
     * to 0 before anything else.
     */
    public static final Integer DEFAULT_PATROLCNT = 0;
    public static final Integer DEFAULT_REFORMCNT = 0;
    public static final Integer DEFAULT_PETITIONCNT = 0;
    public static final Integer DEFAULT_TYPE = 0;
    private static final long serialVersionUID = 1L;
    /**
     * 企业ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;
    /**
     * 企业名称
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String title;
    /**
     * 地址
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String address;
    /**
     * 距离
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String distance;
    /**
     * 最近时间
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String lastTime;
    /**
     * 企业分类
     */
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String cate;
    /**
     * 巡查次数
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer patrolCnt;
    /**
     * 整改次数
     */
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer reformCnt;
    /**
     * 整改率
     */
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String reformRate;
    /**
     * 等级
     */
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String rate;
    /**
     * 负责人
     */
    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String person;
    /**
     * 联系方式
     */
    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String contact;
    /**
     * 规模
     */
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String size;
    /**
     * 产品
     */
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String product;
    /**
     * 用户ID
     */
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public String userId;
    /**
     * 用户名称
     */
    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public String userName;
    /**
     * 纬度
     */
    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public String lat;
    /**
     * 经度
     */
    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public String lng;
    /**
     * 信访次数
     */
    @ProtoField(tag = 20, type = Message.Datatype.INT32)
    public Integer petitionCnt;
    /**
     * 社区
     */
    @ProtoField(tag = 21, type = Message.Datatype.STRING)
    public String sq;
    /**
     * 类型
     */
    @ProtoField(tag = 22, type = Message.Datatype.INT32)
    public Integer type;

    /**
     * Leaves all 17 String fields null and the four Integer fields at 0.
     */
    public MCompany() {
        this.patrolCnt = DEFAULT_PATROLCNT;
        this.reformCnt = DEFAULT_REFORMCNT;
        this.petitionCnt = DEFAULT_PETITIONCNT;
        this.type = DEFAULT_TYPE;
    }

    /**
     * Arguments are positional and follow declaration order, which differs from the alphabetical
     * order of the Builder's fields. Many neighbours share a type (rate, person and contact are
     * all String), so swapped arguments still compile. Defaults are set first so that a null
     * Integer argument leaves 0 in place instead of null.
     */
    public MCompany(String id, String title, String address, String distance, String lastTime, String cate, Integer patrolCnt, Integer reformCnt, String reformRate, String rate, String person, String contact, String size, String product, String userId, String userName, String lat, String lng, Integer petitionCnt, String sq, Integer type) {
        this.patrolCnt = DEFAULT_PATROLCNT;
        this.reformCnt = DEFAULT_REFORMCNT;
        this.petitionCnt = DEFAULT_PETITIONCNT;
        this.type = DEFAULT_TYPE;
        this.id = (id == null ? this.id : id);
        this.title = (title == null ? this.title : title);
        this.address = (address == null ? this.address : address);
        this.distance = (distance == null ? this.distance : distance);
        this.lastTime = (lastTime == null ? this.lastTime : lastTime);
        this.cate = (cate == null ? this.cate : cate);
        // Example: patrolCnt null keeps 0, and patrolCnt 5 stores 5. The same rule holds for
        // reformCnt, petitionCnt and type.
        this.patrolCnt = (patrolCnt == null ? this.patrolCnt : patrolCnt);
        this.reformCnt = (reformCnt == null ? this.reformCnt : reformCnt);
        this.reformRate = (reformRate == null ? this.reformRate : reformRate);
        this.rate = (rate == null ? this.rate : rate);
        this.person = (person == null ? this.person : person);
        this.contact = (contact == null ? this.contact : contact);
        this.size = (size == null ? this.size : size);
        this.product = (product == null ? this.product : product);
        this.userId = (userId == null ? this.userId : userId);
        this.userName = (userName == null ? this.userName : userName);
        this.lat = (lat == null ? this.lat : lat);
        this.lng = (lng == null ? this.lng : lng);
        this.petitionCnt = (petitionCnt == null ? this.petitionCnt : petitionCnt);
        this.sq = (sq == null ? this.sq : sq);
        this.type = (type == null ? this.type : type);
    }

    /**
     * Reads builder fields by name, so the Builder's field order does not matter on this path.
     */
    private MCompany(Builder builder) {
        this(builder.id, builder.title, builder.address, builder.distance, builder.lastTime, builder.cate, builder.patrolCnt, builder.reformCnt, builder.reformRate, builder.rate, builder.person, builder.contact, builder.size, builder.product, builder.userId, builder.userName, builder.lat, builder.lng, builder.petitionCnt, builder.sq, builder.type);
        setBuilder(builder);
    }

    /**
     * Uses Message's null-safe equals helper for each field. Integer fields compare by value, so
     * the default 0 and an explicitly passed 0 count as equal.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MCompany))
            return false;
        MCompany o = (MCompany) obj;
        return (equals(this.id, o.id)) && (equals(this.title, o.title)) && (equals(this.address, o.address)) && (equals(this.distance, o.distance)) && (equals(this.lastTime, o.lastTime)) && (equals(this.cate, o.cate)) && (equals(this.patrolCnt, o.patrolCnt)) && (equals(this.reformCnt, o.reformCnt)) && (equals(this.reformRate, o.reformRate)) && (equals(this.rate, o.rate)) && (equals(this.person, o.person)) && (equals(this.contact, o.contact)) && (equals(this.size, o.size)) && (equals(this.product, o.product)) && (equals(this.userId, o.userId)) && (equals(this.userName, o.userName)) && (equals(this.lat, o.lat)) && (equals(this.lng, o.lng)) && (equals(this.petitionCnt, o.petitionCnt)) && (equals(this.sq, o.sq)) && (equals(this.type, o.type));
    }

    /**
     * Walks the fields in declaration order. Each step computes j = (j + k) * 37, where k is the
     * field's hash or 0 for null, and the last field's hash is added without multiplying. Example:
     * for a company with only id set, to a string whose hash is h, the result is h times 37 to the
     * 20th power, wrapped in int arithmetic.
     */
    public int hashCode() {
        int result = this.hashCode;
        int k;
        if (result == 0) {
            if (this.id != null)
                k = this.id.hashCode();
            else
                k = 0;
            int j = k * 37;
            if (this.title != null)
                k = this.title.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.address != null)
                k = this.address.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.distance != null)
                k = this.distance.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.lastTime != null)
                k = this.lastTime.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.cate != null)
                k = this.cate.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.patrolCnt != null)
                k = this.patrolCnt.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.reformCnt != null)
                k = this.reformCnt.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.reformRate != null)
                k = this.reformRate.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.rate != null)
                k = this.rate.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.person != null)
                k = this.person.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.contact != null)
                k = this.contact.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.size != null)
                k = this.size.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.product != null)
                k = this.product.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.userId != null)
                k = this.userId.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.userName != null)
                k = this.userName.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.lat != null)
                k = this.lat.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.lng != null)
                k = this.lng.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.petitionCnt != null)
                k = this.petitionCnt.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.sq != null)
                k = this.sq.hashCode();
            else
                k = 0;
            j = (j + k) * 37;
            if (this.type != null)
                k = this.type.hashCode();
            else
                k = 0;
            // A default company (null strings, counters 0) sums to 0 here. Because 0 is the
            // not-yet-computed marker, its hash is rebuilt on every call.
            result = j + k;
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable holder with public fields: set the ones needed, then call build(). Fields start
     * null, so anything left unset reaches the constructor as null and follows its default rules.
     */
    public static final class Builder extends Message.Builder<MCompany> {
        private static final long serialVersionUID = 1L;
        public String address;
        public String cate;
        public String contact;
        public String distance;
        public String id;
        public String lastTime;
        public String lat;
        public String lng;
        public Integer patrolCnt;
        public Integer petitionCnt;
        public String person;
        public String product;
        public String rate;
        public Integer reformCnt;
        public String reformRate;
        public String size;
        public String sq;
        public String title;
        public Integer type;
        public String userId;
        public String userName;

        public Builder() {
        }

        /**
         * Copies all 21 field references from an existing message, for example to change one field
         * and rebuild. A null message gives an empty builder.
         */
        public Builder(MCompany message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.title = message.title;
            this.address = message.address;
            this.distance = message.distance;
            this.lastTime = message.lastTime;
            this.cate = message.cate;
            this.patrolCnt = message.patrolCnt;
            this.reformCnt = message.reformCnt;
            this.reformRate = message.reformRate;
            this.rate = message.rate;
            this.person = message.person;
            this.contact = message.contact;
            this.size = message.size;
            this.product = message.product;
            this.userId = message.userId;
            this.userName = message.userName;
            this.lat = message.lat;
            this.lng = message.lng;
            this.petitionCnt = message.petitionCnt;
            this.sq = message.sq;
            this.type = message.type;
        }

        /**
         * Each call returns a new MCompany built from the builder's current fields, so the builder
         * can be changed and built again.
         */
        public MCompany build() {
            return new MCompany(this);
        }
    }
}
