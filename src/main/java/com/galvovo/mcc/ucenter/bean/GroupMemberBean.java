package com.galvovo.mcc.ucenter.bean;

/**
 * 联系人列表的一行: a contact (type 0) with its name, mobile number and sort letter, or a section
 * row (type 1) that only carries the letter. position is the row's index in the full list; status
 * 1 means the contact can be invited.
 */
public class GroupMemberBean {

    public static final int TYPE_CONTACT = 0;
    public static final int TYPE_SECTION = 1;

    private int type = TYPE_CONTACT;
    private String name;
    private String sortLetters;
    private String mobileNo;
    private int position;
    private int status = 1;

    public GroupMemberBean() {
    }

    public GroupMemberBean(int type, String sortLetters) {
        this.type = type;
        this.sortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    /** The same name and number read twice from the address book make one row. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupMemberBean)) {
            return false;
        }
        GroupMemberBean other = (GroupMemberBean) o;
        return type == other.type && eq(name, other.name) && eq(mobileNo, other.mobileNo);
    }

    @Override
    public int hashCode() {
        return 31 * (name == null ? 0 : name.hashCode()) + (mobileNo == null ? 0 : mobileNo.hashCode());
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
