/*
 * Carries SDK start-up settings and serializes them to a JSON string through toString, which also
 * adds a fixed "system" entry of "android".
 */
package test.kb51.com.kb51sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Kb51InitParams {

    public String mobile = "";
    public String lat = "";
    public String lng = "";
    public String notifyUrl = "";
    /**
     * Defaults: app_id is -1 and the strings are empty until the caller assigns them.
     */
    public int app_id = -1;
    public String app_key = "";
    public int sdkEnviroment=0x12c;

    @Override
    public String toString() {
        JSONObject args = new JSONObject();
        try {
            args.put("mobile", mobile);
            args.put("lat", lat);
            args.put("lng", lng);
            // The notify URL goes under the key "notifyUr", the same key that the check below may
            // overwrite.
            args.put("notifyUr", notifyUrl);
            args.put("app_id", app_id);
            args.put("app_key", app_key);
            args.put("sdkEnviroment", sdkEnviroment);
            args.put("system", "android");
            // This compares against the four-letter text "null", not a null reference; when it
            // matches, the "notifyUr" entry is replaced by "sb".
            if(notifyUrl.equals("null")){
                args.put("notifyUr", "sb");
            }

        } catch (JSONException e) {
            // On a JSONException, the entries added so far are still returned.
            e.printStackTrace();
        }
        return args.toString();
    }
}
