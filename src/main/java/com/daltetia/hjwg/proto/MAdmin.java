/*
 * Wire protobuf message for one administrator, with four optional string fields under tags 1 to 4.
 * A message is made through the four-argument constructor or through the nested Builder, whose
 * build() feeds its fields into that constructor. equals and hashCode cover all four fields, and
 * the hash is cached in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 管理员
 */
public final class MAdmin extends Message {
    /**
     * None of the DEFAULT_ values is assigned to a field in this class, so an unset field stays
     * null, not the empty string.
     */
    public static final String DEFAULT_CONTACT = "";

    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_POSITION = "";

    private static final long serialVersionUID = 1L;

    /**
     * 管理员ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String id;

    /**
     * 管理员名称
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String name;

    /**
     * 职位
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String position;

    /**
     * 联系方式
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String contact;

    /**
     * A null argument keeps the current field value, which here is still null, so passing null and
     * leaving a field unset end the same way.
     */
    public MAdmin(String id, String name, String position, String contact) {
        this.id = (id == null ? this.id : id);
        this.name = (name == null ? this.name : name);
        this.position = (position == null ? this.position : position);
        this.contact = (contact == null ? this.contact : contact);
    }

    public MAdmin() {
    }

    private MAdmin(Builder builder) {
        this(builder.id, builder.name, builder.position, builder.contact);
        setBuilder(builder);
    }

    /**
     * Uses the null-safe equals(Object, Object) helper from Message, so two null fields count as
     * equal.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MAdmin))
            return false;
        MAdmin o = (MAdmin) obj;
        return (equals(this.id, o.id)) && (equals(this.name, o.name)) && (equals(this.position, o.position)) && (equals(this.contact, o.contact));
    }

    /**
     * Computes ((id*37 + name)*37 + position)*37 + contact from the field hashes, using 0 for
     * null. Example: id hash 1 with the rest null gives 37, 1369, 50653, 50653. A result of 0, as
     * for an all-null admin, is never cached and is recomputed on each call.
     */
    public int hashCode() {
        int j = this.hashCode;
        int i;
        if (j == 0) {
            if (this.id != null)
                i = this.id.hashCode();
            else
                i = 0;
            j = i * 37;
            if (this.name != null)
                i = this.name.hashCode();
            else
                i = 0;
            j = (j + i) * 37;
            if (this.position != null)
                i = this.position.hashCode();
            else
                i = 0;
            j = (j + i) * 37;
            if (this.contact != null)
                i = this.contact.hashCode();
            else
                i = 0;
            j = j + i;
            this.hashCode = j;
        }
        return j;
    }

    public static final class Builder extends Message.Builder<MAdmin> {
        private static final long serialVersionUID = 1L;

        public String contact;

        public String id;

        public String name;

        public String position;

        public Builder() {
        }

        /**
         * Copies the message's field references. A null message leaves an empty builder.
         */
        public Builder(MAdmin message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.name = message.name;
            this.position = message.position;
            this.contact = message.contact;
        }

        public MAdmin build() {
            return new MAdmin(this);
        }
    }
}
