/*
 * Holds the app configuration read from a ConfigReader. bind copies eight keys into public fields,
 * reading examine_ver as an int and the rest as strings. Callers then read the fields directly.
 */
package test.kb51.com.kb51sdk.models;

import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

public class Kb51AppConfigModel extends Kb51ModelBase {

    @Override
    public void bind(ConfigReader fetcher) {
        payTitle=fetcher.get("payTitle").asString();
        // examine_ver is the only numeric key; each call to bind overwrites every field with
        // whatever the reader's get and conversion return.
        examine_ver=fetcher.get("examine_ver").asInt();
        bossAppid=fetcher.get("bossAppid").asString();
        bossPartnerCode=fetcher.get("bossPartnerCode").asString();
        bossPrivateKey=fetcher.get("bossPrivateKey").asString();
        bossCustomerOutNo=fetcher.get("bossCustomerOutNo").asString();
        bossPublicAccount=fetcher.get("bossPublicAccount").asString();
        akey=fetcher.get("akey").asString();
    }

    public String payTitle;
    public int examine_ver;
    public String bossAppid;
    public String bossPartnerCode;
    public String bossPrivateKey;
    public String bossCustomerOutNo;
    public String bossPublicAccount;
    public String akey;
}
