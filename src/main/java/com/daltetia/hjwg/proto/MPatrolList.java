/*
 * Wraps one repeated field of MPatrol messages so a list of patrol records travels as one protobuf
 * message; Builder(MPatrolList) and build() move the list between message and builder, and equals
 * and hashCode depend only on that list.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

public final class MPatrolList extends Message {

  public static final List<MPatrol> DEFAULT_LIST = immutableCopyOf(null);

  private static final long serialVersionUID = 1L;

  @ProtoField( tag = 1, label = Label.REPEATED, messageType = MPatrol.class)
  public List<MPatrol> list = immutableCopyOf(null);

  public MPatrolList(List<MPatrol> list) {
    this.list = immutableCopyOf(list);
  }

  public MPatrolList() {
  }

  private MPatrolList(Builder builder) {
    this(builder.list);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<MPatrolList> {

    private static final long serialVersionUID = 1L;

    public List<MPatrol> list;

    public Builder() {
      super();
    }

    public Builder(MPatrolList message) {
      super(message);
      if (message != null) this.list = MPatrolList.copyOf(message.list);
    }

    public MPatrolList build() {
      return new MPatrolList(this);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MPatrolList)) return false;
    MPatrolList other = (MPatrolList) o;
    return equals(list, other.list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The assignment caches and returns the hash in one step; a null list hashes to 1, as an empty
    // list does under the java.util.List contract, so the two share a hash.
    return result != 0 ? result : (hashCode = list != null ? list.hashCode() : 1);
  }
}
