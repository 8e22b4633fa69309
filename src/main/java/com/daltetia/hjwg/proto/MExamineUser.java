/*
 * Holds one MExamineUser as a Wire protobuf message with four string fields, id, name, position
 * and contact, at tags 1 to 4. The four-argument constructor is the only path that assigns fields,
 * and Builder.build() feeds it the builder's fields before calling setBuilder. equals and hashCode
 * cover all four fields.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MExamineUser extends Message {
    private static final long serialVersionUID = 1l;
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_POSITION = "";
    public static final String DEFAULT_CONTACT = "";
    @ProtoField(type = Datatype.STRING, tag = 1)
    public String id;
    @ProtoField(type = Datatype.STRING, tag = 2)
    public String name;
    @ProtoField(type = Datatype.STRING, tag = 3)
    public String position;
    @ProtoField(type = Datatype.STRING, tag = 4)
    public String contact;

    public MExamineUser(String id, String name, String position, String contact) {
        super();
        // No field has an initializer, so a null argument leaves that field null rather than
        // setting the matching DEFAULT_ string.
        this.id = id == null ? this.id : id;
        this.name = name == null ? this.name : name;
        this.position = position == null ? this.position : position;
        this.contact = contact == null ? this.contact : contact;
    }

    public MExamineUser() {
        super();

    }

    private MExamineUser(Builder builder) {
        this(builder.id, builder.name, builder.position, builder.contact);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MExamineUser))
            return false;
        // Compares all four fields through the base class helper. Objects of other classes, and
        // null, are never equal.
        return equals(this.id, ((MExamineUser) obj).id)
                && equals(this.name, ((MExamineUser) obj).name)
                && equals(this.position, ((MExamineUser) obj).position) && equals(
                    this.contact, ((MExamineUser) obj).contact);
    }

    @Override
    public int hashCode() {

        // A stored 0 means "not yet computed", so a zero hash is recomputed on each call.
        int j = hashCode;
        if (j != 0)
            return j;
        int k;
        if (id != null)
            k = id.hashCode();
        else
            k = 0;
        k = k * 37;
        if (name != null)
            j = name.hashCode();
        else
            j = 0;
        j = (k + j) * 37;
        if (position != null)
            k = position.hashCode();
        else
            k = 0;
        k = (j + k) * 37;
        if (contact != null)
            j = contact.hashCode();
        else
            j = 0;
        // Worked example: with all four fields null every step yields 0, so the result is 0 and is
        // never retained. A user with only contact set hashes to exactly contact.hashCode().
        j = k + j;
        hashCode = j;
        return j;
    }

    public static final class Builder extends
            com.squareup.wire.Message.Builder<MExamineUser> {

        private static final long serialVersionUID = 1L;
        public String id;
        public String name;
        public String position;
        public String contact;

        public Builder() {

        }

        /**
         * A null message leaves all four fields null, matching a new Builder.
         */
        public Builder(MExamineUser message) {
            super(message);
            if (message == null)
                return;
            id = message.id;
            name = message.name;
            position = message.position;
            contact = message.contact;
        }

        public MExamineUser build() {

            return new MExamineUser(this);
        }
    }

}
