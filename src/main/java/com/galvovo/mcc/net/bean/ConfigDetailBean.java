/*
 * Holds a flat set of String values, one per named property, each with a matching getter and
 * setter and no other behaviour. Nothing is computed, validated or converted. A setter stores
 * exactly the reference it receives, including null or an empty string, and the matching getter
 * returns that same reference. Every field starts as null, so any getter called before its setter
 * returns null, and callers must cope with that. Two fields are also public, so they can be read
 * or written without their accessors, and either route changes the same storage.
 */
package com.galvovo.mcc.net.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and a new instance has
 * every String field set to null. The getter and setter names follow the JavaBean pattern. Any
 * tool that finds properties from get/set method names therefore sees one String property per
 * pair, named after the methods rather than the field.
 */
public class ConfigDetailBean {
    /**
     * The field name starts with a capital letter, but the property name that comes from its
     * accessors does not. getAppLoanConfirm and setAppLoanConfirm give the bean property
     * appLoanConfirm. Code that looks the value up by field name must use AppLoanConfirm, while
     * code that goes through the accessors sees appLoanConfirm. The two spellings differ only in
     * the first letter.
     */
    private String AppLoanConfirm ;

    /**
     * Like every field in the class, this is a String that stays null until its setter runs.
     * Nothing in the code checks what it holds, whatever the trailing comment says.
     */
    private String creditUploadVideo;//拍摄接口

    private String creditGetQnToken;//上传至七牛token

    /**
     * This is separate from creditUserGetInfo and creditUserGetInfoV2 further down. The three
     * names differ in word order and suffix, and each has its own storage, so setting one leaves
     * the others as they were.
     */
    private String creditGetUserInfo;

    /**
     * This is one of two fields whose names start with edebit rather than credit; the other is
     * edebitAppIdentityVerify. The prefix changes only the accessor names, getEdebitAppCheckLoan
     * and setEdebitAppCheckLoan, and has no effect on how the value is stored.
     */
    private String edebitAppCheckLoan;

    private String creditSwitchTab;//切换TAB

    private String edebitAppIdentityVerify;//身份认证

    private String creditAppCompareContacts;

    private String creditLoanGetMyOtherOrders;//历史借款

    private String creditAddFingerInfo;//提交本机应用信息到服务器备查

    private String creditCardGetVerificationResult;//获取用户校验结果

    /**
     * This is independent of creditCardGetVerificationStep declared below. The V2 suffix only
     * makes it a different property. Code that switches from one to the other must set and read
     * the new name on both sides, or it will get null.
     */
    private String creditCardGetVerificationStepV2;//获取用户校验的情况

    private String creditGetImageCaptcha;//图片验证码

    private String creditCheckCaptchaSendMessage;

    private String creditLoginNew;//新用户登录

    private String creditRegisterNew;//新用户注册

    private String creditIsExistCoupon;//判断用户是否有可用的优惠券

    /**
     * This shares no storage with creditAppIndex or creditAppMultiIndex. Each of the three
     * index-named properties is set and read on its own.
     */
    private String creditAppIndexAppV2;

    /**
     * This is paired by name with creditLoanGetMyOrders, but the two are not linked. Filling only
     * the older one leaves getCreditLoanGetMyOrdersV2 returning null.
     */
    private String creditLoanGetMyOrdersV2;

    private String creditAppDetail;

    private String creditCreditInfoUserVerify;

    /**
     * The casing differs between related fields. This property and creditUserSetPaypassword spell
     * Paypassword with a lower-case p, while creditUserResetPayPassword uses PayPassword. A lookup
     * by accessor or property name must match each spelling exactly.
     */
    private String creditUserChangePaypassword;//支付密码设置

    private String creditCardGetVerificationStep;

    /**
     * This is distinct from creditCardGetVerificationInfo. The Extend suffix makes a separate
     * property with its own null default.
     */
    private String creditCardGetVerificationInfoExtend;

    /**
     * This field also starts with a capital letter. Its accessors expose it as property
     * appCreditCard, in the same way AppLoanConfirm becomes appLoanConfirm.
     */
    private String AppCreditCard;

    private String creditAppGetSendCode;

    private String creditAppIndex;

    private String creditAppMultiIndex;

    private String creditUserLogin;

    private String creditUserQuickLogin;//快捷登录

    private String creditUserLogout;

    private String creditUserRegister;

    private String creditUserRegGetCode;

    private String creditUserChangePwd;

    private String creditUserResetPwdCode;

