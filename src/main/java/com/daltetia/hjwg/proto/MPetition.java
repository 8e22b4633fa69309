/*
 * Defines a protobuf message for the Wire runtime with nine string fields and one INT32 count,
 * num. Builder holds values in public fields and build() passes them through the ten-argument
 * constructor, while Builder(MPetition) copies them back out. equals and hashCode cover all ten
 * fields in the same order, and the hash is cached in the inherited hashCode field.
 */
package com.daltetia.hjwg.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MPetition extends Message {

  public static final String DEFAULT_ID = "";
  public static final String DEFAULT_USERID = "";
  public static final String DEFAULT_USERNAME = "";
  public static final String DEFAULT_CREATETIME = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_TAG = "";
  public static final String DEFAULT_REMARK = "";
  public static final Integer DEFAULT_NUM = 0;
  public static final String DEFAULT_COMPANY = "";
  public static final String DEFAULT_CID = "";

  private static final long serialVersionUID = 1L;

  @ProtoField( tag = 1, type= Datatype.STRING)
  public String id;

  @ProtoField( tag = 2, type= Datatype.STRING)
  public String userId;

  @ProtoField( tag = 3, type= Datatype.STRING)
  public String userName;

  @ProtoField( tag = 4, type= Datatype.STRING)
  public String createTime;

  @ProtoField( tag = 5, type= Datatype.STRING)
  public String title;

  @ProtoField( tag = 6, type= Datatype.STRING)
  public String tag;

  @ProtoField( tag = 7, type= Datatype.STRING)
  public String remark;

  /**
   * Unlike the string fields, num starts at DEFAULT_NUM (0) because its initializer runs before
   * any constructor body.
   */
  @ProtoField( tag = 8, type= Datatype.INT32)
  public Integer num = DEFAULT_NUM;

  @ProtoField( tag = 9, type= Datatype.STRING)
  public String company;

  @ProtoField( tag = 10, type= Datatype.STRING)
  public String cid;

  public MPetition(String id, String userId, String userName, String createTime, String title, String tag, String remark, Integer num, String company, String cid) {
    // The string fields have no initializer, so a null argument leaves them null.
    this.id = id == null ? this.id : id;
    this.userId = userId == null ? this.userId : userId;
    this.userName = userName == null ? this.userName : userName;
    this.createTime = createTime == null ? this.createTime : createTime;
    this.title = title == null ? this.title : title;
    this.tag = tag == null ? this.tag : tag;
    this.remark = remark == null ? this.remark : remark;
    // A null num keeps the 0 from the initializer, so new Builder().build() yields num 0 while
    // every string field is null.
    this.num = num == null ? this.num : num;
    this.company = company == null ? this.company : company;
    this.cid = cid == null ? this.cid : cid;
  }

  public MPetition() {
  }

  private MPetition(Builder builder) {
    // Order must match the constructor's parameters; title, tag and remark are all strings, so a
    // swap would still compile and silently move values between fields.
    this(builder.id, builder.userId, builder.userName, builder.createTime, builder.title, builder.tag, builder.remark, builder.num, builder.company, builder.cid);
    setBuilder(builder);
  }

  public static final class Builder extends Message.Builder<MPetition> {

    private static final long serialVersionUID = 1L;

    public String id;

    public String userId;

    public String userName;

    public String createTime;

    public String title;

    public String tag;

    public String remark;

    public Integer num;

    public String company;

    public String cid;

    public Builder() {
      super();
    }

    public Builder(MPetition message) {
      super(message);
      // A null message leaves every builder field null, num included; build() then turns the null
      // num back into 0 through the constructor.
      if (message != null) {
        this.id = message.id;
        this.userId = message.userId;
        this.userName = message.userName;
        this.createTime = message.createTime;
        this.title = message.title;
        this.tag = message.tag;
        this.remark = message.remark;
        this.num = message.num;
        this.company = message.company;
        this.cid = message.cid;
      }
    }

    public MPetition build() {
      return new MPetition(this);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MPetition)) return false;
    MPetition other = (MPetition) o;
    return equals(id, other.id)
        && equals(userId, other.userId)
        && equals(userName, other.userName)
        && equals(createTime, other.createTime)
        && equals(title, other.title)
        && equals(tag, other.tag)
        && equals(remark, other.remark)
        && equals(num, other.num)
        && equals(company, other.company)
        && equals(cid, other.cid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached zero counts as not computed, so a true zero hash is rebuilt on each call.
    // Integer.hashCode is the value itself, so num 5 adds 5 at its step; id "a" (97) and userId
    // "b" (98) give 97*37+98 = 3687 after two steps.
    if (result == 0) {
      int hash = 0;
      result = hash * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (userName != null ? userName.hashCode() : 0);
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (tag != null ? tag.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (num != null ? num.hashCode() : 0);
      result = result * 37 + (company != null ? company.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }
}
