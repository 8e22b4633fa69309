/*
 * Wire message that carries a list of MArea entries under tag 1. The Builder's list goes through
 * the one-argument constructor, which always stores immutableCopyOf of it.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 区域列表
 */
public final class MAreaList extends Message {
    public static final List<MArea> DEFAULT_LIST = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    /**
     * 区域
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MArea.class)
    public List<MArea> list;

    public MAreaList() {
        this.list = immutableCopyOf(null);
    }

    /**
     * Whatever is passed, null included, the stored list is the result of immutableCopyOf(list).
     */
    public MAreaList(List<MArea> list) {
        this.list = immutableCopyOf(null);
        this.list = immutableCopyOf(list);
    }

    private MAreaList(Builder builder) {
        this(builder.list);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MAreaList))
            return false;
        MAreaList o = (MAreaList) obj;
        return equals(this.list, o.list);
    }

    /**
     * The hash is the list's own hash, or 1 when the list is null. An empty list also hashes to 1,
     * so the result is nonzero and gets cached.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            if (this.list != null)
                i = this.list.hashCode();
            else
                i = 1;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<MAreaList> {
        private static final long serialVersionUID = 1L;
        public List<MArea> list;

        public Builder() {
        }

        /**
         * A null message yields a builder whose list is null, which build() turns into
         * immutableCopyOf(null).
         */
        public Builder(MAreaList message) {
            super(message);
            if (message == null) return;
            this.list = MAreaList.copyOf(message.list);
        }

        public MAreaList build() {
            return new MAreaList(this);
        }
    }
}