    private String creditUserVerifyResetPassword;

    private String creditUserResetPassword;

    private String creditCardGetVerificationInfo;

    private String creditPictureGetPicList;//获取上传图片列表

    private String creditPictureUploadImage;//上传图片

    private String creditCardSaveWorkInfo;//保存用户工作信息

    private String creditCardGetCardInfo;//获取银行卡详情

    private String creditUserGetInfo;

    private String creditUserGetInfoV2;

    private String creditCardSavePersonInfo;//保存个人信息

    private String creditCardGetPersonInfo;//获取个人信息

    /**
     * This has the same trailing comment as creditCardSavePersonInfo, but it is a separate field
     * with its own accessors. A value set here is not visible through getCreditCardSavePersonInfo,
     * and the reverse also holds.
     */
    private String creditInfoSavePersonInfo;//保存个人信息

    private String creditCardGetContacts;//获取紧急联系人

    private String creditCardSaveContacts;//保存紧急联系人

    /**
     * This name has a capital L in UpLoad and no credit prefix, unlike creditInfoUploadContents.
     * Its property name is infoUpLoadContacts, so a lookup keyed on infoUploadContacts with a
     * lower-case l would not find it.
     */
    private String infoUpLoadContacts;

    /**
     * This is one of only two public fields, the other being creditLoanGetConfirmLoanV2. Callers
     * can assign it directly as well as through setCreditLoanGetConfirmLoan. Both write the same
     * field, and whichever runs last wins.
     */
    public String creditLoanGetConfirmLoan;

    private String creditZmMobileApi;//芝麻评级

    /**
     * This shares its trailing comment with creditZmMobileApi but is a separate property. The two
     * values are stored and returned independently.
     */
    private String creditZmMobileResultSave;//芝麻评级

    /**
     * Its getter and setter sit near the end of the class rather than next to this declaration.
     * Member order in Java has no effect on how they behave.
     */
    private String creditGetQueue;//获取队列

    private String creditGetOpenId;//获取用户与公众号的openid

    private String creditCardBankCardInfo;

    private String creditCardGetWorkInfo;//获取用户工作信息

    private String creditCardGetCode;//获取短信验证码

    private String creditCardAddBankCard;//绑定银行卡支付

    private String creditLoanConfirmFailedLoan;

    private String creditLoanApplyLoan;//小额借款申请接口

    /**
     * The accessors for this field are among the last methods in the class. They behave like every
     * other pair here: a plain store and a plain return.
     */
    private String creditLoanApplyEscrowAccount;

    private String creditUserSetPaypassword;

    private String creditLoanGetMyLoan;

    private String creditInfoUploadLocation;//上传座标位置

    private String creditInfoUploadContents;//上传通讯录

    private String creditLoanGetMyOrders;

    private String creditInfoFeedback;//意见反馈

    private String creditAppDeviceReport;//上传设备信息

    private String creditUserResetPayPassword;//找回交易密码

    private String creditInfoCaptureAlipayInfoUpload;//上传支付宝账单

    private String noticePopBox;

    private String creditMyPacket;//我的红包

    private String creditInfoCaptureUpload;

    private String creditUpdateRedPacket;

    private String creditNoticeStartPop;//添加推送使用弹出框，查询是否弹出

    private String creditNoticePopList;

    private String creditHotDot;

    private String creditMyCouponList;//优惠券

    /**
     * This sits beside creditMyCouponList with the same trailing comment, but the two are
     * independent. A caller reading the V2 property gets null unless that exact property was set.
     */
    private String creditMyCouponListV2;//优惠券

    private String creditGetUserLoanList;

    private String creditCouponDeductible;//优惠券

    private String creditInfoCaptureInit;

    private String creditAppUserCreditTop;

    /**
     * This is close in name to creditPictureUploadImage but is a different property, Img versus
     * Image. Each holds its own value.
     */
    private String creditPictureUploadImg;

    private String creditAppActiveShow;

    private String creditTabBarList;

    private String creditCreditGetInviteLast;

    private String creditSendInviteSms;

    /**
     * This is the last field declared in the top block. Its accessors appear much later, after
     * those of creditLoanGetConfirmLoanV2.
     */
    private String creditJpushInfo;


    /**
     * This reads the capitalised field directly. No this qualifier is needed because no local name
     * hides it.
     */
    public String getAppLoanConfirm() {
        return AppLoanConfirm;
    }

