package com.galvovo.mcc.ucenter.bean;

/**
 * 今日剩余可邀请人数 (answer of creditCreditGetInviteLast): item is the number of invites the user
 * may still send today.
 */
public class GetInviteLastBean {

    private int item;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
