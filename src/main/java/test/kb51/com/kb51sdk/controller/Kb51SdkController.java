/*
 * Entry point of the SDK: each public method validates caller input, calls the server through
 * ApiRequests, and on success opens a web page built from AppConfig.sdkUrl. Kb51InitSDK must run
 * first, because it fills AppConfig with location, notify URL, app id and key, and later with the
 * keys and sdkUrl returned by the mobile lookup, which the card and ID flows read. Every public
 * method checks the network first, then the callback, then the parameters, and reports failures
 * with a toast plus a code (500 or 501). It then shows a loading indicator that the async response
 * dismisses. ID-card recognition chains three async steps, a face upload, a back upload and a
 * final submit, which pass image ids to each other through instance fields.
 */
package test.kb51.com.kb51sdk.controller;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.HashMap;

import test.kb51.com.kb51sdk.PageLauncher;
import test.kb51.com.kb51sdk.R;
import test.kb51.com.kb51sdk.ScreenInfo;
import test.kb51.com.kb51sdk.SdkConfig;
import test.kb51.com.kb51sdk.models.Kb51BankBranckParams;
import test.kb51.com.kb51sdk.models.Kb51CreditCardParams;
import test.kb51.com.kb51sdk.models.Kb51DebitCardParams;
import test.kb51.com.kb51sdk.models.Kb51IdCardParam;
import test.kb51.com.kb51sdk.models.Kb51InitParams;
import test.kb51.com.kb51sdk.request.ApiClient;
import test.kb51.com.kb51sdk.request.ApiRequests;
import test.kb51.com.kb51sdk.request.AppConfig;
import test.kb51.com.kb51sdk.util.ImageCompressor;
import test.kb51.com.kb51sdk.util.ImageLoader2;
import test.kb51.com.kb51sdk.util.LoadingUtil;
import test.kb51.com.kb51sdk.util.Logger;
import test.kb51.com.kb51sdk.util.NetworkUtil;
import test.kb51.com.kb51sdk.util.UrlUtil2;
import test.kb51.com.kb51sdk.util.common.ImageParamBuilder;

/**
 * Used as a shared instance from getInstance; callbacks and image ids are per-instance state,
 * while the Activity is a static shared by all instances.
 */
public class Kb51SdkController {
    private long beginTimeMills;

    private long endTimeMills;

    /**
     * Stored after the callback null check; the async response lambda in Kb51InitSDK reads the
     * method parameter, not this field.
     */
    private Kb51CallBack initCallBack;

    private Kb51CallBack addCreditCardCallBack;

    private Kb51CallBack addDebitCardCallBack;

    /**
     * Assigned in Kb51GetBankList; the response lambda there uses the parameter of the same name,
     * which shadows this field.
     */
    private Kb51BankCallBack getBankListCallbBack;

    private Kb51BankCallBack getBankBranchListCallbBack;

    /**
     * Created lazily on the first getInstance call and returned unchanged on every later call.
     */
    private  static  Kb51SdkController kb51SdkController;

    /**
     * Static, so every instance sees the same Activity; both the constructor and getInstance
     * overwrite it, and Kb51InitSDK uses it instead of taking an Activity argument.
     */
    private static Activity context;

    /**
     * Filled from the first item of the face upload response and later sent to uploadIdCard as the
     * front-image id.
     */
    private String cardImageId;

    /**
     * Filled from the second item of the face upload response and later sent to uploadIdCard as
     * the live-face id.
     */
    private String oliveImageId;

    /**
     * Filled from the payload of the back-image upload; recongizeIdCard reads it only after that
     * upload has succeeded.
     */
    private String cardbackImageId;

    private Kb51CallBack RecongizeIdCardInfoCallBack;

    /**
     * Public, so an instance can also be built directly; it still overwrites the shared static
     * Activity.
     */
    public  Kb51SdkController(Activity activity){
        this.context=activity;
    }

