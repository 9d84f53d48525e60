/*
 * Fills a flat response object from a parsed ConfigReader tree that may use several naming
 * schemes: code and msg or respCode and respDesc at the top level, plus many optional keys under
 * "data" folded into a few shared fields. Checks run in a fixed order and later ones overwrite
 * earlier ones, so the order decides which key wins when several are present.
 */
package test.kb51.com.kb51sdk.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import test.kb51.com.kb51sdk.models.Kb51ModelBase;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

public class BaseResponse extends Kb51ModelBase {

	public int code;
	public int state;
	public String msg;
	public String payload;
	public String customerNo;
	public String key;

	/**
	 * Cleared and refilled only when respData is an array; otherwise it keeps its earlier
	 * contents.
	 */
	public List<String> items = new ArrayList<>();

	public ConfigReader data;

	@Override
	public void bind(ConfigReader configReader) {
		if (configReader == null) {
			return;
		}
		Log.v("", "");
		if (configReader.has("code")) {
			this.code = configReader.get("code").asInt();
		}

		if (configReader.has("msg")) {
			this.msg = configReader.get("msg").asString();
		}
		// A respCode that cannot be read as an int sets code to -1, replacing any value taken from
		// "code".
		try {
			if (configReader.has("respCode")) {
				this.code = configReader.get("respCode").asInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.code = -1;
		}
		if (configReader.has("respDesc")) {
			this.msg = configReader.get("respDesc").asString();
		}
		this.data = configReader.get("data");

		// payload is written in the order lkey, avatar, respData, orderNo, akey; a data object
		// holding both lkey and akey ends with the akey value.
		if (data.has("lkey")) {
			this.payload = data.get("lkey").asString();
		}

		// key takes ukey, then notifyUrl, then orderString, the last one present winning.
		if (data.has("ukey")) {
			this.key = data.get("ukey").asString();
		}

		// state is read from sync_state, then productCode, then sync_state again, so sync_state
		// wins when both are present.
		if (data.has("sync_state")) {
			this.state = data.get("sync_state").asInt();
		}

		if (data.has("avatar")) {
			this.payload = data.get("avatar").asString();
		}

		// A primitive respData goes into payload; an array has each element read as a string into
		// items.
		if (configReader.has("respData") && configReader.get("respData").isPrimitive()) {
			this.payload = configReader.get("respData").asString();
		} else if (configReader.has("respData") && configReader.get("respData").isArray()) {
			items.clear();
			for (ConfigReader cr : configReader.get("respData")) {

				items.add(cr.asString());
			}
		}
		if (data.has("orderNo")) {
			this.payload = data.get("orderNo").asString();
		}
		if (data.has("notifyUrl")) {
			this.key = data.get("notifyUrl").asString();
		}
		if (data.has("productCode")) {
			this.state = data.get("productCode").asInt();
		}
		if (data.has("bossCustomerOutNo")) {
			this.customerNo = data.get("bossCustomerOutNo").asString();
		}

		if (data.has("orderString")) {
			this.key = data.get("orderString").asString();
		}
		if (data.has("akey")) {
			this.payload = data.get("akey").asString();
		}
		if (data.has("sync_state")) {
			this.state = data.get("sync_state").asInt();
		}

	}
}
