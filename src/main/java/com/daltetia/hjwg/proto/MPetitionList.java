/*
 * Wraps one repeated field of MPetition messages as a protobuf message for the Wire runtime;
 * build() hands Builder's list to the list constructor, Builder(MPetitionList) refills it through
 * copyOf, and equality and hash depend on that list alone.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPetitionList extends Message {

  public static final List<MPetition> DEFAULT_LIST = immutableCopyOf(null);

  private static final long serialVersionUID = 1L;

  @ProtoField( tag = 1, label = Label.REPEATED, messageType = MPetition.class)
  public List<MPetition> list = immutableCopyOf(null);

  public MPetitionList(List<MPetition> list) {
    // Both the direct and the builder path set the list here, always through immutableCopyOf.
    this.list = immutableCopyOf(list);
  }

  public MPetitionList() {
  }

  private MPetitionList(Builder builder) {
    this(builder.list);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<MPetitionList> {

    private static final long serialVersionUID = 1L;

    public List<MPetition> list;

    public Builder() {
      super();
    }

    public Builder(MPetitionList message) {
      super(message);
      if (message != null) this.list = MPetitionList.copyOf(message.list);
    }

    public MPetitionList build() {
      return new MPetitionList(this);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MPetitionList)) return false;
    MPetitionList other = (MPetitionList) o;
    return equals(list, other.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and stored in the inherited hashCode field; a null list yields 1, the value
    // java.util.List gives an empty list.
    return result != 0 ? result : (hashCode = list != null ? list.hashCode() : 1);
  }
}
