/*
 * Holds one MExamine record as a Wire protobuf message with thirteen fields at tags 1 to 13. The
 * fields are identifying strings, a question, integer result and rate, createTime, lastTime and
 * imgs strings, a repeated list of MExamineLog entries, and a cid. The full constructor is the one
 * place fields are assigned, and the Builder constructor funnels into it before calling
 * setBuilder. equals and hashCode cover every field, and hashCode caches its result in the
 * inherited hashCode field. Builder(MExamine) loads a message back into mutable fields so that a
 * modified copy can be built.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MExamine extends Message {

    private static final long serialVersionUID = 1l;
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_COMPANY = "";
    public static final String DEFAULT_AREANAME = "";
    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_QUESTION = "";
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final String DEFAULT_CREATETIME = "";
    public static final Integer DEFAULT_RATE = Integer.valueOf(0);
    public static final String DEFAULT_LASTTIME = "";
    public static final String DEFAULT_IMGS = "";
    public static final List<MExamineLog> DEFAULT_LOGS = immutableCopyOf(null);
    public static final String DEFAULT_CID = "";
    /**
     * Tag numbers identify fields in encoded data. Changing or reusing one breaks decoding of
     * anything encoded with the old numbering.
     */
    @ProtoField(type = Datatype.STRING, tag = 1)
    public String id;
    @ProtoField(type = Datatype.STRING, tag = 2)
    public String company;
    @ProtoField(type = Datatype.STRING, tag = 3)
    public String areaName;
    @ProtoField(type = Datatype.STRING, tag = 4)
    public String userId;
    @ProtoField(type = Datatype.STRING, tag = 5)
    public String userName;
    @ProtoField(type = Datatype.STRING, tag = 6)
    public String question;
    /**
     * result and rate are the only fields with an initializer, so they start at 0 while every
     * String field starts null. No DEFAULT_ string constant is assigned to a field here.
     */
    @ProtoField(type = Datatype.INT32, tag = 7)
    public Integer result = DEFAULT_RESULT;
    @ProtoField(type = Datatype.STRING, tag = 8)
    public String createTime;
    @ProtoField(type = Datatype.INT32, tag = 9)
    public Integer rate = DEFAULT_RATE;
    @ProtoField(type = Datatype.STRING, tag = 10)
    public String lastTime;
    @ProtoField(type = Datatype.STRING, tag = 11)
    public String imgs;
    @ProtoField(type = Datatype.MESSAGE, label = Label.REPEATED, messageType = MExamineLog.class, tag = 12)
    public List<MExamineLog> logs = immutableCopyOf(null);
    @ProtoField(type = Datatype.STRING, tag = 13)
    public String cid;

    public MExamine() {

    }

    public MExamine(String id, String company, String areaName, String userId,
            String userName, String question, Integer result,
            String createTime, Integer rate, String lastTime, String imgs,
            List<MExamineLog> logs, String cid) {

        // A null argument keeps the field's current value, which at this point is its initializer:
        // null for Strings and 0 for result and rate. For example, passing result = null leaves
        // result at 0, not null.
        this.id = id == null ? this.id : id;
        this.company = company == null ? this.company : company;
        this.areaName = areaName == null ? this.areaName : areaName;
        this.userId = userId == null ? this.userId : userId;
        this.userName = userName == null ? this.userName : userName;
        this.question = question == null ? this.question : question;
        this.result = result == null ? this.result : result;
        this.createTime = createTime == null ? this.createTime : createTime;
        this.rate = rate == null ? this.rate : rate;
        this.lastTime = lastTime == null ? this.lastTime : lastTime;
        this.imgs = imgs == null ? this.imgs : imgs;
        // logs is the one field without a null check; it is always reassigned to whatever
        // immutableCopyOf returns for the argument.
        this.logs = immutableCopyOf(logs);
        this.cid = cid == null ? this.cid : cid;
    }

    private MExamine(Builder builder) {
        this(builder.id, builder.company, builder.areaName, builder.userId,
                builder.userName, builder.question, builder.result,
                builder.createTime, builder.rate, builder.lastTime,
                builder.imgs, builder.logs, builder.cid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MExamine))
            return false;
        // Compares all thirteen fields pairwise through the base class's equals helper. An object
        // of any other class, or null, is unequal.
        return equals(this.id, ((MExamine) obj).id)
                && equals(this.company, ((MExamine) obj).company)
                && equals(this.areaName, ((MExamine) obj).areaName)
                && equals(this.userId, ((MExamine) obj).userId)
                && equals(this.userName, ((MExamine) obj).userName)
                && equals(this.question, ((MExamine) obj).question)
                && equals(this.result, ((MExamine) obj).result)
                && equals(this.createTime, ((MExamine) obj).createTime)
                && equals(this.rate, ((MExamine) obj).rate)
                && equals(this.lastTime, ((MExamine) obj).lastTime)
                && equals(this.imgs, ((MExamine) obj).imgs) && equals(logs,
                ((MExamine) obj).logs)
                && equals(cid, ((MExamine) obj).cid);
    }

    @Override
    public int hashCode() {

        // A stored 0 means "not yet computed", so a record whose hash works out to 0 is recomputed
        // on every call.
        int j = hashCode;
        if (j != 0)
            return j;
        int k;
        if (id != null)
            k = id.hashCode();
        else
            k = 0;
        int m;
        if (company != null)
            m = company.hashCode();
        else
            m = 0;
        // Each step multiplies the running total by 37 before the next field's hash is added, and
        // a null field contributes 0. Int overflow simply wraps around.
        j = (k * 37 + m) * 37;
        if (areaName != null)
            k = areaName.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (userId != null)
            k = userId.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (userName != null)
            k = userName.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (question != null)
            k = question.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (result != null)
            k = result.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (createTime != null)
            k = createTime.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (rate != null)
            k = rate.hashCode();
        else
            k = 0;
        j = (j + k) * 37;
        if (lastTime != null)
            k = lastTime.hashCode();
        else
            k = 0;
        // From here k and j swap roles as accumulator and field hash; the arithmetic is unchanged.
        k = (j + k) * 37;
        if (imgs != null)
            j = imgs.hashCode();
        else
            j = 0;
        k = (k + j) * 37;
        if (logs != null)
            j = logs.hashCode();
        else
            j = 1;
        j = (k + j) * 37;
        if (cid != null)
            k = cid.hashCode();
        else
            k = 0;
        // Worked example: with every String null, result and rate 0 and logs empty, each step up
        // to imgs leaves 0. logs then gives (0 + 1) * 37 = 37 and cid adds 0, so the cached hash
        // is 37.
        hashCode = j + k;

        return hashCode;
    }

    /**
     * Public fields mirror the message, and unset fields stay null until build() passes them to
     * the full constructor. There, nulls fall back to the initializer values.
     */
    public static final class Builder extends
            com.squareup.wire.Message.Builder<MExamine> {


        private static final long serialVersionUID = 1L;
        public String id;
        public String company;
        public String areaName;
        public String userId;
        public String userName;
        public String question;
        public Integer result;
        public String createTime;
        public Integer rate;
        public String lastTime;
        public String imgs;
        public List<MExamineLog> logs;
        public String cid;

        public Builder() {

        }

        public Builder(MExamine message) {
            super(message);
            // With a null message every field stays null, matching a freshly created Builder.
            if (message == null)
                return;
            this.id = message.id;
            this.company = message.company;
            this.areaName = message.areaName;
            this.userId = message.userId;
            this.userName = message.userName;
            this.question = message.question;
            this.result = message.result;
            this.createTime = message.createTime;
            this.rate = message.rate;
            this.lastTime = message.lastTime;
            this.imgs = message.imgs;
            // logs is passed through copyOf. The other fields are assigned as they are, which is
            // enough because String and Integer are immutable.
            this.logs = MExamine.copyOf(message.logs);
            this.cid = message.cid;
        }

        public MExamine build() {
            return new MExamine(this);
        }
    }
}
