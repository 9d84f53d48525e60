/*
 * Stand-in for the BaiQiShi device-fingerprint SDK's settings, which cannot be had. Written from
 * the calls this project makes; the values are only kept.
 */
package com.bqs.risk.df.android;

public class BqsParams {

    private String partnerId;
    private boolean testingEnv;
    private boolean gatherGps;
    private boolean gatherContact;
    private boolean gatherCallRecord;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setTestingEnv(boolean testingEnv) {
        this.testingEnv = testingEnv;
    }

    public void setGatherGps(boolean gatherGps) {
        this.gatherGps = gatherGps;
    }

    public void setGatherContact(boolean gatherContact) {
        this.gatherContact = gatherContact;
    }

    public void setGatherCallRecord(boolean gatherCallRecord) {
        this.gatherCallRecord = gatherCallRecord;
    }
}
