/*
 * Wraps a repeated list of MCompany messages as one Wire protobuf message at tag 1, so a whole
 * list can be encoded, compared and hashed as a single value. Instances come from either public
 * constructor or from Builder.build(). build() passes the builder's list to the list constructor
 * and then calls setBuilder.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MCompanyList extends Message {

    private static final long serialVersionUID = 1l;
    public static final List<MCompany> DEFAULT_LIST = immutableCopyOf(null);
    @ProtoField(type = Datatype.MESSAGE, label = Label.REPEATED, messageType = MCompany.class, tag = 1)
    public List<MCompany> list = immutableCopyOf(null);

    public MCompanyList() {

    }

    public MCompanyList(List<MCompany> list) {
        this.list = immutableCopyOf(list);
    }

    private MCompanyList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MCompanyList))
            return false;
        return equals(this.list, ((MCompanyList)obj).list);
    }

    public int hashCode() {
        // Starts at 1 so that a null list hashes to 1, the same value List.hashCode gives for an
        // empty list. A computed 0 is never cached, because a stored 0 means "not yet computed".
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
            com.squareup.wire.Message.Builder<MCompanyList> {
        private static final long serialVersionUID = 1L;
        public List<MCompany> list;

        public Builder() {

        }

        public Builder(MCompanyList message) {
            super(message);
            if (message == null)
                return;
            this.list = MCompanyList
                    .copyOf(message.list);
        }

        public MCompanyList build() {
            return new MCompanyList(this);
        }
    }
}