    /**
     * The parameter appLoanConfirm and the field AppLoanConfirm differ only in the case of the
     * first letter. Java names are case-sensitive, so this plain assignment writes the field. If
     * the parameter were renamed to match the field exactly, this line would assign the parameter
     * to itself and leave the field null.
     */
    public void setAppLoanConfirm(String appLoanConfirm) {
        AppLoanConfirm = appLoanConfirm;
    }

    public String getCreditUploadVideo() {
        return creditUploadVideo;
    }

    /**
     * This stores the reference as given. Java strings are immutable, so the caller cannot change
     * the stored text afterwards; only another call to this setter replaces it. Passing null
     * returns the property to its initial state.
     */
    public void setCreditUploadVideo(String creditUploadVideo) {
        this.creditUploadVideo = creditUploadVideo;
    }

    /**
     * This returns null until setCreditGetQnToken has been called with a non-null value. No
     * default is supplied anywhere in the class.
     */
    public String getCreditGetQnToken() {
        return creditGetQnToken;
    }

    public void setCreditGetQnToken(String creditGetQnToken) {
        this.creditGetQnToken = creditGetQnToken;
    }

    public String getCreditGetUserInfo() {
        return creditGetUserInfo;
    }

    public void setCreditGetUserInfo(String creditGetUserInfo) {
        this.creditGetUserInfo = creditGetUserInfo;
    }

    public String getEdebitAppCheckLoan() {
        return edebitAppCheckLoan;
    }

    public void setEdebitAppCheckLoan(String edebitAppCheckLoan) {
        this.edebitAppCheckLoan = edebitAppCheckLoan;
    }

    public String getCreditSwitchTab() {
        return creditSwitchTab;
    }

    public void setCreditSwitchTab(String creditSwitchTab) {
        this.creditSwitchTab = creditSwitchTab;
    }

    public String getEdebitAppIdentityVerify() {
        return edebitAppIdentityVerify;
    }

    public void setEdebitAppIdentityVerify(String edebitAppIdentityVerify) {
        this.edebitAppIdentityVerify = edebitAppIdentityVerify;
    }

    public String getCreditAppCompareContacts() {
        return creditAppCompareContacts;
    }

    public void setCreditAppCompareContacts(String creditAppCompareContacts) {
        this.creditAppCompareContacts = creditAppCompareContacts;
    }

    public String getCreditLoanGetMyOtherOrders() {
        return creditLoanGetMyOtherOrders;
    }

    public void setCreditLoanGetMyOtherOrders(String creditLoanGetMyOtherOrders) {
        this.creditLoanGetMyOtherOrders = creditLoanGetMyOtherOrders;
    }

    public String getCreditAddFingerInfo() {
        return creditAddFingerInfo;
    }

    public void setCreditAddFingerInfo(String creditAddFingerInfo) {
        this.creditAddFingerInfo = creditAddFingerInfo;
    }

    public String getCreditCardGetVerificationResult() {
        return creditCardGetVerificationResult;
    }

    public void setCreditCardGetVerificationResult(String creditCardGetVerificationResult) {
        this.creditCardGetVerificationResult = creditCardGetVerificationResult;
    }

    public String getCreditCardGetVerificationStepV2() {
        return creditCardGetVerificationStepV2;
    }

    public void setCreditCardGetVerificationStepV2(String creditCardGetVerificationStepV2) {
        this.creditCardGetVerificationStepV2 = creditCardGetVerificationStepV2;
    }

    public String getCreditGetImageCaptcha() {
        return creditGetImageCaptcha;
    }

    public void setCreditGetImageCaptcha(String creditGetImageCaptcha) {
        this.creditGetImageCaptcha = creditGetImageCaptcha;
    }

    public String getCreditCheckCaptchaSendMessage() {
        return creditCheckCaptchaSendMessage;
    }

    public void setCreditCheckCaptchaSendMessage(String creditCheckCaptchaSendMessage) {
        this.creditCheckCaptchaSendMessage = creditCheckCaptchaSendMessage;
    }

    public String getCreditLoginNew() {
        return creditLoginNew;
    }

    public void setCreditLoginNew(String creditLoginNew) {
        this.creditLoginNew = creditLoginNew;
    }

    public String getCreditRegisterNew() {
        return creditRegisterNew;
    }

    public void setCreditRegisterNew(String creditRegisterNew) {
        this.creditRegisterNew = creditRegisterNew;
    }

    public String getCreditIsExistCoupon() {
        return creditIsExistCoupon;
    }

    public void setCreditIsExistCoupon(String creditIsExistCoupon) {
        this.creditIsExistCoupon = creditIsExistCoupon;
    }

