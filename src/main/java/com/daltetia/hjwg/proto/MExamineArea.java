/*
 * Holds one MExamineArea as a Wire protobuf message at tags 1 to 6: a code and title, a repeated
 * list of MExamineUser entries, two integer counts, and a rate held as a string. The full
 * constructor is the only path that assigns fields, and Builder.build() feeds it before calling
 * setBuilder. equals and hashCode cover all six fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MExamineArea extends Message {

    private static final long serialVersionUID = 1l;
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";
    public static final List<MExamineUser> DEFAULT_USERS = immutableCopyOf(null);
    public static final Integer DEFAULT_CNT = Integer.valueOf(0);
    public static final Integer DEFAULT_OKCNT = Integer.valueOf(0);
    public static final String DEFAULT_RATE = "";
    @ProtoField(type = Datatype.STRING, tag = 1)
    public String code;
    @ProtoField(type = Datatype.STRING, tag = 2)
    public String title;
    @ProtoField(type = Datatype.MESSAGE, label = Label.REPEATED, messageType = MExamineUser.class, tag = 3)
    public List<MExamineUser> users = immutableCopyOf(null);
    /**
     * cnt and okCnt start at 0 from their initializers. code, title and rate start null, since no
     * initializer applies the DEFAULT_ strings.
     */
    @ProtoField(type = Datatype.INT32, tag = 4)
    public Integer cnt = DEFAULT_CNT;
    @ProtoField(type = Datatype.INT32, tag = 5)
    public Integer okCnt = DEFAULT_OKCNT;
    @ProtoField(type = Datatype.STRING, tag = 6)
    public String rate;

    public MExamineArea() {

    }

    public MExamineArea(String code, String title, List<MExamineUser> users,
            Integer cnt, Integer okCnt, String rate) {
        // A null argument leaves the field at its initializer value, so a null cnt stays 0 while a
        // null title stays null. users is always reassigned through immutableCopyOf.
        this.code = code == null ? this.code : code;
        this.title = title == null ? this.title : title;
        this.users = immutableCopyOf(users);
        this.cnt = cnt == null ? this.cnt : cnt;
        this.okCnt = okCnt == null ? this.okCnt : okCnt;
        this.rate = rate == null ? this.rate : rate;
    }

    private MExamineArea(Builder builder) {
        this(builder.code, builder.title, builder.users, builder.cnt,
                builder.okCnt, builder.rate);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MExamineArea))
            return false;
        return equals(this.code, ((MExamineArea) obj).code)
                && equals(this.title, ((MExamineArea) obj).title)
                && equals(users, ((MExamineArea) obj).users)
                && equals(this.cnt, ((MExamineArea) obj).cnt)
                && equals(this.okCnt, ((MExamineArea) obj).okCnt) && equals(
                    this.rate, ((MExamineArea) obj).rate);
    }


    public int hashCode() {

        // A stored 0 counts as "not computed", so a zero hash is recomputed on each call.
        int j = hashCode;
        if (j != 0)
            return j;
        int k;
        if (code != null)
            k = code.hashCode();
        else
            k = 0;
        k = k * 37;
        if (title != null)
            j = title.hashCode();
        else
            j = 0;
        j = (k + j) * 37;
        // A null users list contributes 1, equal to List.hashCode of an empty list.
        if (users != null)
            k = users.hashCode();
        else
            k = 1;
        k = (j + k) * 37;
        if (cnt != null)
            j = cnt.hashCode();
        else
            j = 0;
        j = (k + j) * 37;
        if (okCnt != null)
            k = okCnt.hashCode();
        else
            k = 0;
        k = (j + k) * 37;
        if (rate != null)
            j = rate.hashCode();
        else
            j = 0;
        // Worked example: with code, title and rate null, both counts 0 and users empty, the steps
        // give 0, 0, (0 + 1) * 37 = 37, 37 * 37 = 1369 and 1369 * 37 = 50653. rate then adds 0, so
        // the result is 50653.
        j = k + j;
        hashCode = j;
        return j;
    }

    public static final class Builder extends
            com.squareup.wire.Message.Builder<MExamineArea> {
        private static final long serialVersionUID = 1L;
        public String code;
        public String title;
        public List<MExamineUser> users;
        public Integer cnt;
        public Integer okCnt;
        public String rate;

        public Builder() {

        }

        /**
         * A null message leaves all fields null. Otherwise users is passed through copyOf while
         * the rest are assigned directly.
         */
        public Builder(MExamineArea message) {
            super(message);
            if (message == null)
                return;
            code = message.code;
            title = message.title;
            users = MExamineArea
                    .copyOf(message.users);
            cnt = message.cnt;
            okCnt = message.okCnt;
            rate = message.rate;
        }

        public MExamineArea build() {
            return new MExamineArea(this);
        }
    }

}
