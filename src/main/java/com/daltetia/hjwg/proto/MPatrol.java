/*
 * Defines a protobuf message of ten string fields for the Wire runtime. A message comes from the
 * ten-argument constructor, or from setting Builder's public fields and calling build(), which
 * delegates to that constructor and then passes the builder to setBuilder. Builder(MPatrol) copies
 * each field back out, so message to builder to build() carries all ten values across. equals and
 * hashCode cover the same ten fields, and hashCode caches its result in the inherited hashCode
 * field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MPatrol extends Message {

  public static final String DEFAULT_ID = "";
  public static final String DEFAULT_USERID = "";
  public static final String DEFAULT_USERNAME = "";
  public static final String DEFAULT_CREATETIME = "";
  public static final String DEFAULT_IMGS = "";
  public static final String DEFAULT_COMPANY = "";
  public static final String DEFAULT_CID = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_QUESTION = "";
  public static final String DEFAULT_DEMAND = "";

  private static final long serialVersionUID = 1L;

  /**
   * Each tag is the field number used in the encoded bytes; changing one makes already encoded
   * messages decode into the wrong field.
   */
  @ProtoField( tag = 1, type= Datatype.STRING)
  public String id;

  @ProtoField( tag = 2, type= Datatype.STRING)
  public String userId;

  @ProtoField( tag = 3, type= Datatype.STRING)
  public String userName;

  @ProtoField( tag = 4, type= Datatype.STRING)
  public String createTime;

  @ProtoField( tag = 5, type= Datatype.STRING)
  public String imgs;

  @ProtoField( tag = 6, type= Datatype.STRING)
  public String company;

  @ProtoField( tag = 7, type= Datatype.STRING)
  public String cid;

  @ProtoField( tag = 8, type= Datatype.STRING)
  public String description;

  @ProtoField( tag = 9, type= Datatype.STRING)
  public String question;

  @ProtoField( tag = 10, type= Datatype.STRING)
  public String demand;

  public MPatrol(String id, String userId, String userName, String createTime, String imgs, String company, String cid, String description, String question, String demand) {
    // No field has an initializer, so this.id is still null here and a null argument leaves the
    // field null; the DEFAULT_ constants are not applied.
    this.id = id == null ? this.id : id;
    this.userId = userId == null ? this.userId : userId;
    this.userName = userName == null ? this.userName : userName;
    this.createTime = createTime == null ? this.createTime : createTime;
    this.imgs = imgs == null ? this.imgs : imgs;
    this.company = company == null ? this.company : company;
    this.cid = cid == null ? this.cid : cid;
    this.description = description == null ? this.description : description;
    this.question = question == null ? this.question : question;
    this.demand = demand == null ? this.demand : demand;
  }

  public MPatrol() {
  }

  private MPatrol(Builder builder) {
    // Builder fields are passed in the constructor's parameter order; a new field must be added
    // here, to the constructor, to Builder(MPatrol), to equals and to hashCode together.
    this(builder.id, builder.userId, builder.userName, builder.createTime, builder.imgs, builder.company, builder.cid, builder.description, builder.question, builder.demand);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<MPatrol> {

    private static final long serialVersionUID = 1L;

    public String id;

    public String userId;

    public String userName;

    public String createTime;

    public String imgs;

    public String company;

    public String cid;

    public String description;

    public String question;

    public String demand;

    public Builder() {
      super();
    }

    public Builder(MPatrol message) {
      super(message);
      // A null message leaves the builder empty, as Builder() does.
      if (message != null) {
        this.id = message.id;
        this.userId = message.userId;
        this.userName = message.userName;
        this.createTime = message.createTime;
        this.imgs = message.imgs;
        this.company = message.company;
        this.cid = message.cid;
        this.description = message.description;
        this.question = message.question;
        this.demand = message.demand;
      }
    }

    public MPatrol build() {
      return new MPatrol(this);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // After the identity and type checks, all ten fields must match pairwise for the messages to
    // count as equal.
    if (!(o instanceof MPatrol)) return false;
    MPatrol other = (MPatrol) o;
    return equals(id, other.id)
        && equals(userId, other.userId)
        && equals(userName, other.userName)
        && equals(createTime, other.createTime)
        && equals(imgs, other.imgs)
        && equals(company, other.company)
        && equals(cid, other.cid)
        && equals(description, other.description)
        && equals(question, other.question)
        && equals(demand, other.demand);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached zero counts as not computed, so a true zero hash is rebuilt each time. Example: id
    // "a" (97) and userId "b" (98) give 97, then 97*37+98 = 3687, before the other eight fields
    // fold in.
    if (result == 0) {
      int hash = 0;
      // hash is always 0 here, so this step yields just the id hash.
      result = hash * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (userName != null ? userName.hashCode() : 0);
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      result = result * 37 + (imgs != null ? imgs.hashCode() : 0);
      result = result * 37 + (company != null ? company.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (question != null ? question.hashCode() : 0);
      result = result * 37 + (demand != null ? demand.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