    public String getCreditAppIndexAppV2() {
        return creditAppIndexAppV2;
    }

    public void setCreditAppIndexAppV2(String creditAppIndexAppV2) {
        this.creditAppIndexAppV2 = creditAppIndexAppV2;
    }

    public String getCreditLoanGetMyOrdersV2() {
        return creditLoanGetMyOrdersV2;
    }

    public void setCreditLoanGetMyOrdersV2(String creditLoanGetMyOrdersV2) {
        this.creditLoanGetMyOrdersV2 = creditLoanGetMyOrdersV2;
    }

    public String getCreditAppDetail() {
        return creditAppDetail;
    }

    public void setCreditAppDetail(String creditAppDetail) {
        this.creditAppDetail = creditAppDetail;
    }

    public String getCreditCreditInfoUserVerify() {
        return creditCreditInfoUserVerify;
    }

    public void setCreditCreditInfoUserVerify(String creditCreditInfoUserVerify) {
        this.creditCreditInfoUserVerify = creditCreditInfoUserVerify;
    }

    public String getCreditUserChangePaypassword() {
        return creditUserChangePaypassword;
    }

    public void setCreditUserChangePaypassword(String creditUserChangePaypassword) {
        this.creditUserChangePaypassword = creditUserChangePaypassword;
    }

    public String getCreditCardGetVerificationStep() {
        return creditCardGetVerificationStep;
    }

    public void setCreditCardGetVerificationStep(String creditCardGetVerificationStep) {
        this.creditCardGetVerificationStep = creditCardGetVerificationStep;
    }

    public String getCreditCardGetVerificationInfoExtend() {
        return creditCardGetVerificationInfoExtend;
    }

    public void setCreditCardGetVerificationInfoExtend(String creditCardGetVerificationInfoExtend) {
        this.creditCardGetVerificationInfoExtend = creditCardGetVerificationInfoExtend;
    }

    /**
     * This returns the capitalised AppCreditCard field. The property name that tools derive from
     * this method is appCreditCard.
     */
    public String getAppCreditCard() {
        return AppCreditCard;
    }

    /**
     * As in setAppLoanConfirm, the parameter differs from the field only by case. That is why the
     * assignment needs no this prefix yet still reaches the field.
     */
    public void setAppCreditCard(String appCreditCard) {
        AppCreditCard = appCreditCard;
    }

    public String getCreditAppGetSendCode() {
        return creditAppGetSendCode;
    }

    public void setCreditAppGetSendCode(String creditAppGetSendCode) {
        this.creditAppGetSendCode = creditAppGetSendCode;
    }

    public String getCreditAppIndex() {
        return creditAppIndex;
    }

    public void setCreditAppIndex(String creditAppIndex) {
        this.creditAppIndex = creditAppIndex;
    }

    public String getCreditAppMultiIndex() {
        return creditAppMultiIndex;
    }

    public void setCreditAppMultiIndex(String creditAppMultiIndex) {
        this.creditAppMultiIndex = creditAppMultiIndex;
    }

    public String getCreditUserLogin() {
        return creditUserLogin;
    }

    public void setCreditUserLogin(String creditUserLogin) {
        this.creditUserLogin = creditUserLogin;
    }

    public String getCreditUserQuickLogin() {
        return creditUserQuickLogin;
    }

    public void setCreditUserQuickLogin(String creditUserQuickLogin) {
        this.creditUserQuickLogin = creditUserQuickLogin;
    }

    public String getCreditUserLogout() {
        return creditUserLogout;
    }

    public void setCreditUserLogout(String creditUserLogout) {
        this.creditUserLogout = creditUserLogout;
    }

    public String getCreditUserRegister() {
        return creditUserRegister;
    }

    public void setCreditUserRegister(String creditUserRegister) {
        this.creditUserRegister = creditUserRegister;
    }

    public String getCreditUserRegGetCode() {
        return creditUserRegGetCode;
    }

    public void setCreditUserRegGetCode(String creditUserRegGetCode) {
        this.creditUserRegGetCode = creditUserRegGetCode;
    }

    public String getCreditUserChangePwd() {
        return creditUserChangePwd;
    }

    public void setCreditUserChangePwd(String creditUserChangePwd) {
        this.creditUserChangePwd = creditUserChangePwd;
    }

    public String getCreditUserResetPwdCode() {
        return creditUserResetPwdCode;
    }

