/*
 * Wraps a repeated list of MExamine records as one Wire protobuf message at tag 1, so a batch can
 * be encoded, compared and hashed as a unit. It is built either from a list directly or via
 * Builder, whose build() passes its list to the list constructor and then calls setBuilder.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MExamineList extends Message {

    private static final long serialVersionUID = 1l;
    public static final List<MExamine> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(type = Datatype.MESSAGE, label = Label.REPEATED, messageType = MExamine.class, tag = 1)
    public List<MExamine> list = immutableCopyOf(null);

    public MExamineList() {

    }

    public MExamineList(List<MExamine> list) {
        this.list = immutableCopyOf(list);
    }

    private MExamineList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }


    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MExamineList))
            return false;
        return equals(this.list, ((MExamineList)obj).list);
    }


    public int hashCode() {
        // The initial 1 is the hash of a null list, the same value List.hashCode gives for an
        // empty list. A computed 0 is not cached, since 0 marks "not yet computed".
        int i = 1;
        if (this.hashCode != 0)
            i = this.hashCode;
        else {
            if (this.list != null)
                i = this.list.hashCode();
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends
            com.squareup.wire.Message.Builder<MExamineList> {

        private static final long serialVersionUID = 1L;
        public List<MExamine> list;

        public Builder() {

        }

        public Builder(MExamineList message) {

            super(message);
            if (message == null)
                return;
            this.list = MExamineList
                    .copyOf(message.list);
        }

        public MExamineList build() {

            return new MExamineList(this);
        }
    }
}
