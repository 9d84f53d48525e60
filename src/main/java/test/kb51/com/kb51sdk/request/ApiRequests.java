/*
 * Builds the parameter object for each SDK call and converts the replies into response beans. Each
 * request method fills a ConfigReader and sends it through ApiClient.postSigned, or postJson for
 * uploadFile, wrapping the caller's callback in a per-request adapter. After ApiClient has parsed
 * the reply on the main thread, the adapter calls the matching deliver method here. That method
 * binds the ConfigReader into a BaseResponse or LoginResponse and passes it on with the code
 * unchanged.
 */
package test.kb51.com.kb51sdk.request;

import android.content.Context;

import test.kb51.com.kb51sdk.response.BaseResponse;
import test.kb51.com.kb51sdk.response.LoginResponse;
import test.kb51.com.kb51sdk.util.common.BiCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

public class ApiRequests {

    /**
     * 上传身份证及活体信息
     *
     * @param context
     * @param oliveImage
     * @param cardImag
     * @param cardbackImage
     * @param idName
     * @param idSex
     * @param idAddress
     * @param idNo
     * @param scanName
     * @param idNation
     * @param idPolice
     * @param idValid
     * @param idDateStart
     * @param idDateEnd
     * @param validateType
     * @param callback
     */
    public static void uploadIdCard(Context context, String oliveImage, String cardImag, String cardbackImage,
                                    String idName, String idSex, String idAddress, String idNo,
                                    String scanName, String idNation, String idPolice, String idValid,String idDateStart,String idDateEnd , int validateType, BiCallback<Integer, BaseResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        paramMap.put("oliveImage",  oliveImage);//活体图片
        paramMap.put("cardImage",  cardImag);//身份证正面照片
        paramMap.put("cardbackImage",  cardbackImage);//身份证反面照片
        paramMap.put("idName",  idName);//姓名
        paramMap.put("",  idSex);
        paramMap.put("address",  idAddress);//地址
        paramMap.put("",  idNo);
        paramMap.put("scanName",  scanName);//扫描姓名
        paramMap.put("idNation",  idNation);//民族
        paramMap.put("idPolice",  idPolice);//签发机关
        paramMap.put("idValid",  idValid);//有效期
        paramMap.put("idDateStart",  idDateStart);//有效起始日期
        paramMap.put("idDateEnd", idDateEnd );//有效终止日期
        // The mobile number is read from AppConfig when this call is made, not taken from a
        // parameter.
        paramMap.put("mobile", AppConfig.mobile );
        paramMap.put("validateType", validateType );
        // postSigned adds the common g_ fields and encrypts the whole object; HolderCallback turns
        // the reply into a BaseResponse.
        ApiClient.postSigned(context, "", paramMap, HolderCallback.wrap(callback));
    }



    /**
     * 绑定银行卡
     *
     * @param holderName
     * @param holderIdNo
     * @param holderMobile
     * @param cardNo
     * @param bankName
     * @param branchName
     * @param paysysBank
     * @param callback
     */
    public static void bindBankCard(Context context, String holderName, String holderIdNo, String holderMobile, String cardNo, String bankName, String branchName, String paysysBank, BiCallback<Integer, BaseResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        paramMap.put("holderName",  holderName);
        paramMap.put("holderIdNo",  holderIdNo);
        paramMap.put("holderMobile",  holderMobile);
        paramMap.put("cardNo",  cardNo);
        paramMap.put("bankName",  bankName);
        paramMap.put("branchName",  branchName);
        paramMap.put("paysysBank",  paysysBank);
        // The status code the callback gets is the one deliverMessageResult read from the body's
        // code field, or its fallback.
        ApiClient.postSigned(context, "", paramMap, BindCallback.wrap(callback));
    }

    /**
     * 验证银行卡信息
     *
     * @param holderName
     * @param holderIdNo
     * @param holderMobile
     * @param cardNo
     * @param callback
     */
    public static void verifyBankCard(Context context, String holderName, String holderIdNo, String holderMobile, String cardNo, BiCallback<Integer, BaseResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        paramMap.put("holderName",  holderName);
        paramMap.put("holderIdNo",  holderIdNo);
        paramMap.put("holderMobile",  holderMobile);
        paramMap.put("cardNo",  cardNo);
        // Follows the same delivery path as bindBankCard, but through CardCallback.
        ApiClient.postSigned(context, "", paramMap, CardCallback.wrap(callback));
    }