    public void setCreditUserResetPwdCode(String creditUserResetPwdCode) {
        this.creditUserResetPwdCode = creditUserResetPwdCode;
    }

    public String getCreditUserVerifyResetPassword() {
        return creditUserVerifyResetPassword;
    }

    public void setCreditUserVerifyResetPassword(String creditUserVerifyResetPassword) {
        this.creditUserVerifyResetPassword = creditUserVerifyResetPassword;
    }

    public String getCreditUserResetPassword() {
        return creditUserResetPassword;
    }

    public void setCreditUserResetPassword(String creditUserResetPassword) {
        this.creditUserResetPassword = creditUserResetPassword;
    }

    public String getCreditCardGetVerificationInfo() {
        return creditCardGetVerificationInfo;
    }

    public void setCreditCardGetVerificationInfo(String creditCardGetVerificationInfo) {
        this.creditCardGetVerificationInfo = creditCardGetVerificationInfo;
    }

    public String getCreditPictureGetPicList() {
        return creditPictureGetPicList;
    }

    public void setCreditPictureGetPicList(String creditPictureGetPicList) {
        this.creditPictureGetPicList = creditPictureGetPicList;
    }

    public String getCreditPictureUploadImage() {
        return creditPictureUploadImage;
    }

    public void setCreditPictureUploadImage(String creditPictureUploadImage) {
        this.creditPictureUploadImage = creditPictureUploadImage;
    }

    public String getCreditCardSaveWorkInfo() {
        return creditCardSaveWorkInfo;
    }

    public void setCreditCardSaveWorkInfo(String creditCardSaveWorkInfo) {
        this.creditCardSaveWorkInfo = creditCardSaveWorkInfo;
    }

    public String getCreditCardGetWorkInfo() {
        return creditCardGetWorkInfo;
    }

    public void setCreditCardGetWorkInfo(String creditCardGetWorkInfo) {
        this.creditCardGetWorkInfo = creditCardGetWorkInfo;
    }

    public String getCreditCardGetCardInfo() {
        return creditCardGetCardInfo;
    }

    public void setCreditCardGetCardInfo(String creditCardGetCardInfo) {
        this.creditCardGetCardInfo = creditCardGetCardInfo;
    }

    public String getCreditUserGetInfo() {
        return creditUserGetInfo;
    }

    public void setCreditUserGetInfo(String creditUserGetInfo) {
        this.creditUserGetInfo = creditUserGetInfo;
    }

    public String getCreditUserGetInfoV2() {
        return creditUserGetInfoV2;
    }

    public void setCreditUserGetInfoV2(String creditUserGetInfoV2) {
        this.creditUserGetInfoV2 = creditUserGetInfoV2;
    }

    public String getCreditCardSavePersonInfo() {
        return creditCardSavePersonInfo;
    }

    public void setCreditCardSavePersonInfo(String creditCardSavePersonInfo) {
        this.creditCardSavePersonInfo = creditCardSavePersonInfo;
    }

    public String getCreditCardGetPersonInfo() {
        return creditCardGetPersonInfo;
    }

    public void setCreditCardGetPersonInfo(String creditCardGetPersonInfo) {
        this.creditCardGetPersonInfo = creditCardGetPersonInfo;
    }

    public String getCreditInfoSavePersonInfo() {
        return creditInfoSavePersonInfo;
    }

    public void setCreditInfoSavePersonInfo(String creditInfoSavePersonInfo) {
        this.creditInfoSavePersonInfo = creditInfoSavePersonInfo;
    }

    public String getCreditCardGetContacts() {
        return creditCardGetContacts;
    }

    public void setCreditCardGetContacts(String creditCardGetContacts) {
        this.creditCardGetContacts = creditCardGetContacts;
    }

    public String getCreditCardSaveContacts() {
        return creditCardSaveContacts;
    }

    public void setCreditCardSaveContacts(String creditCardSaveContacts) {
        this.creditCardSaveContacts = creditCardSaveContacts;
    }

    public String getInfoUpLoadContacts() {
        return infoUpLoadContacts;
    }

    public void setInfoUpLoadContacts(String infoUpLoadContacts) {
        this.infoUpLoadContacts = infoUpLoadContacts;
    }

    /**
     * This returns the public field. Because the field can also be assigned directly, this getter
     * reflects any direct write as well as calls to the setter.
     */
    public String getCreditLoanGetConfirmLoan() {
        return creditLoanGetConfirmLoan;
    }

