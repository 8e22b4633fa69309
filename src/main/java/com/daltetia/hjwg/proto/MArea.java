/*
 * Wire message for one area. It holds a code and a title string, an int32 count that defaults to
 * 0, and a repeated list of MSon children. Both constructors start cnt at 0 and sons from
 * immutableCopyOf(null), and the Builder feeds its fields into the four-argument constructor.
 * equals and hashCode cover all four fields.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * 区域
 */
public final class MArea extends Message {
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_CNT = 0;
    /**
     * Built the same way as the value the constructors start sons from, immutableCopyOf(null).
     */
    public static final List<MSon> DEFAULT_SONS = immutableCopyOf(null);
    private static final long serialVersionUID = 1L;
    /**
     * 标识
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String code;
    /**
     * 标题
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String title;
    /**
     * 数量
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer cnt;
    /**
     * 下级
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = MSon.class)
    public List<MSon> sons;

    public MArea() {
        this.cnt = DEFAULT_CNT;
        this.sons = immutableCopyOf(null);
    }

    /**
     * cnt keeps 0 when null is passed. sons, however, is always replaced by immutableCopyOf(sons),
     * so a null list takes the same route as the default.
     */
    public MArea(String code, String title, Integer cnt, List<MSon> sons) {
        this.cnt = DEFAULT_CNT;
        this.sons = immutableCopyOf(null);
        this.code = (code == null ? this.code : code);
        this.title = (title == null ? this.title : title);
        this.cnt = (cnt == null ? this.cnt : cnt);
        this.sons = immutableCopyOf(sons);
    }

    private MArea(Builder builder) {
        this(builder.code, builder.title, builder.cnt, builder.sons);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof MArea))
            return false;
        MArea o = (MArea) obj;
        // Compares the sons lists as a whole, so two areas with the same children in a different
        // order are not equal.
        return (equals(this.code, o.code)) && (equals(this.title, o.title)) && (equals(this.cnt, o.cnt)) && (equals(this.sons, o.sons));
    }

    /**
     * Uses the same 37-multiplier mix as the other messages, except that a null sons adds 1 rather
     * than 0, matching the hash of an empty list. Example: with code and title null, cnt 0 and an
     * empty sons, the steps give 0, 0, 0 and finally 1, which is nonzero and so gets cached.
     */
    public int hashCode() {
        int j = this.hashCode;
        int i;
        if (j == 0) {
            if (this.code != null)
                i = this.code.hashCode();
            else
                i = 0;
            j = i * 37;
            if (this.title != null)
                i = this.title.hashCode();
            else
                i = 0;
            j = (j + i) * 37;
            if (this.cnt != null)
                i = this.cnt.hashCode();
            else
                i = 0;
            j = (j + i) * 37;
            if (this.sons != null)
                i = this.sons.hashCode();
            else
                i = 1;
            j = j + i;
            this.hashCode = j;
        }
        return j;
    }

    public static final class Builder extends Message.Builder<MArea> {
        private static final long serialVersionUID = 1L;
        public String code;
        public String title;
        public Integer cnt;
        public List<MSon> sons;

        public Builder() {
        }

        /**
         * A null message leaves every field null; build() then still yields cnt 0 through the
         * constructor's defaults.
         */
        public Builder(MArea message) {
            super(message);
            if (message == null) return;
            this.code = message.code;
            this.title = message.title;
            this.cnt = message.cnt;
            // The list is passed through copyOf here, and build() runs it through immutableCopyOf
            // again in the constructor.
            this.sons = MArea.copyOf(message.sons);
        }

        public MArea build() {
            return new MArea(this);
        }
    }
}