    /**
     * 根据关键字查询银行卡信息
     *
     * @param cardNo
     * @param keyword
     * @param callback
     */
    public static void queryCardByKeyword(Context context, String cardNo, String keyword, BiCallback<Integer, BaseResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        paramMap.put("keyword",  keyword);
        paramMap.put("cardNo",  cardNo);
        // Only keyword and card number are sent; KeywordCallback produces the BaseResponse.
        ApiClient.postSigned(context, "", paramMap, KeywordCallback.wrap(callback));
    }


    public static void queryByMobile(Context context, String mobile, BiCallback<Integer, LoginResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        paramMap.put("mobile",  mobile);
        // This is the only request whose callback receives a LoginResponse, built by
        // deliverMobileBean.
        ApiClient.postSigned(context, "", paramMap, MobileCallback.wrap(callback));
    }


    /**
     * 从服务器获取默认值
     *
     * @param callback
     */
    public static void fetchDefaults(Context context,BiCallback<Integer, BaseResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        // The map starts empty, but postSigned still adds the device, time and platform fields.
        ApiClient.postSigned(context, "", paramMap, BankCallback.wrap(callback));
    }

    public static void uploadFile(String fileContent, String fileType, int num, BiCallback<Integer, BaseResponse> callback ){
        ConfigReader paramMap = new ConfigReader();
        paramMap.put("fileContent",  fileContent);
        paramMap.put("fileType",  "");
        // A num of 0 leaves the key out instead of sending 0.
        if(num!=0){
            paramMap.put("num",  num);
        }
        // This goes through postJson, so deliverIdResult reads the reply and the code passed on is
        // the body's respCode.
        ApiClient.postJson("file/sfs/upload", paramMap, UploadCallback.wrap(callback));
    }

    /**
     * 根据关键字查询银行卡信息回调
     *
     * @param callback
     * @param json
     */
    static void deliverKeywordBean(BiCallback callback, Integer i, ConfigReader json){
        // Runs on the main thread because ApiClient posts delivery there. The code is forwarded
        // untouched, including fallback values such as -1 or 0.
        BaseResponse data = new BaseResponse();
        data.bind(json);
        callback.run(i, data);
    }

    /**
     * Used by BankCallback; it binds the same way as deliverKeywordBean.
     */
    static void deliverBankBean(BiCallback callback, Integer i, ConfigReader json){
        BaseResponse data = new BaseResponse();
        data.bind(json);
        callback.run(i, data);
    }

    /**
     * Used by BindCallback; it binds the same way as deliverKeywordBean.
     */
    static void deliverBindBean(BiCallback callback, Integer i, ConfigReader json){
        BaseResponse data = new BaseResponse();
        data.bind(json);
        callback.run(i, data);
    }

    /**
     * Used by CardCallback; it binds the same way as deliverKeywordBean.
     */
    static void deliverCardBean(BiCallback callback, Integer i, ConfigReader json){
        BaseResponse data = new BaseResponse();
        data.bind(json);
        callback.run(i, data);
    }

    /**
     * Used by HolderCallback for uploadIdCard replies.
     */
    static void deliverHolderBean(BiCallback callback, Integer i, ConfigReader json){
        BaseResponse data = new BaseResponse();
        data.bind(json);
        callback.run(i, data);
    }

    /**
     * Used by UploadCallback; the code here comes from deliverIdResult, not from
     * deliverMessageResult.
     */
    static void deliverUploadBean(BiCallback callback, Integer i, ConfigReader json){
        BaseResponse data = new BaseResponse();
        data.bind(json);
        callback.run(i, data);
    }

    static void deliverMobileBean(BiCallback callback, Integer i, ConfigReader json){
        // Binds into LoginResponse rather than BaseResponse; this is reached only through
        // MobileCallback.
        LoginResponse data = new LoginResponse();
        data.bind(json);
        callback.run(i, data);
    }
}