    /**
     * This writes the public field. Any later direct assignment to creditLoanGetConfirmLoan
     * overwrites what was set here.
     */
    public void setCreditLoanGetConfirmLoan(String creditLoanGetConfirmLoan) {
        this.creditLoanGetConfirmLoan = creditLoanGetConfirmLoan;
    }

    public String getCreditZmMobileApi() {
        return creditZmMobileApi;
    }

    public void setCreditZmMobileApi(String creditZmMobileApi) {
        this.creditZmMobileApi = creditZmMobileApi;
    }

    public String getCreditZmMobileResultSave() {
        return creditZmMobileResultSave;
    }

    public void setCreditZmMobileResultSave(String creditZmMobileResultSave) {
        this.creditZmMobileResultSave = creditZmMobileResultSave;
    }

    public String getCreditCardBankCardInfo() {
        return creditCardBankCardInfo;
    }

    public void setCreditCardBankCardInfo(String creditCardBankCardInfo) {
        this.creditCardBankCardInfo = creditCardBankCardInfo;
    }

    public String getCreditCardGetCode() {
        return creditCardGetCode;
    }

    public void setCreditCardGetCode(String creditCardGetCode) {
        this.creditCardGetCode = creditCardGetCode;
    }

    public String getCreditCardAddBankCard() {
        return creditCardAddBankCard;
    }

    public void setCreditCardAddBankCard(String creditCardAddBankCard) {
        this.creditCardAddBankCard = creditCardAddBankCard;
    }

    public String getCreditLoanConfirmFailedLoan() {
        return creditLoanConfirmFailedLoan;
    }

    public void setCreditLoanConfirmFailedLoan(String creditLoanConfirmFailedLoan) {
        this.creditLoanConfirmFailedLoan = creditLoanConfirmFailedLoan;
    }

    public String getCreditLoanApplyLoan() {
        return creditLoanApplyLoan;
    }

    public void setCreditLoanApplyLoan(String creditLoanApplyLoan) {
        this.creditLoanApplyLoan = creditLoanApplyLoan;
    }

    public String getCreditUserSetPaypassword() {
        return creditUserSetPaypassword;
    }

    public void setCreditUserSetPaypassword(String creditUserSetPaypassword) {
        this.creditUserSetPaypassword = creditUserSetPaypassword;
    }

    public String getCreditLoanGetMyLoan() {
        return creditLoanGetMyLoan;
    }

    public void setCreditLoanGetMyLoan(String creditLoanGetMyLoan) {
        this.creditLoanGetMyLoan = creditLoanGetMyLoan;
    }

    public String getCreditInfoUploadLocation() {
        return creditInfoUploadLocation;
    }

    public void setCreditInfoUploadLocation(String creditInfoUploadLocation) {
        this.creditInfoUploadLocation = creditInfoUploadLocation;
    }

    public String getCreditInfoUploadContents() {
        return creditInfoUploadContents;
    }

    public void setCreditInfoUploadContents(String creditInfoUploadContents) {
        this.creditInfoUploadContents = creditInfoUploadContents;
    }

    public String getCreditLoanGetMyOrders() {
        return creditLoanGetMyOrders;
    }

    public void setCreditLoanGetMyOrders(String creditLoanGetMyOrders) {
        this.creditLoanGetMyOrders = creditLoanGetMyOrders;
    }

    public String getCreditInfoFeedback() {
        return creditInfoFeedback;
    }

    public void setCreditInfoFeedback(String creditInfoFeedback) {
        this.creditInfoFeedback = creditInfoFeedback;
    }

    public String getCreditAppDeviceReport() {
        return creditAppDeviceReport;
    }

    public void setCreditAppDeviceReport(String creditAppDeviceReport) {
        this.creditAppDeviceReport = creditAppDeviceReport;
    }

    public String getCreditUserResetPayPassword() {
        return creditUserResetPayPassword;
    }

    public void setCreditUserResetPayPassword(String creditUserResetPayPassword) {
        this.creditUserResetPayPassword = creditUserResetPayPassword;
    }

    public String getCreditInfoCaptureAlipayInfoUpload() {
        return creditInfoCaptureAlipayInfoUpload;
    }

    public void setCreditInfoCaptureAlipayInfoUpload(String creditInfoCaptureAlipayInfoUpload) {
        this.creditInfoCaptureAlipayInfoUpload = creditInfoCaptureAlipayInfoUpload;
    }

    public String getNoticePopBox() {
        return noticePopBox;
    }

    public void setNoticePopBox(String noticePopBox) {
        this.noticePopBox = noticePopBox;
    }

