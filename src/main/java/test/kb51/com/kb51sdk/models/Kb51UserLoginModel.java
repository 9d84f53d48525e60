/*
 * Login result model: bind copies the lkey, ukey and sdkUrl strings from a ConfigReader into
 * public fields, replacing any earlier values.
 */
package test.kb51.com.kb51sdk.models;

import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

public class Kb51UserLoginModel extends Kb51ModelBase {

    @Override
    public void bind(ConfigReader fetcher) {
        lkey=fetcher.get("lkey").asString();
        ukey=fetcher.get("ukey").asString();
        sdkUrl=fetcher.get("sdkUrl").asString();
    }

    public String lkey;
    public String ukey;
    public String sdkUrl;
}
