/*
 * Holds one MExamineLog entry as a Wire protobuf message at tags 1 to 7: id, userId and userName,
 * a remark, an integer rate, and createTime and imgs strings. The full constructor is the only
 * path that assigns fields, and Builder.build() feeds it the builder's fields before calling
 * setBuilder. equals and hashCode cover all seven fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MExamineLog extends Message {
    private static final long serialVersionUID = 1l;
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_REMARK = "";
    public static final Integer DEFAULT_RATE = Integer.valueOf(0);
    public static final String DEFAULT_CREATETIME = "";
    public static final String DEFAULT_IMGS = "";
    @ProtoField(type = Datatype.STRING, tag = 1)
    public String id;
    @ProtoField(type = Datatype.STRING, tag = 2)
    public String userId;
    @ProtoField(type = Datatype.STRING, tag = 3)
    public String userName;
    @ProtoField(type = Datatype.STRING, tag = 4)
    public String remark;
    /**
     * rate is the only field with an initializer, so it starts at 0 while every String field
     * starts null.
     */
    @ProtoField(type = Datatype.INT32, tag = 5)
    public Integer rate = DEFAULT_RATE;
    @ProtoField(type = Datatype.STRING, tag = 6)
    public String createTime;
    @ProtoField(type = Datatype.STRING, tag = 7)
    public String imgs;

    public MExamineLog() {
    }

    public MExamineLog(String id, String userId, String userName, String remark,
            Integer rate, String createTime, String imgs) {

        // A null argument keeps the initializer value. For example, a null rate leaves rate at 0
        // and a null remark leaves remark null.
        this.id = id == null ? this.id : id;
        this.userId = userId == null ? this.userId : userId;
        this.userName = userName == null ? this.userName : userName;
        this.remark = remark == null ? this.remark : remark;
        this.rate = rate == null ? this.rate : rate;
        this.createTime = createTime == null ? this.createTime : createTime;
        this.imgs = imgs == null ? this.imgs : imgs;

    }

    private MExamineLog(Builder builder) {
        this(builder.id, builder.userId, builder.userName, builder.remark,
                builder.rate, builder.createTime, builder.imgs);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MExamineLog))
            return false;
        // Compares field by field through the base class helper. Any object that is not an
        // MExamineLog, including null, is unequal.
        return equals(this.id, ((MExamineLog) obj).id)
                && equals(this.userId, ((MExamineLog) obj).userId)
                && equals(this.userName, ((MExamineLog) obj).userName)
                && equals(this.remark, ((MExamineLog) obj).remark)
                && equals(this.rate, ((MExamineLog) obj).rate)
                && equals(this.createTime, ((MExamineLog) obj).createTime) && equals(
                    this.imgs, ((MExamineLog) obj).imgs);
    }

    @Override
    public int hashCode() {

        // A stored 0 means "not yet computed", so a hash that works out to 0 is recomputed each
        // time.
        int j = hashCode;
        if (j != 0)
            return j;
        int k;
        if (id != null)
            k = id.hashCode();
        else
            k = 0;
        k = k * 37;
        if (userId != null)
            j = userId.hashCode();
        else
            j = 0;
        j = (k + j) * 37;
        if (userName != null)
            k = userName.hashCode();
        else
            k = 0;
        k = (j + k) * 37;
        if (remark != null)
            j = remark.hashCode();
        else
            j = 0;
        j = (k + j) * 37;
        if (rate != null)
            k = rate.hashCode();
        else
            k = 0;
        k = (j + k) * 37;
        if (createTime != null)
            j = createTime.hashCode();
        else
            j = 0;
        // createTime is added without multiplying here. The 37 for this step is applied on the
        // last line as j * 37, which gives the same result as the other steps.
        j = k + j;
        if (imgs != null)
            k = imgs.hashCode();
        else
            k = 0;
        // Worked example: with every String null and rate 0, each field contributes 0 and every
        // product stays 0. The hash is therefore 0, so it is not retained and is computed again on
        // every call.
        hashCode = j * 37 + k;
        return hashCode;
    }

    public static final class Builder extends
            com.squareup.wire.Message.Builder<MExamineLog> {

        private static final long serialVersionUID = 1L;
        public String id;
        public String userId;
        public String userName;
        public String remark;
        public Integer rate;
        public String createTime;
        public String imgs;

        public Builder() {
        }

        /**
         * A null message leaves every field null, as in a new Builder. Otherwise each field is
         * copied by reference, which is enough because String and Integer are immutable.
         */
        public Builder(MExamineLog message) {
            super(message);
            if (message == null)
                return;
            id = message.id;
            userId = message.userId;
            userName = message.userName;
            remark = message.remark;
            rate = message.rate;
            createTime = message.createTime;
            imgs = message.imgs;
        }

        public MExamineLog build() {
            return new MExamineLog(this);
        }
    }

}