    public String getCreditMyPacket() {
        return creditMyPacket;
    }

    public void setCreditMyPacket(String creditMyPacket) {
        this.creditMyPacket = creditMyPacket;
    }

    public String getCreditInfoCaptureUpload() {
        return creditInfoCaptureUpload;
    }

    public void setCreditInfoCaptureUpload(String creditInfoCaptureUpload) {
        this.creditInfoCaptureUpload = creditInfoCaptureUpload;
    }

    public String getCreditUpdateRedPacket() {
        return creditUpdateRedPacket;
    }

    public void setCreditUpdateRedPacket(String creditUpdateRedPacket) {
        this.creditUpdateRedPacket = creditUpdateRedPacket;
    }

    public String getCreditNoticeStartPop() {
        return creditNoticeStartPop;
    }

    public void setCreditNoticeStartPop(String creditNoticeStartPop) {
        this.creditNoticeStartPop = creditNoticeStartPop;
    }

    public String getCreditNoticePopList() {
        return creditNoticePopList;
    }

    public void setCreditNoticePopList(String creditNoticePopList) {
        this.creditNoticePopList = creditNoticePopList;
    }

    public String getCreditHotDot() {
        return creditHotDot;
    }

    public void setCreditHotDot(String creditHotDot) {
        this.creditHotDot = creditHotDot;
    }

    public String getCreditMyCouponList() {
        return creditMyCouponList;
    }

    public void setCreditMyCouponList(String creditMyCouponList) {
        this.creditMyCouponList = creditMyCouponList;
    }

    public String getCreditMyCouponListV2() {
        return creditMyCouponListV2;
    }

    public void setCreditMyCouponListV2(String creditMyCouponListV2) {
        this.creditMyCouponListV2 = creditMyCouponListV2;
    }

    public String getCreditGetUserLoanList() {
        return creditGetUserLoanList;
    }

    public void setCreditGetUserLoanList(String creditGetUserLoanList) {
        this.creditGetUserLoanList = creditGetUserLoanList;
    }

    public String getCreditCouponDeductible() {
        return creditCouponDeductible;
    }

    public void setCreditCouponDeductible(String creditCouponDeductible) {
        this.creditCouponDeductible = creditCouponDeductible;
    }

    public String getCreditInfoCaptureInit() {
        return creditInfoCaptureInit;
    }

    public void setCreditInfoCaptureInit(String creditInfoCaptureInit) {
        this.creditInfoCaptureInit = creditInfoCaptureInit;
    }

    public String getCreditAppUserCreditTop() {
        return creditAppUserCreditTop;
    }

    public void setCreditAppUserCreditTop(String creditAppUserCreditTop) {
        this.creditAppUserCreditTop = creditAppUserCreditTop;
    }

    public String getCreditPictureUploadImg() {
        return creditPictureUploadImg;
    }

    public void setCreditPictureUploadImg(String creditPictureUploadImg) {
        this.creditPictureUploadImg = creditPictureUploadImg;
    }

    public String getCreditAppActiveShow() {
        return creditAppActiveShow;
    }

    public void setCreditAppActiveShow(String creditAppActiveShow) {
        this.creditAppActiveShow = creditAppActiveShow;
    }

    public String getCreditTabBarList() {
        return creditTabBarList;
    }

    public void setCreditTabBarList(String creditTabBarList) {
        this.creditTabBarList = creditTabBarList;
    }

    public String getCreditCreditGetInviteLast() {
        return creditCreditGetInviteLast;
    }

    public void setCreditCreditGetInviteLast(String creditCreditGetInviteLast) {
        this.creditCreditGetInviteLast = creditCreditGetInviteLast;
    }

    public String getCreditSendInviteSms() {
        return creditSendInviteSms;
    }

    public void setCreditSendInviteSms(String creditSendInviteSms) {
        this.creditSendInviteSms = creditSendInviteSms;
    }

    /**
     * The accessors for creditGetQueue and creditGetOpenId are grouped here, away from their field
     * declarations near the top. They still read and write those same fields.
     */
    public String getCreditGetQueue() {
        return creditGetQueue;
    }

    public void setCreditGetQueue(String creditGetQueue) {
        this.creditGetQueue = creditGetQueue;
    }

    public String getCreditGetOpenId() {
        return creditGetOpenId;
    }

    public void setCreditGetOpenId(String creditGetOpenId) {
        this.creditGetOpenId = creditGetOpenId;
    }