    /**
     * 获取单实例的方法
     */
    public  static Kb51SdkController getInstance(Activity activity){

        // Only the first call constructs; the Activity passed to later calls does not create a new
        // instance.
        if(kb51SdkController==null){
            kb51SdkController=new Kb51SdkController(activity);
        }
        // Reassigned on every call, so methods that use the static context act on the most
        // recently supplied Activity.
        context=activity;
        return kb51SdkController;
    }

    /**
     * Result callback: code 1 means success, 500 means bad parameters, 501 means no network; other
     * codes come from the server or image loading.
     */
    public interface Kb51CallBack{
        void initResult(int code,String msg);
    }

    /**
     * Like Kb51CallBack, plus a JSON string of the list, which is empty on failure.
     */
    public interface Kb51BankCallBack{
        void initResult(int code,String msg,String bankList);
    }


    /**
     * init sdk , you should use this method to init your sdk,this method
     * should be called first before other methods
     * 初始化sdk 方法，在使用sdk 其他的api 前必须先调用此方法
     * @param kb51InitParams 初始化sdk 必须的参数
     * @param initCallBack 结果回调，code=1 表示成功，code=500 或 501 表示失败，msg 是提示语句
     */
    public void Kb51InitSDK(Kb51InitParams kb51InitParams, final Kb51CallBack initCallBack){

            // Runs before any check, so the screen size is recorded even when initialisation later
            // fails.
            initUiConfig(context);

            // With no network the caller gets code 501 (if a callback was given) and nothing else
            // runs.
            if(!NetworkUtil.isNetworkAvailable(context)){
                LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_net));
                if(initCallBack!=null){
                    initCallBack.initResult(501,context.getResources().getString(R.string.kb51_net));
                }
                return;
            }

            // A null callback gets only a toast; there is nowhere to report a code.
            if(initCallBack==null){
                LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_hdqs));
                return;
            }
            this.initCallBack=initCallBack;

            if(kb51InitParams==null){
                LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_csqs));
                if(initCallBack!=null){
                    initCallBack.initResult(500,context.getResources().getString(R.string.kb51_csqs));
                }
                return;
            }
        // Value 300 selects the test server flag; 301 clears both test and dev flags; any other
        // value leaves SdkConfig as it was.
        if(kb51InitParams.sdkEnviroment==300){
            SdkConfig.useTestServer=true;
            SdkConfig.useDevServer=false;
        }
        if(kb51InitParams.sdkEnviroment==301){
            SdkConfig.useTestServer=false;
            SdkConfig.useDevServer=false;
        }
        // The toast names the missing mobile, but the callback receives the generic kb51_csqs
        // message with code 500; the checks below follow the same pattern.
        if(UrlUtil2.isEmpty(kb51InitParams.mobile)){
            LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_mobile));
            if(initCallBack!=null){
                initCallBack.initResult(500,context.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }

        if(UrlUtil2.isEmpty(kb51InitParams.notifyUrl)){
            LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_notifyurl));
            if(initCallBack!=null){
                initCallBack.initResult(500,context.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }
        // An app_id of -1 counts as not supplied.
        if(kb51InitParams.app_id==-1){
            LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_appid));
            if(initCallBack!=null){
                initCallBack.initResult(500,context.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }

        if(UrlUtil2.isEmpty(kb51InitParams.app_key)){
            LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_appkey));
            if(initCallBack!=null){
                initCallBack.initResult(500,context.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }

        // Both coordinates are required; either one empty fails the whole call.
        if(UrlUtil2.isEmpty(kb51InitParams.lat)||UrlUtil2.isEmpty(kb51InitParams.lng)){
            LoadingUtil.showToast(context,context.getResources().getString(R.string.kb51_location));
            if(initCallBack!=null){
                initCallBack.initResult(500,context.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }


            this.initCallBack=initCallBack;

            // Stored values are loaded before these five fields are overwritten and written back
            // with saveToPrefs.
            AppConfig.loadFromPrefs(context);

            AppConfig.latitude=kb51InitParams.lat;
            AppConfig.longitude=kb51InitParams.lng;
            AppConfig.notifyUrl=kb51InitParams.notifyUrl;
            AppConfig.appId=kb51InitParams.app_id;
            AppConfig.appKey=kb51InitParams.app_key;
            AppConfig.saveToPrefs();

            // A system property named by SdkConfig.LOG_URL_SETTING overrides the log endpoint;
            // without it the default depends on whether sdkEnviroment is 301.
            String url=System.getProperty(SdkConfig.LOG_URL_SETTING, "http://hold.dev.api.example/addin/_hold_log_sdk/index.php");
            if(kb51InitParams.sdkEnviroment==301){
                url=System.getProperty(SdkConfig.LOG_URL_SETTING, "https://rock.api.example/addin/_hold_log_sdk/index.php");
            }

            Log.i("kb51sdk","notify->"+kb51InitParams.notifyUrl);

            // The log entry carries a fixed user_id of 3 and the text from describeInitParams.
            HashMap<String,Object> params=new HashMap<>();
            params.put("user_id",3);
            params.put("content",describeInitParams(kb51InitParams));
            // Sent without waiting, so it runs alongside the mobile lookup below and cannot affect
            // the init result.
            ApiClient.postMap(context, url, params, (code, result) -> {
                // the response of the log upload is not used
            });

            // Dismissed as the first step of the lookup response, whatever the code.
            LoadingUtil.showLoading(context,context.getResources().getString(R.string.kb51_init));

            // On code 1 the login keys, mobile and sdkUrl become the session state that every
            // later page URL is built from.
            ApiRequests.queryByMobile(context, kb51InitParams.mobile, (code, result) -> {
                    LoadingUtil.dismissLoading();
                    if(code==1){
                        AppConfig.geoKey=result.loginModel.lkey;
                        AppConfig.userKey=result.loginModel.ukey;
                        AppConfig.mobile=kb51InitParams.mobile;
                        AppConfig.sdkUrl=result.loginModel.sdkUrl;
                        Logger.log(result.loginModel.sdkUrl);

                        // Persisted a second time so the values just returned by the server are
                        // stored as well.
                        AppConfig.saveToPrefs();

                        // Page index 0 is used here; the credit card, debit card and ID flows use
                        // 3, 2 and 1.
                        String pageUrl= UrlUtil2.buildPageUrl(AppConfig.sdkUrl,0);
                        Log.i("jsmith","sdknotify->"+pageUrl);
                        PageLauncher.openWebPage(context,pageUrl);
                    }

                    // Called for every code, success or not; the "" + turns a null msg into the
                    // text "null".
                    if(initCallBack!=null){
                        initCallBack.initResult(code,""+result.msg);
                    }
            });
    }

    /**
     * 获取银行列表
     * get bank list
     * @param getBankListCallbBack 回调结果 callback of result,null is not allow
     * 回调字段说明： code=1 表示成功，code=500 表示失败
     */
    public void Kb51GetBankList(final  Activity activity, final Kb51BankCallBack getBankListCallbBack){
        // Unlike the other methods, this one reports missing network with code 500, not 501.
        if(!NetworkUtil.isNetworkAvailable(activity)){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_net));
            if(getBankListCallbBack!=null){
                getBankListCallbBack.initResult(500,activity.getResources().getString(R.string.kb51_net),"");
            }
            return;
        }
        if(getBankListCallbBack==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_hdqs));
            return;
        }
        this.getBankListCallbBack=getBankListCallbBack;

        LoadingUtil.showLoading(activity,activity.getResources().getString(R.string.kb51_get_xx));

        // On success the "list" array of the response data is passed to the caller serialized as a
        // JSON string.
        ApiRequests.fetchDefaults(activity, (code, result) -> {
                LoadingUtil.dismissLoading();
                if(code==1&&result!=null&&result.data!=null){
                    // If reading or serializing the list throws, the trace is printed and the
                    // caller receives no callback at all.
                    try {
                        getBankListCallbBack.initResult(code,""+result.msg,""+result.data.getArray("list").toJsonString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // Failure path: the server code and raw message are passed with an empty list
                    // string.
                    getBankListCallbBack.initResult(code,result.msg,"");
                }
        });


    }

    /**
     * 获取银行支行列表
     * get bank branch list
     * 回调数据为支行列表的 json 字串
     */
    public void Kb51GetBankBranchList(final Activity activity, Kb51BankBranckParams bankBranckParams, Kb51BankCallBack getBankBranchListCallbBack){

        // Missing network is reported here with code 500.
        if(!NetworkUtil.isNetworkAvailable(activity)){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_net));
            if(getBankBranchListCallbBack!=null){
                getBankBranchListCallbBack.initResult(500,activity.getResources().getString(R.string.kb51_net),"");
            }
            return;
        }

        if(getBankBranchListCallbBack==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_hdqs));
            return;
        }
        this.getBankBranchListCallbBack=getBankBranchListCallbBack;

        // Parameters are checked only after the callback is known to be non-null, so the 500
        // report always has a target.
        if(bankBranckParams==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
            if(getBankBranchListCallbBack!=null){
                getBankBranchListCallbBack.initResult(500,activity.getResources().getString(R.string.kb51_csqs),"");
            }
            return;
        }
        // Both keyword and cardNo must be non-empty before any request is made.
        if(UrlUtil2.isEmpty(bankBranckParams.keyword)||UrlUtil2.isEmpty(bankBranckParams.cardNo)){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
            if(getBankBranchListCallbBack!=null){
                getBankBranchListCallbBack.initResult(500,activity.getResources().getString(R.string.kb51_csqs),"");
            }
            return;
        }

        LoadingUtil.showLoading(activity,activity.getResources().getString(R.string.kb51_get_xx));

        // The card number is passed before the keyword, the reverse of the order in which they
        // were checked.
        ApiRequests.queryCardByKeyword(activity, bankBranckParams.cardNo, bankBranckParams.keyword, (code, result) -> {
                LoadingUtil.dismissLoading();
                // Success needs code 1 plus a non-null result and data; anything else takes the
                // empty-list branch.
                if(code==1&&result!=null&&result.data!=null){
                    getBankBranchListCallbBack.initResult(code,result.msg,result.data.getArray("list").toJsonString());
                }else{
                    getBankBranchListCallbBack.initResult(code,result.msg,"");
                }
        });




    }

    /**
     * 添加信用卡，在添加信用卡必须传入类型为Kb51CreditCardParams 的参数，假如参数不完整,请看请看回调文档
     * add credit card,if you want to add credit card , you should provide
     * a type of Kb51CreditCardParams parametres, if the parameters is not completed,
     * see code in callBack
     * @param params 添加信用卡需要传入的参数
     * @param addCreditCardCallBack 回调结果
     * 假如code返回500 ,表示参数不对，不能完成信用卡的添加
     * in add credit card, the parameters is not null
     */
    public void Kb51AddCreditCard(final Activity activity, Kb51CreditCardParams params, Kb51CallBack addCreditCardCallBack){

        // No network: code 501 and no request.
        if(!NetworkUtil.isNetworkAvailable(activity)){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_net));
            if(addCreditCardCallBack!=null){
                addCreditCardCallBack.initResult(501,activity.getResources().getString(R.string.kb51_net));
            }
            return;
        }

        if(addCreditCardCallBack==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_hdqs));
            return;
        }
        this.addCreditCardCallBack=addCreditCardCallBack;

        if(params==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
            if(addCreditCardCallBack!=null) {
                addCreditCardCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }

        // Holder name, id number, mobile and card number are all required.
        if(UrlUtil2.isEmpty(params.cardNo)||UrlUtil2.isEmpty(params.holderIdNo)||UrlUtil2.isEmpty(params.holderMobile)||UrlUtil2.isEmpty(params.holderName)){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
            if(addCreditCardCallBack!=null) {
                addCreditCardCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }


        LoadingUtil.showLoading(activity,activity.getResources().getString(R.string.kb51_submit_xx));


        // Server-side verification; the argument order is name, id number, mobile, card number.
        ApiRequests.verifyBankCard(activity,params.holderName, params.holderIdNo, params.holderMobile, params.cardNo, (code, result) -> {
                LoadingUtil.dismissLoading();

                // Only code 1 opens the web page (index 3); the callback below is called for every
                // code.
                if(code==1) {
                    String url = UrlUtil2.buildPageUrl(AppConfig.sdkUrl, 3);
                    Log.i("jsmith","crediturl->"+url);
                    PageLauncher.openWebPage(activity, url);
                }

                if(addCreditCardCallBack!=null) {
                    addCreditCardCallBack.initResult(code,""+result.msg);
                }
        });

    }

    /**
     * 添加储蓄卡，在添加储蓄卡必须传入类型为Kb51DebitCardParams 的参数，假如参数不完整,请看请看回调文档
     * add debit card,if you want to add debit card , you should provide
     * a type of Kb51DebitCardParams parametres, if the parameters is not completed,
     * see code in callBack
     * @param savingsCardParams 添加储蓄卡需要传入的参数
     * @param addDebitCardCallBack 回调结果
     * 假如code返回500 ,表示参数不对，不能完成储蓄卡的添加
     * in add debit card, the parameters is not null
     */
    public void Kb51AddDebitCard(final Activity activity, Kb51DebitCardParams savingsCardParams, Kb51CallBack addDebitCardCallBack){
            // No network: code 501 and no request.
            if(!NetworkUtil.isNetworkAvailable(activity)){
                LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_net));
                if(addDebitCardCallBack!=null){
                    addDebitCardCallBack.initResult(501,activity.getResources().getString(R.string.kb51_net));
                }
                return;
            }
            if(addDebitCardCallBack==null){
                LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_hdqs));
                return;
            }
        this.addCreditCardCallBack=addDebitCardCallBack;
            if(savingsCardParams==null){
                LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
                if(addDebitCardCallBack!=null) {
                    addDebitCardCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
                }
                return;
            }

            // All seven debit card fields must be non-empty; any single empty one fails with code
            // 500.
            if(UrlUtil2.isEmpty(savingsCardParams.bankBranchName)||UrlUtil2.isEmpty(savingsCardParams.bankName)||UrlUtil2.isEmpty(savingsCardParams.branchId)
                ||UrlUtil2.isEmpty(savingsCardParams.cardno)||UrlUtil2.isEmpty(savingsCardParams.holderIdnum)|| UrlUtil2.isEmpty(savingsCardParams.holderMobile)
                    || UrlUtil2.isEmpty(savingsCardParams.holdername)
                    ){

                LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
                if(addDebitCardCallBack!=null) {
                    addDebitCardCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
                }
                return;
            }

        LoadingUtil.showLoading(activity,activity.getResources().getString(R.string.kb51_submit_xx));

        // Arguments go in the order name, id number, mobile, card number, bank, branch name,
        // branch id.
        ApiRequests.bindBankCard(activity, savingsCardParams.holdername
        ,savingsCardParams.holderIdnum
        , savingsCardParams.holderMobile
        , savingsCardParams.cardno
        , savingsCardParams.bankName
        , savingsCardParams.bankBranchName
        , savingsCardParams.branchId
, (code, result) -> {
        LoadingUtil.dismissLoading();

        // Only code 1 opens page index 2; the callback is called for every code.
        if(code==1) {
            String url = UrlUtil2.buildPageUrl(AppConfig.sdkUrl, 2);
            Log.i("jsmith","debiturl->"+url);
            PageLauncher.openWebPage(activity, url);
        }

            if(addDebitCardCallBack!=null) {
                addDebitCardCallBack.initResult(code,result.msg);
            }
});


    }

    /**
     * 获取身份证相关信息
     */
    public void Kb51RecongizeIdCardInfo(final Activity activity, Kb51IdCardParam PhotoArticulars, Kb51CallBack RecongizeIdCardInfoCallBack){
        Log.i("kb51","0");
        if(!NetworkUtil.isNetworkAvailable(activity)){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_net));
            if(RecongizeIdCardInfoCallBack!=null){
                RecongizeIdCardInfoCallBack.initResult(501,activity.getResources().getString(R.string.kb51_net));
            }
            return;
        }
        if(RecongizeIdCardInfoCallBack==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_hdqs));
            return;
        }
            this.RecongizeIdCardInfoCallBack=RecongizeIdCardInfoCallBack;
            // The parameter object is checked after the callback, so a null object still gets a
            // 500 report.
            if(PhotoArticulars==null){
                LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
                if(RecongizeIdCardInfoCallBack!=null) {
                    RecongizeIdCardInfoCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
                }
                return;
            }

        // Image URLs, name, address, id number and validity must all be non-empty strings.
        if(UrlUtil2.isEmpty(PhotoArticulars.backImageUrl)||UrlUtil2.isEmpty(PhotoArticulars.faceImageUrl)||UrlUtil2.isEmpty(PhotoArticulars.idName)||UrlUtil2.isEmpty(PhotoArticulars.address)
                ||UrlUtil2.isEmpty(PhotoArticulars.idno)||UrlUtil2.isEmpty(PhotoArticulars.idValid)
                ){

            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
            if(RecongizeIdCardInfoCallBack!=null) {
                RecongizeIdCardInfoCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }

        // The start and end dates are only checked for null, not emptiness, and fail with their
        // own kb51_qsrq message.
        if(PhotoArticulars.idDateEnd==null||PhotoArticulars.idDateStart==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_qsrq));
            if(RecongizeIdCardInfoCallBack!=null) {
                RecongizeIdCardInfoCallBack.initResult(500, activity.getResources().getString(R.string.kb51_qsrq));
            }
            return;
        }

        // Nation and police fields are likewise checked only for null.
        if(PhotoArticulars.idNation==null||PhotoArticulars.idPolice==null){
            LoadingUtil.showToast(activity,activity.getResources().getString(R.string.kb51_csqs));
            if(RecongizeIdCardInfoCallBack!=null) {
                RecongizeIdCardInfoCallBack.initResult(500, activity.getResources().getString(R.string.kb51_csqs));
            }
            return;
        }

        // One builder is shared by the face and back uploads.
        ImageParamBuilder builder = new ImageParamBuilder();
        // The indicator stays up through all three async steps; each failure branch dismisses it,
        // and recongizeIdCard dismisses it on the final response.
        LoadingUtil.showLoading(activity,activity.getResources().getString(R.string.kb51_submit_rz));

       // The face image is fetched asynchronously; a null result ends the flow with code 502.
       ImageLoader2.loadAsync(activity, PhotoArticulars.faceImageUrl, data -> {
                if (data == null) {
                    if (RecongizeIdCardInfoCallBack!= null) {
                        RecongizeIdCardInfoCallBack.initResult(502,activity.getResources().getString(R.string.kb51_face_error));
                    }
                    LoadingUtil.dismissLoading();
                    return;
                }

                // The loaded image is compressed and the bytes wrapped by the builder into the
                // upload request.
                byte[] faceImageBase64 = ImageCompressor.compressBitmap(data);
                // This upload uses type 2, and here success is code 0, not the code 1 used by the
                // other requests.
                ApiRequests.uploadFile(builder.build(faceImageBase64), "", 2, (code, result) -> {
                        if (code == 0) {
                            // At least two items are needed; with a single item the else branch
                            // reports code 0 with the server message and stops the chain.
                            if (result.items != null && result.items.size() > 1) {
                                cardImageId = result.items.get(0);
                                oliveImageId = result.items.get(1);

                                uploadBackImage(activity,PhotoArticulars,builder, PhotoArticulars.backImageUrl, RecongizeIdCardInfoCallBack);
                            } else {
                                // No null check is needed here because the callback was checked
                                // for null before any request started.
                                RecongizeIdCardInfoCallBack.initResult(code,result.msg);
                                LoadingUtil.dismissLoading();
                            }
                        } else {
                            LoadingUtil.dismissLoading();
                            if (RecongizeIdCardInfoCallBack!= null) {
                                RecongizeIdCardInfoCallBack.initResult(code,result.msg);
                            }
                        }
                });
        });
    }




    /**
     * Second stage of recognition: loads the back image, reports 503 if it cannot be loaded,
     * uploads it as type 1, and on code 0 moves on to the final submit.
     */
    private void uploadBackImage(final Activity activity,final Kb51IdCardParam PhotoArticulars,final ImageParamBuilder pb, String backImageUrl, final Kb51CallBack RecongizeIdCardInfoCallBack) {
        ImageLoader2.loadAsync(activity, backImageUrl, data -> {
                if (data == null) {
                    if (RecongizeIdCardInfoCallBack!= null) {
                        RecongizeIdCardInfoCallBack.initResult(503,activity.getResources().getString(R.string.kb51_back_error));
                    }
                    LoadingUtil.dismissLoading();
                    return;
                }

                byte[] faceImageBase64 = ImageCompressor.compressBitmap(data);
                ApiRequests.uploadFile(pb.build(faceImageBase64), "", 1, (code, result) -> {
                        if (code == 0) {
                            // The back image id comes from the payload, not from a list of items
                            // as in the face upload.
                            cardbackImageId = result.payload;
                            recongizeIdCard(activity, PhotoArticulars, RecongizeIdCardInfoCallBack);
                        } else {
                            if (RecongizeIdCardInfoCallBack != null) {
                                RecongizeIdCardInfoCallBack.initResult(code,result.msg);
                            }
                            LoadingUtil.dismissLoading();
                        }
                });

        });

    }

    /**
     * Final stage: it reads the three image ids from fields, so it must run only after both
     * uploads have stored them; the constant 3 is passed through unchanged.
     */
    private void recongizeIdCard(final Activity activity, final Kb51IdCardParam PhotoArticulars, final Kb51CallBack RecongizeIdCardInfoCallBack) {
        ApiRequests.uploadIdCard(activity
                , oliveImageId        //活体人脸
                , cardImageId        //正面
                , cardbackImageId    //反面
                , PhotoArticulars.idName
                , PhotoArticulars.idno
                , PhotoArticulars.address
                , PhotoArticulars.idno
                , PhotoArticulars.idName
                , PhotoArticulars.idNation
                , PhotoArticulars.idPolice
                , PhotoArticulars.idValid
                , PhotoArticulars.idDateStart
                , PhotoArticulars.idDateEnd
                , 3
                , (code, result) -> {
                        // Ends the loading indicator that Kb51RecongizeIdCardInfo showed, for
                        // success and failure alike.
                        LoadingUtil.dismissLoading();

                        // Only code 1 opens page index 1; the callback follows for every code.
                        if(code==1){
                            String url= UrlUtil2.buildPageUrl(AppConfig.sdkUrl,1);
                            PageLauncher.openWebPage(activity,url);
                        }

                        if (RecongizeIdCardInfoCallBack!= null) {
                            RecongizeIdCardInfoCallBack.initResult(code,result.msg);
                        }
                }
        );
    }

    /**
     * Builds the text sent to the log endpoint; app_key is left out, while mobile and coordinates
     * are included.
     */
    private static String describeInitParams(Kb51InitParams p) {
        return "Kb51InitParams{sdkEnviroment=" + p.sdkEnviroment
                + ", app_id=" + p.app_id
                + ", notifyUrl=" + p.notifyUrl
                + ", mobile=" + p.mobile
                + ", lat=" + p.lat
                + ", lng=" + p.lng
                + "}";
    }

    /**
     * Records the screen size in ScreenInfo once; a width or height of 0 is taken to mean not yet
     * measured.
     */
    private void initUiConfig(Activity context)
    {

        // remember the screen size once
        if(ScreenInfo.screenWidth == 0 || ScreenInfo.screenHeight == 0)
        {

            // Fills the metrics from the Activity's default display; the pixel width and height
            // are copied into ScreenInfo.
            DisplayMetrics outMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            ScreenInfo.screenWidth=outMetrics.widthPixels;
            ScreenInfo.screenHeight=outMetrics.heightPixels;

        }
    }



}
