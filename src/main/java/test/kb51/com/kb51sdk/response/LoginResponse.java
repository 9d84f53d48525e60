/*
 * Extends the base parsing with a login model: after BaseResponse.bind sets the common fields, the
 * same "data" subtree is bound into loginModel when it is not null.
 */
package test.kb51.com.kb51sdk.response;

import test.kb51.com.kb51sdk.models.Kb51UserLoginModel;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

public class LoginResponse extends BaseResponse {

	public Kb51UserLoginModel loginModel = new Kb51UserLoginModel();

	@Override
	public void bind(ConfigReader configReader) {
		// Runs first so the common fields are set before the login model is filled.
		super.bind(configReader);
		ConfigReader jsonData = configReader.get("data");
		if (jsonData != null)
			loginModel.bind(jsonData);
	}
}