    /**
     * This refers to creditUserRefreshCaptcha, which is declared after this method. Java lets
     * methods use fields declared anywhere in the class, so the order is legal, and the field
     * stays null until the setter runs.
     */
    public String getCreditUserRefreshCaptcha() {
        return creditUserRefreshCaptcha;
    }

    public void setCreditUserRefreshCaptcha(String creditUserRefreshCaptcha) {
        this.creditUserRefreshCaptcha = creditUserRefreshCaptcha;
    }

    /**
     * This is declared between accessor pairs rather than with the other fields. Its position does
     * not affect its null default or its visibility to the methods above.
     */
    private String creditUserRefreshCaptcha;//刷新验证码
    public String getCreditUserCheckGetCaptcha() {
        return creditUserCheckGetCaptcha;
    }

    public void setCreditUserCheckGetCaptcha(String creditUserCheckGetCaptcha) {
        this.creditUserCheckGetCaptcha = creditUserCheckGetCaptcha;
    }

    /**
     * Like the field above, this is placed after its own getter and setter, and the accessors work
     * regardless of that order.
     */
    private String creditUserCheckGetCaptcha;//校验验证码并获取验证码

    public String getCreditUserCheckResetPasswordCode() {
        return creditUserCheckResetPasswordCode;
    }

    public void setCreditUserCheckResetPasswordCode(String creditUserCheckResetPasswordCode) {
        this.creditUserCheckResetPasswordCode = creditUserCheckResetPasswordCode;
    }

    /**
     * This is also placed below its accessors. Its property, creditUserCheckResetPasswordCode, is
     * separate from creditUserResetPwdCode and creditUserVerifyResetPassword, and the three do not
     * share a value.
     */
    private String creditUserCheckResetPasswordCode;//重置密码短信验证





    /**
     * This reads creditAppFeeDetail, declared just below, and returns null until the setter is
     * called.
     */
    public String getCreditAppFeeDetail() {
        return creditAppFeeDetail;
    }

    public void setCreditAppFeeDetail(String creditAppFeeDetail) {
        this.creditAppFeeDetail = creditAppFeeDetail;
    }

    /**
     * This field is private, like all fields here except the two public ones, so only the accessor
     * pair above can reach it.
     */
    private String creditAppFeeDetail;

    /**
     * This returns the public creditLoanGetConfirmLoanV2 field, which is separate from
     * creditLoanGetConfirmLoan. Setting the older property leaves this one unchanged.
     */
    public String getCreditLoanGetConfirmLoanV2() {
        return creditLoanGetConfirmLoanV2;
    }

    public void setCreditLoanGetConfirmLoanV2(String creditLoanGetConfirmLoanV2) {
        this.creditLoanGetConfirmLoanV2 = creditLoanGetConfirmLoanV2;
    }

    /**
     * This is the second of the two public fields. Like creditLoanGetConfirmLoan, it can be
     * assigned directly without setCreditLoanGetConfirmLoanV2, and both paths change the same
     * storage.
     */
    public String creditLoanGetConfirmLoanV2;


    /**
     * These are the accessors for creditJpushInfo, whose field is declared with the others near
     * the top.
     */
    public String getCreditJpushInfo() {
        return creditJpushInfo;
    }

    public void setCreditJpushInfo(String creditJpushInfo) {
        this.creditJpushInfo = creditJpushInfo;
    }


    /**
     * This reads creditLoanApplyEscrowAccount, which the setter below writes. Both work on the
     * single field declared near the top.
     */
    public String getCreditLoanApplyEscrowAccount() {
        return creditLoanApplyEscrowAccount;
    }

    public void setCreditLoanApplyEscrowAccount(String creditLoanApplyEscrowAccount) {
        this.creditLoanApplyEscrowAccount = creditLoanApplyEscrowAccount;
    }

    /**
     * These are the accessors for creditCardGetVerificationMore, whose field follows them. It
     * belongs to the group of creditCardGetVerification names, and like Step, StepV2, Result, Info
     * and InfoExtend it keeps its own value.
     */
    public String getCreditCardGetVerificationMore() {
        return creditCardGetVerificationMore;
    }

    public void setCreditCardGetVerificationMore(String creditCardGetVerificationMore) {
        this.creditCardGetVerificationMore = creditCardGetVerificationMore;
    }

    /**
     * This is the last field in the class and starts as null like the rest. A new property follows
     * the same pattern: a private String field plus a get/set pair whose names match it, since the
     * property name comes from the method names.
     */
    private String creditCardGetVerificationMore;
}
