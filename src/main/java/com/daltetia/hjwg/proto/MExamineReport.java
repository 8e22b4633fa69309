/*
 * Holds a report as a Wire protobuf message whose single repeated field, at tag 1, lists
 * MExamineArea entries. It is built from a list or via Builder, whose build() passes its list to
 * the list constructor and then calls setBuilder. equals and hashCode depend only on that list.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MExamineReport extends Message {

    private static final long serialVersionUID = 1l;
    public static final List<MExamineArea> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(type = Datatype.MESSAGE, label = Label.REPEATED, messageType = MExamineArea.class, tag = 1)
    public List<MExamineArea> list = immutableCopyOf(null);

    public MExamineReport() {

    }

    public MExamineReport(List<MExamineArea> list) {

        this.list = immutableCopyOf(list);
    }

    private MExamineReport(Builder builder) {

        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MExamineReport))
            return false;
        return equals(this.list, ((MExamineReport) obj).list);
    }


    public int hashCode() {
        // A null list hashes to 1, as an empty list does under List.hashCode. A computed 0 is left
        // uncached, since 0 stands for "not yet computed".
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
            com.squareup.wire.Message.Builder<MExamineReport> {

        private static final long serialVersionUID = 1L;

        public List<MExamineArea> list;

        public Builder() {
        }

        public Builder(MExamineReport message) {
            super(message);
            if (message == null) {
                return;
            }
            // copyOf is applied to the message's list before the builder holds it.
            list = MExamineReport
                    .copyOf(message.list);
        }

        public MExamineReport build() {

            return new MExamineReport(this);
        }
    }

}
