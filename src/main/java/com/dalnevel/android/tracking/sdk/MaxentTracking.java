/*
 * Exposes a static API that turns app events into records and hands each one to the TrackingCore
 * singleton for sending. init or initWithUrl passes the context, the track id and an optional
 * endpoint to the core. The setters store the retry count and the per-event success and error
 * handlers in static fields of Constant, which every caller shares, so the last write wins. Each
 * report method fills a builder with the event type, the api key, the session, the user id and a
 * timestamp read from the core at call time, adds its own arguments, and sends the record's
 * toString as the payload. All report and factory methods catch any exception and log it, so
 * failures never reach the caller.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.util.Log;

import com.dalnevel.android.tracking.common.DefaultTools;
import com.dalnevel.android.tracking.separate.Checker;
import com.dalnevel.avsc.Act2;
import com.dalnevel.avsc.AddItem;
import com.dalnevel.avsc.Address;
import com.dalnevel.avsc.CreateAccount;
import com.dalnevel.avsc.CreateContent;
import com.dalnevel.avsc.CreateOrder;
import com.dalnevel.avsc.Customize;
import com.dalnevel.avsc.DeleteItem;
import com.dalnevel.avsc.Inactive;
import com.dalnevel.avsc.Item;
import com.dalnevel.avsc.Login;
import com.dalnevel.avsc.Logout;
import com.dalnevel.avsc.PaymentMethod;
import com.dalnevel.avsc.SendMessage;
import com.dalnevel.avsc.SubmitReview;
import com.dalnevel.avsc.Transaction;
import com.dalnevel.avsc.UpdateAccount;
import com.dalnevel.avsc.UpdateOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maxent 统计接口
 */
public class MaxentTracking {
	/**
	 * 初始化，使用默认上报地址
	 *
	 * @param activity :上下文
	 * @param tid      :接入成功后分配的统计码
	 */
	public static void init(Context activity, String tid) {
		// Passes a null url, so TrackingCore.init chooses the endpoint itself. initWithUrl makes
		// the same call with a url from the caller. Nothing is caught here, so an exception thrown
		// by the core reaches the app.
		TrackingCore.getInstance().init(activity, tid, null);
	}

	/**
	 * 初始化，使用指定的上报地址
	 *
	 * @param activity
	 * @param tid
	 * @param url
	 */
	public static void initWithUrl(Context activity, String tid, String url) {
		// The url is forwarded exactly as given, with no format or null check at this level. A
		// null url makes this call the same as init.
		TrackingCore.getInstance().init(activity, tid, url);
	}

	/**
	 * 设置重试次数，负数时保持原值
	 */
	public static void setTransParam(int retryTimes) {
		// Only negative values are ignored, so zero is accepted and stored. For example, with a
		// current value of 3, setTransParam(-1) keeps 3 and setTransParam(0) sets 0. The value
		// lives in one static field, so it applies to every later send until it is changed again.
		Constant.retryTimes = retryTimes < 0 ? Constant.retryTimes : retryTimes;
	}

	/**
	 * @param successHandlerType    事件类型
	 * @param networkSuccessHandler 成功回调函数，使用前手动实现该接口，在其中编写具体成功后的执行内容
	 */
	public static void setTransSuccessHandler(NetworkSuccessHandler.SuccessHandlerType successHandlerType, NetworkSuccessHandler networkSuccessHandler) {
		// Each case writes exactly one static slot in Constant and overwrites any handler already
		// there. A null handler is stored as given, which clears that slot. A null
		// successHandlerType makes the enum switch throw NullPointerException, and nothing here
		// catches it.
		switch (successHandlerType) {
			case activation:
				Constant.activationSuccessHandler = networkSuccessHandler;
				break;
			case createAccount:
				Constant.createAccountSuccessHandler = networkSuccessHandler;
				break;
			case login:
				Constant.loginSuccessHandler = networkSuccessHandler;
				break;
			case transaction:
				Constant.transactionSuccessHandler = networkSuccessHandler;
				break;
			case updateAccouont:
				Constant.updateAccountSuccessHandler = networkSuccessHandler;
				break;
			case logout:
				Constant.logoutSuccessHandler = networkSuccessHandler;
				break;
			case customizeEvent:
				Constant.customizeEventSuccessHandler = networkSuccessHandler;
				break;
			// all writes the same handler into all seven slots. It then falls into the empty
			// default, which does nothing, so the missing break has no further effect.
			case all:
				Constant.activationSuccessHandler = networkSuccessHandler;
				Constant.createAccountSuccessHandler = networkSuccessHandler;
				Constant.loginSuccessHandler = networkSuccessHandler;
				Constant.transactionSuccessHandler = networkSuccessHandler;
				Constant.updateAccountSuccessHandler = networkSuccessHandler;
				Constant.logoutSuccessHandler = networkSuccessHandler;
				Constant.customizeEventSuccessHandler = networkSuccessHandler;
			default:
		}
	}

	/**
	 * 为事件设置网络错误回调
	 *
	 * @param errorHandlerType
	 * @param networkErrorHandler
	 */
	public static void setTransErrorHandler(NetworkErrorHandler.ErrorHandlerType errorHandlerType, NetworkErrorHandler networkErrorHandler) {
		// Mirrors setTransSuccessHandler but writes the separate error slots. Setting an error
		// handler leaves the success handler for the same event untouched, and the reverse also
		// holds. A null type throws here as well.
		switch (errorHandlerType) {
			case activation:
				Constant.activationErrorHandler = networkErrorHandler;
				break;
			case createAccount:
				Constant.createAccountErrorHandler = networkErrorHandler;
				break;
			case login:
				Constant.loginErrorHandler = networkErrorHandler;
				break;
			case transaction:
				Constant.transactionErrorHandler = networkErrorHandler;
				break;
			case updateAccouont:
				Constant.updateAccountErrorHandler = networkErrorHandler;
				break;
			case logout:
				Constant.logoutErrorHandler = networkErrorHandler;
				break;
			case customizeEvent:
				Constant.customizeEventErrorHandler = networkErrorHandler;
				break;
			// Writes one handler into all seven error slots, then falls into the empty default
			// without any other effect.
			case all:
				Constant.activationErrorHandler = networkErrorHandler;
				Constant.createAccountErrorHandler = networkErrorHandler;
				Constant.loginErrorHandler = networkErrorHandler;
				Constant.transactionErrorHandler = networkErrorHandler;
				Constant.updateAccountErrorHandler = networkErrorHandler;
				Constant.logoutErrorHandler = networkErrorHandler;
				Constant.customizeEventErrorHandler = networkErrorHandler;
			default:
		}
	}

	/**
	 * 可选接口
	 * 设置用户标识
	 *
	 * @param uid 用户ID
	 */
	public static void setUserId(String uid) {
		// Unlike setSession, setChannel and setCurrency, this call has no try/catch, so any
		// exception from the core reaches the caller. Report methods that read the user id from
		// the core carry the last value set here.
		TrackingCore.getInstance().setUserId(uid);
	}

	/**
	 * 可选接口
	 * 设置会话ID
	 *
	 * @param ses 会话ID
	 */
	public static void setSession(String ses) {
		// An exception from the core is logged with its message and swallowed, so the caller gets
		// no sign that the session was not set.
		try {
			TrackingCore.getInstance().setSessionId(ses);
		} catch (final Exception e) {
			Log.e("maxent", "Error when setSession " + e.getMessage());
		}
	}

	/**
	 * 可选接口
	 * 设置分发渠道
	 *
	 * @param channel
	 */
	public static void setChannel(String channel) {
		// Any failure is only logged, in the same way as setSession. The channel string is
		// forwarded without checks.
		try {
			TrackingCore.getInstance().setChannel(channel);
		} catch (final Exception e) {
			Log.e("maxent", "Error when setChannel " + e.getMessage());
		}
	}

	/**
	 * 可选接口，设置币种类型
	 *
	 * @param currencyCode
	 */
	public static void setCurrency(String currencyCode) {
		// The code is forwarded unchecked. Every event builder in this class sets its currency
		// only from its own currency_code argument, not from this stored value.
		try {
			TrackingCore.getInstance().setCurrency(currencyCode);
		} catch (final Exception e) {
			Log.e("maxent", "Error when setCurrency " + e.getMessage());
		}
	}

	/**
	 * Instance method, so it needs a MaxentTracking object even though everything else is static.
	 * It returns the same core value that activation embeds as tact.
	 */
	@Deprecated
	public String getTact() {
		return TrackingCore.getInstance().getTact();
	}

	/**
	 * Converts the boolean from Checker.isRooted to the strings "true" or "false". activation
	 * sends the same check as a boolean field named privileged.
	 */
	@Deprecated
	public String getPrivilege() {
		return Checker.isRooted() ? "true" : "false";
	}

	/**
	 * 上报app激活
	 *
	 * @param trackId 统计码
	 */
	public static void activation(String trackId, Map<String, String> fields) {
		// The builder is declared before the try but is used only inside it. Every step, including
		// build, is inside the try, so a failure at any setter drops the whole event and only logs
		// it.
		Act2.Builder act2Builder = null;
		try {
			act2Builder = Act2.newBuilder();
			// The record type and the event name passed to sendMessage below are both "active".
			// The builder methods ending in $1 are called the same way as the other setters here.
			act2Builder.setType$1("active");
			act2Builder.setApiKey$1(TrackingCore.getInstance().getTid());
			// The user id, session and tact come from the core rather than from arguments, so set
			// them before calling activation if the event must carry them.
			act2Builder.setUserId$1(TrackingCore.getInstance().getUserId());
			act2Builder.setSessionId$1(TrackingCore.getInstance().getSessionId());
			act2Builder.setTact$1(TrackingCore.getInstance().getTact());
			// Root status is checked again on every call, at send time, rather than once during
			// init.
			act2Builder.setPrivileged$1(Checker.isRooted());
			// The caller's map is handed to the builder unchanged, so keys and values are whatever
			// the caller supplied, and null is passed straight through.
			act2Builder.setFields$1(fields);
			act2Builder.setTimestamp$1(TrackingCore.getInstance().getTimestamp());
			final Act2 act2 = act2Builder.build();
			// The arguments to sendMessage are the event name, the caller's trackId, the order id,
			// the money and the payload. The api key inside the record comes from the core's tid,
			// so the two codes can differ if the caller passes a different trackId.
			TrackingCore.getInstance().sendMessage("active", trackId, null, null, act2.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when activation " + e.getMessage());
		}
	}

	/**
	 * 上报app激活
	 *
	 * @param trackId 统计码
	 */
	@Deprecated
	public static void reportActivation(String trackId) {
		try {
			// Legacy path that sends numeric codes instead of event names: "0" activation, "1"
			// registration, "2" trade, "99" user event. This one sends no payload at all.
			TrackingCore.getInstance().sendMessage("0", trackId, null, null, null);
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportActive " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报注册
	 *
	 * @param trackId  统计码
	 * @param userData 用户自定义数据，可为null
	 */
	@Deprecated
	public static void reportRegistration(String trackId, String userData) {
		try {
			// userData is sent as the raw payload string with no record around it. A null value
			// goes through as a null payload.
			TrackingCore.getInstance().sendMessage("1", trackId, null, null, userData);
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportRegister " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报交易
	 *
	 * @param trackId
	 * @param orderId
	 * @param money
	 */
	@Deprecated
	public static void reportTrade(String trackId, String orderId, String money) {
		try {
			// This is the only method that fills the order id and money slots of sendMessage.
			// Every builder-based method passes null there and puts these values inside the record
			// instead. Money is sent as the caller's string, unparsed.
			TrackingCore.getInstance().sendMessage("2", trackId, orderId, money, null);
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportTrace " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报用户事件
	 *
	 * @param trackId 统计码
	 * @param message 上报的信息
	 */
	@Deprecated
	public static void reportUserEvent(String trackId, String message) {
		try {
			// The message is the whole payload under code "99". No api key, session or timestamp
			// is added here.
			TrackingCore.getInstance().sendMessage("99", trackId, null, null, message);
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportUserEvent " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报用户自定义事件
	 *
	 * @param trackId 统计码
	 * @param event   上报的信息
	 * @param label   未使用
	 */
	@Deprecated
	public static void reportUserEvent(String trackId, String event, String label) {
		try {
			// Only event is forwarded, so two calls that differ only in label send identical
			// messages.
			TrackingCore.getInstance().sendMessage("99", trackId, null, null, event);
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportUserEvent " + e.getMessage());
		}
	}

	/**
	 * Builds the same record as activation and sends it the same way. For equal inputs the output
	 * is identical; only the log text on failure differs.
	 */
	@Deprecated
	public static void reportAct2Event(String trackId, Map<String, String> fields) {
		try {
			Act2.Builder act2Builder = null;
			act2Builder = Act2.newBuilder();
			act2Builder.setType$1("active");
			act2Builder.setApiKey$1(TrackingCore.getInstance().getTid());
			act2Builder.setUserId$1(TrackingCore.getInstance().getUserId());
			act2Builder.setSessionId$1(TrackingCore.getInstance().getSessionId());
			act2Builder.setTact$1(TrackingCore.getInstance().getTact());
			act2Builder.setPrivileged$1(Checker.isRooted());
			act2Builder.setFields$1(fields);
			act2Builder.setTimestamp$1(TrackingCore.getInstance().getTimestamp());
			final Act2 act2 = act2Builder.build();
			TrackingCore.getInstance().sendMessage("active", trackId, null, null, act2.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportAct2Event " + e.getMessage());
		}
	}

	/**
	 * @param trackId （通码）
	 * @param item    （商品）
	 * @param fields  （自定义参数）
	 * @Description 记录商品信息添加到购物车事件
	 */
	@Deprecated
	public static void reportAddItemEvent(String trackId, Item item, Map<String, String> fields) {
		// The type string and the event name are both "add_item_to_cart". The Item is stored
		// whole, and it may be null if createItem failed, because null is passed straight to the
		// builder.
		try {
			AddItem.Builder addItemBuilder = null;
			addItemBuilder = AddItem.newBuilder();
			addItemBuilder.setType$1("add_item_to_cart");
			addItemBuilder.setApiKey$1(TrackingCore.getInstance().getTid());
			addItemBuilder.setUserId$1(TrackingCore.getInstance().getUserId());
			addItemBuilder.setSessionId$1(TrackingCore.getInstance().getSessionId());
			addItemBuilder.setItem$1(item);
			addItemBuilder.setFields$1(fields);
			addItemBuilder.setTimestamp$1(TrackingCore.getInstance().getTimestamp());
			final AddItem addItem = addItemBuilder.build();
			TrackingCore.getInstance().sendMessage("add_item_to_cart", trackId, null, null, addItem.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportAddItemEvent " + e.getMessage());
		}
	}

	public static void reportCreateAccountEvent(String trackId, String user_id, String user_email,
												String name, String phone, String referrer_user_id, List<PaymentMethod> payment_methods,
												Address billing_address, String social_sign_on_type, String work_phone,
												String location, Boolean mail_confirmed, Boolean phone_confirmed, Map<String, String> fields) {
		reportCreateAccountEvent(trackId, user_id, user_email, name, phone, referrer_user_id, payment_methods,
				billing_address, social_sign_on_type, work_phone, location, mail_confirmed, phone_confirmed, null, fields);
	}

	/**
	 * @param trackId              （通码）
	 * @param user_id              （用户id）
	 * @param user_email           （邮箱）
	 * @param name                 （姓名）
	 * @param phone                （手机号码）
	 * @param referrer_user_id     （推荐人用户id）
	 * @param mail_confirmed       （邮箱确认）
	 * @param phone_confirmed      （手机确认）
	 * @param fields               （自定义参数）
	 * @param billing_address      （支付地址信息）
	 * @param payment_methods      （支付列表信息）
	 * @param personal_id          （个人id证件号）
	 * @param location             （地址信息）
	 * @param social_sign_on_type  （第三方登陆信息）
	 * @param work_phone           （工作电话）
	 * @Description 新注册账号事件
	 */
	@Deprecated
	public static void reportCreateAccountEvent(String trackId, String user_id, String user_email,
												String name, String phone, String referrer_user_id, List<PaymentMethod> payment_methods,
												Address billing_address, String social_sign_on_type, String work_phone,
												String location, Boolean mail_confirmed, Boolean phone_confirmed, String personal_id, Map<String, String> fields) {
		// The user id here comes from the user_id argument, not from the core, so the value from
		// setUserId does not appear in create_account events. Every other field is copied from its
		// argument, apart from the api key, the session and the timestamp.
		try {
			CreateAccount.Builder createAccountBuilder = null;
			createAccountBuilder = CreateAccount.newBuilder();
			createAccountBuilder.setType$1("create_account");
			createAccountBuilder.setApiKey$1(TrackingCore.getInstance().getTid());
			createAccountBuilder.setUserId$1(user_id);
			createAccountBuilder.setSessionId$1(TrackingCore.getInstance().getSessionId());
			createAccountBuilder.setUserEmail$1(user_email);
			createAccountBuilder.setName$1(name);
			createAccountBuilder.setPhone$1(phone);
			createAccountBuilder.setReferrerUserId$1(referrer_user_id);
			// The payment list is passed through as given. The S variant instead always builds a
			// one-element list from a card number.
			createAccountBuilder.setPaymentMethods$1(payment_methods);
			createAccountBuilder.setBillingAddress$1(billing_address);
			createAccountBuilder.setSocialSignOnType$1(social_sign_on_type);
			createAccountBuilder.setWorkPhone$1(work_phone);
			createAccountBuilder.setLocation$1(location);
			createAccountBuilder.setMailConfirmed$1(mail_confirmed);
			createAccountBuilder.setPhoneConfirmed$1(phone_confirmed);
			createAccountBuilder.setFields$1(fields);
			createAccountBuilder.setTimestamp$1(TrackingCore.getInstance().getTimestamp());
			createAccountBuilder.setPersonalId$1(personal_id);
			final CreateAccount createAccount = createAccountBuilder.build();
			TrackingCore.getInstance().sendMessage("create_account", trackId, null, null, createAccount.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportCreateAccountEvent " + e.getMessage());
		}
	}

	/**
	 * @param trackId             （通码）
	 * @param user_id             （用户id）
	 * @param name                （姓名）
	 * @param personal_id         （个人id证件号）
	 * @param user_email          （邮箱）
	 * @param phone               （手机号码）
	 * @param billing_address     （支付地址信息）
	 * @param social_sign_on_type （第三方登陆信息）
	 * @param referrer_user_id    （推荐人用户id）
	 * @param location            （地址信息）
	 * @param work_phone          （工作电话）
	 * @param fields              （自定义参数）
	 * @param mail_confirmed      （邮箱确认 true or false）
	 * @param phone_confirmed     （手机确认 true or false）
	 * @param cardNo              （银行卡号）
	 * @Description 新注册账号事件
	 */

	public static void reportCreateAccountEventS(String trackId, String user_id, String name,
												 String personal_id, String user_email, String phone, String referrer_user_id,
												 Address billing_address, SocialSignOnType social_sign_on_type, String location,
												 String work_phone, Boolean mail_confirmed, Boolean phone_confirmed, String cardNo, Map<String, String> fields) {
		// Same record as reportCreateAccountEvent, with two differences: a card number in place of
		// a payment list, and a SocialSignOnType enum in place of a free string.
		try {
			CreateAccount.Builder createAccountBuilder = null;
			createAccountBuilder = CreateAccount.newBuilder();
			createAccountBuilder.setType$1("create_account");
			createAccountBuilder.setApiKey$1(TrackingCore.getInstance().getTid());
			createAccountBuilder.setUserId$1(user_id);
			createAccountBuilder.setSessionId$1(TrackingCore.getInstance().getSessionId());
			createAccountBuilder.setUserEmail$1(user_email);
			createAccountBuilder.setName$1(name);
			createAccountBuilder.setPhone$1(phone);
			createAccountBuilder.setReferrerUserId$1(referrer_user_id);
			// A fresh list is built on every call and always holds exactly one entry, even when
			// cardNo is null. That entry is a PaymentMethod with only the card_bin slot set, or
			// null if createPaymentMethod failed.
			List<PaymentMethod> paymentMethods = new ArrayList<>();
			paymentMethods.add(createPaymentMethod(null, null, cardNo, null, null, null, null));
			createAccountBuilder.setPaymentMethods$1(paymentMethods);
			createAccountBuilder.setBillingAddress$1(billing_address);
			// The enum becomes its constant name, so QQ is sent as "QQ" and WEI_XIN as "WEI_XIN".
			// The null check keeps a missing value as null instead of throwing
			// NullPointerException on toString.
			createAccountBuilder.setSocialSignOnType$1(social_sign_on_type == null ? null : social_sign_on_type.toString());
			createAccountBuilder.setWorkPhone$1(work_phone);
			createAccountBuilder.setLocation$1(location);
			createAccountBuilder.setMailConfirmed$1(mail_confirmed);
			createAccountBuilder.setPhoneConfirmed$1(phone_confirmed);
			createAccountBuilder.setFields$1(fields);
			createAccountBuilder.setTimestamp$1(TrackingCore.getInstance().getTimestamp());
			createAccountBuilder.setPersonalId$1(personal_id);
			final CreateAccount createAccount = createAccountBuilder.build();
			TrackingCore.getInstance().sendMessage("create_account", trackId, null, null, createAccount.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportCreateAccountEventS " + e.getMessage());
		}
	}

	/**
	 * @description 记录用户创建/提交内容事件
	 * @param contact_email 内容创建者的email
	 * @param contact_phone 电话
	 * @param subject       主题
	 * @param content       内容
	 * @param fields        自定义参数Map
	 */
	@Deprecated
	public static void reportCreateContentEvent(String trackId, String contact_email, String contact_phone, String subject, String content, Map<String, String> fields) {
		// The user id comes from the core rather than from an argument. contact_email,
		// contact_phone, subject and content go in unmodified, with no empty-string fallback,
		// unlike the send-message and review events.
		try {
			CreateContent.Builder createContentBuilder = null;
			createContentBuilder = CreateContent.newBuilder();
			createContentBuilder.setType$1("create_content");
			createContentBuilder.setApiKey$1(TrackingCore.getInstance().getTid());
			createContentBuilder.setUserId$1(TrackingCore.getInstance().getUserId());
			createContentBuilder.setSessionId$1(TrackingCore.getInstance().getSessionId());
			createContentBuilder.setContactEmail$1(contact_email);
			createContentBuilder.setContactPhone$1(contact_phone);
			createContentBuilder.setSubject$1(subject);
			createContentBuilder.setContent$1(content);
			createContentBuilder.setFields$1(fields);
			createContentBuilder.setTimestamp$1(TrackingCore.getInstance().getTimestamp());
			final CreateContent createContent = createContentBuilder.build();
			// Like every builder-based report, this passes null for the order and money slots, so
			// all the content travels inside the record's string form.
			TrackingCore.getInstance().sendMessage("create_content", trackId, null, null, createContent.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportCreateContentEvent " + e.getMessage());
		}
	}

	/**
	 * @param trackId           （通码）
	 * @param promotion_id      （优惠编号）
	 * @param order_id          （订单id）
	 * @param amount            （总价格）
	 * @param currency_code     （币种类型）
	 * @param billing_address   （支付地址信息）
	 * @param payment_methods   （支付列表）
	 * @param shipping_address  （收货地址信息）
	 * @param shipping_method   （快递方式）
	 * @param expedited_shipping（是否是加急 true or false）
	 * @param user_email        （邮箱）
	 * @param seller_id         （商家id）
	 * @param items             （商品列表）
	 * @param fields            （自定义参数）
	 * @description 记录购物行为事件
	 */
	@Deprecated
	public static void reportCreateOrderEvent(String trackId, String promotion_id, String order_id, Float amount,
											  String currency_code, Address billing_address, List<PaymentMethod> payment_methods,
											  Address shipping_address, String shipping_method, Boolean expedited_shipping,
											  String user_email, String seller_id, List<Item> items, Map<String, String> fields) {
		// These builder methods have no $1 suffix, but the pattern is the same: the type, the api
		// key, the user id and the session come first, and then the order fields.
		try {
			CreateOrder.Builder createOrderBuilder = null;
			createOrderBuilder = CreateOrder.newBuilder();
			createOrderBuilder.setType("create_order");
			createOrderBuilder.setApiKey(TrackingCore.getInstance().getTid());
			createOrderBuilder.setUserId(TrackingCore.getInstance().getUserId());
			createOrderBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			createOrderBuilder.setOrderId(order_id);
			createOrderBuilder.setUserEmail(user_email);
			createOrderBuilder.setAmount(amount);
			createOrderBuilder.setCurrencyCode(currency_code);
			createOrderBuilder.setBillingAddress(billing_address);
			createOrderBuilder.setPaymentMethods(payment_methods);
			createOrderBuilder.setShippingAddress(shipping_address);
			// Receiver name and phone are always null here, because this method has no parameters
			// for them.
			createOrderBuilder.setReceiverName(null);
			createOrderBuilder.setReceiverPhone(null);
			createOrderBuilder.setExpeditedShipping(expedited_shipping);
			createOrderBuilder.setSellerUserId(seller_id);
			createOrderBuilder.setShippingMethod(shipping_method);
			createOrderBuilder.setItems(items);
			// promotion_id is written into the promotion name field, so whatever identifier the
			// caller passes is what appears there.
			createOrderBuilder.setPromotionName(promotion_id);
			createOrderBuilder.setFields(fields);
			createOrderBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final CreateOrder createOrder = createOrderBuilder.build();
			TrackingCore.getInstance().sendMessage("create_order", trackId, null, null, createOrder.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportCreateOrderEvent " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报用户自定义事件
	 *
	 * @param trackId    统计码
	 * @param event_type 自定义事件名
	 * @param fields     自定义事件参数
	 */

	public static void reportCustomizeEvent(String trackId, String event_type, Map<String, String> fields) {
		// The record's type is the caller's event_type, but the name passed to sendMessage is
		// always "customize". For example, event_type "share" gives a payload with type "share"
		// sent under "customize".
		try {
			Customize.Builder createCustomizeBuilder = null;
			createCustomizeBuilder = Customize.newBuilder();
			// A null or empty event_type is passed to the builder unchecked. If the builder
			// rejects it, the catch below logs the error and the event is dropped.
			createCustomizeBuilder.setType(event_type);
			createCustomizeBuilder.setApiKey(TrackingCore.getInstance().getTid());
			createCustomizeBuilder.setUserId(TrackingCore.getInstance().getUserId());
			createCustomizeBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			createCustomizeBuilder.setFields(fields);
			createCustomizeBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final Customize customize = createCustomizeBuilder.build();
			TrackingCore.getInstance().sendMessage("customize", trackId, null, null, customize.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportCustomizeEvent " + e.getMessage());
		}
	}

	/**
	 * @param trackId （通码）
	 * @param item    （商品）
	 * @param fields  （自定义参数）
	 * @Description 记录商品信息从购物车删除事件
	 */
	@Deprecated
	public static void reportDeleteItemEvent(String trackId, Item item, Map<String, String> fields) {
		try {
			DeleteItem.Builder deleteItemBuilder = null;
			deleteItemBuilder = DeleteItem.newBuilder();
			// The type and event name are "remove_item_from_cart", not a name matching the
			// DeleteItem class. Matching on the string must use this exact value.
			deleteItemBuilder.setType("remove_item_from_cart");
			deleteItemBuilder.setApiKey(TrackingCore.getInstance().getTid());
			deleteItemBuilder.setUserId(TrackingCore.getInstance().getUserId());
			deleteItemBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			deleteItemBuilder.setItem(item);
			deleteItemBuilder.setFields(fields);
			deleteItemBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final DeleteItem deleteItem = deleteItemBuilder.build();
			TrackingCore.getInstance().sendMessage("remove_item_from_cart", trackId, null, null, deleteItem.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportDeleteItemEvent " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报不活跃事件
	 *
	 * @param trackId
	 * @param fields
	 */
	@Deprecated
	public static void reportInactiveEvent(String trackId, Map<String, String> fields) {
		try {
			Inactive.Builder inactiveBuilder = null;
			inactiveBuilder = Inactive.newBuilder();
			// Carries only the common fields plus the caller's map. There is no event-specific
			// data beyond what fields holds.
			inactiveBuilder.setType("inactive");
			inactiveBuilder.setApiKey(TrackingCore.getInstance().getTid());
			inactiveBuilder.setUserId(TrackingCore.getInstance().getUserId());
			inactiveBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			inactiveBuilder.setFields(fields);
			inactiveBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final Inactive inactive = inactiveBuilder.build();
			TrackingCore.getInstance().sendMessage("inactive", trackId, null, null, inactive.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportInactiveEvent " + e.getMessage());
		}
	}

	/**
	 * @description 日志记录登录行为事件
	 * @param tid          统计码
	 * @param user_id      用户ID
	 * @param login_status 登录状态
	 * @param fields       用户自定义字段
	 */
	public static void reportLoginEvent(String tid, String user_id, LoginStatus login_status, Map<String, String> fields) {
		// The tid parameter is used only as the trackId for sendMessage. The api key in the record
		// still comes from the core's tid, and the user id comes from the user_id argument.
		try {
			Login.Builder loginBuilder = null;
			loginBuilder = Login.newBuilder();
			loginBuilder.setType("login");
			loginBuilder.setApiKey(TrackingCore.getInstance().getTid());
			loginBuilder.setUserId(user_id);
			loginBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			// The LoginStatus enum is handed to the builder directly. This differs from the S
			// variants, which convert their enums to strings first.
			loginBuilder.setLoginStatus(login_status);
			loginBuilder.setFields(fields);
			loginBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final Login login = loginBuilder.build();
			TrackingCore.getInstance().sendMessage("login", tid, null, null, login.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportLoginEvent " + e.getMessage());
		}
	}

	/**
	 * @description 日志记录退出行为事件
	 * @param tid    统计码
	 * @param fields 用户自定义字段
	 */
	public static void reportLogoutEvent(String tid, Map<String, String> fields) {
		try {
			Logout.Builder logoutBuilder = null;
			logoutBuilder = Logout.newBuilder();
			logoutBuilder.setType("logout");
			logoutBuilder.setApiKey(TrackingCore.getInstance().getTid());
			// The user id is read from the core, so the event carries whatever setUserId last
			// stored before this call.
			logoutBuilder.setUserId(TrackingCore.getInstance().getUserId());
			logoutBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			logoutBuilder.setFields(fields);
			logoutBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final Logout logout = logoutBuilder.build();
			TrackingCore.getInstance().sendMessage("logout", tid, null, null, logout.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportLogoutEvent " + e.getMessage());
		}
	}

	/**
	 * @param trackId           （通码）
	 * @param recipient_user_id （接收者的用户id）
	 * @param subject           （主题内容）
	 * @param content           （内容）
	 * @description                                 发送消息事件
	 */
	@Deprecated
	public static void reportSendMessageEvent(String trackId, String recipient_user_id, String subject, String content, Map<String, String> fields) {
		try {
			SendMessage.Builder sendMessageBuilder = null;
			sendMessageBuilder = SendMessage.newBuilder();
			sendMessageBuilder.setType("send_message");
			sendMessageBuilder.setApiKey(TrackingCore.getInstance().getTid());
			sendMessageBuilder.setUserId(TrackingCore.getInstance().getUserId());
			sendMessageBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			// Each text field goes through DefaultTools.defaultString with an empty-string
			// fallback, so a missing recipient, subject or content is replaced before it reaches
			// the builder.
			sendMessageBuilder.setReceipientUserId(DefaultTools.defaultString(recipient_user_id, ""));
			sendMessageBuilder.setSubject(DefaultTools.defaultString(subject, ""));
			sendMessageBuilder.setContent(DefaultTools.defaultString(content, ""));
			sendMessageBuilder.setFields(fields);
			sendMessageBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final SendMessage sendMessage = sendMessageBuilder.build();
			TrackingCore.getInstance().sendMessage("send_message", trackId, null, null, sendMessage.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportSendMessageEvent " + e.getMessage());
		}
	}

	/**
	 * @description 记录评论事件
	 * @param trackId           （统计ID）
	 * @param item_id           （商品ID）
	 * @param review_title      （评论主题）
	 * @param content           （评论内容）
	 * @param submission_status （审核状态）
	 * @param fields            （用户自定义字段）
	 */
	@Deprecated
	public static void reportSubmitReviewEvent(String trackId, String item_id, String review_title, String content, String submission_status, Map<String, String> fields) {
		try {
			SubmitReview.Builder submitReviewBuilder = null;
			submitReviewBuilder = SubmitReview.newBuilder();
			submitReviewBuilder.setType("submit_review");
			submitReviewBuilder.setApiKey(TrackingCore.getInstance().getTid());
			submitReviewBuilder.setUserId(TrackingCore.getInstance().getUserId());
			submitReviewBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			// Content, title, item id and status each get the same empty-string fallback as in
			// send_message.
			submitReviewBuilder.setContent(DefaultTools.defaultString(content, ""));
			submitReviewBuilder.setReviewTitle(DefaultTools.defaultString(review_title, ""));
			submitReviewBuilder.setItemId(DefaultTools.defaultString(item_id, ""));
			// The review user id is always the empty string, because no parameter feeds it.
			submitReviewBuilder.setReviewUserId("");
			submitReviewBuilder.setSubmissionStatus(DefaultTools.defaultString(submission_status, ""));
			submitReviewBuilder.setFields(fields);
			submitReviewBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final SubmitReview submitReview = submitReviewBuilder.build();
			TrackingCore.getInstance().sendMessage("submit_review", trackId, null, null, submitReview.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportSubmitReviewEvent " + e.getMessage());
		}
	}

	/**
	 * @param trackId              统计码
	 * @param promotion_id         促销码
	 * @param transaction_type     交易类型
	 * @param transaction_status   交易状态
	 * @param order_id             订单号
	 * @param amount               交易金额
	 * @param currency_code        币种
	 * @param transaction_id       流水号
	 * @param billing_address      账单地址
	 * @param payment_method       支付方式
	 * @param shipping_address     发货地址
	 * @param user_email           交易用户邮箱
	 * @param seller_id            卖家id
	 * @param transfer_recipient_id 资金流转账户id
	 * @param items                交易物品列表
	 */
	@Deprecated
	public static void reportTransactionEvent(String trackId, String promotion_id, String transaction_type, String transaction_status,
											  String order_id, Float amount, String currency_code, String transaction_id, Address billing_address, PaymentMethod payment_method,
											  Address shipping_address, String user_email, String seller_id, String transfer_recipient_id, List<Item> items, Map<String, String> fields) {
		// Maps every argument to its matching field. promotion_id again goes into the promotion
		// name, and the single payment_method fills a single-valued slot, not a list.
		try {
			Transaction.Builder transactionBuilder = null;
			transactionBuilder = Transaction.newBuilder();
			transactionBuilder.setType("transaction");
			transactionBuilder.setApiKey(TrackingCore.getInstance().getTid());
			transactionBuilder.setUserId(TrackingCore.getInstance().getUserId());
			transactionBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			transactionBuilder.setUserEmail(user_email);
			transactionBuilder.setTransactionType(transaction_type);
			transactionBuilder.setTransactionStatus(transaction_status);
			transactionBuilder.setAmount(amount);
			transactionBuilder.setCurrencyCode(currency_code);
			transactionBuilder.setOrderId(order_id);
			transactionBuilder.setTransactionId(transaction_id);
			transactionBuilder.setBillingAddress(billing_address);
			transactionBuilder.setPaymentMethod(payment_method);
			transactionBuilder.setShippingAddress(shipping_address);
			transactionBuilder.setSellerUserId(seller_id);
			transactionBuilder.setTransferRecipientUserId(transfer_recipient_id);
			// Receiver name and phone are fixed to null, as in the order events.
			transactionBuilder.setReceiverName(null);
			transactionBuilder.setReceiverPhone(null);
			transactionBuilder.setPromotionName(promotion_id);
			transactionBuilder.setItems(items);
			transactionBuilder.setFields(fields);
			transactionBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final Transaction transaction = transactionBuilder.build();
			TrackingCore.getInstance().sendMessage("transaction", trackId, null, null, transaction.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportTransactionEvent " + e.getMessage());
		}
	}

	/**
	 * Sends the same transaction record as the fuller variant, but email, transaction type, order
	 * id, shipping address, transfer recipient and items are always null.
	 */
	public static void reportTransactionEventS(String trackId, String promotion_id, String transaction_id,
											   MaxentTracking.TransactionStatus transaction_status, Float amount, String currency_code, String seller_id,
											   String referrer, String cardNo, String phone, Address address, Map<String, String> fields) {
		try {
			Transaction.Builder transactionBuilder = null;
			transactionBuilder = Transaction.newBuilder();
			transactionBuilder.setType("transaction");
			transactionBuilder.setApiKey(TrackingCore.getInstance().getTid());
			transactionBuilder.setUserId(TrackingCore.getInstance().getUserId());
			transactionBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			transactionBuilder.setUserEmail(null);
			transactionBuilder.setTransactionType(null);
			// The status enum becomes its constant name, for example PENDING to "PENDING". A null
			// status stays null and does not throw.
			transactionBuilder.setTransactionStatus(transaction_status == null ? null : transaction_status.toString());
			transactionBuilder.setAmount(amount);
			transactionBuilder.setCurrencyCode(currency_code);
			transactionBuilder.setOrderId(null);
			transactionBuilder.setTransactionId(transaction_id);
			// The address argument fills the billing address field. The shipping address is set to
			// null just below.
			transactionBuilder.setBillingAddress(address);
			// The card number becomes one PaymentMethod in the single-valued slot, not a list,
			// unlike reportCreateAccountEventS. If createPaymentMethod fails, null is stored here.
			transactionBuilder.setPaymentMethod(createPaymentMethod(null, null, cardNo, null, null, null, null));
			transactionBuilder.setShippingAddress(null);
			transactionBuilder.setSellerUserId(seller_id);
			transactionBuilder.setTransferRecipientUserId(null);
			transactionBuilder.setReceiverName(null);
			transactionBuilder.setReceiverPhone(null);
			transactionBuilder.setPromotionName(promotion_id);
			transactionBuilder.setItems(null);
			transactionBuilder.setFields(fields);
			transactionBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			// Referrer and phone are set only by this variant. The fuller reportTransactionEvent
			// leaves both unset.
			transactionBuilder.setReferrer(referrer);
			transactionBuilder.setPhone(phone);
			final Transaction transaction = transactionBuilder.build();
			TrackingCore.getInstance().sendMessage("transaction", trackId, null, null, transaction.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportTransactionEventS " + e.getMessage());
		}
	}

	/**
	 * @description                  记录用户更新客户信息事件
	 * @param trackId               通码
	 * @param user_id               用户id
	 * @param email                 邮箱
	 * @param name                  名称
	 * @param phone                 手机号码
	 * @param referrer              推荐人用户id
	 * @param mail_confirmed        邮箱确认
	 * @param phone_confirmed       手机确认
	 * @param changed_password      是否更改密码（true or false）
	 * @param billing_address       地址信息
	 * @param payment_methods       支付列表信息
	 * @param social_sign_on_type   第三方登陆信息
	 * @param work_phone            工作电话
	 * @param location              地址信息
	 * @param personal_id           证件号码
	 * @param fields                自定义fields
	 */
	@Deprecated
	public static void reportUpdateAccountEvent(String trackId, String user_id, String email,
												String name, String phone, String referrer, List<PaymentMethod> payment_methods,
												Address billing_address, String social_sign_on_type, String work_phone, String location,
												Boolean mail_confirmed, Boolean phone_confirmed, Boolean changed_password, String personal_id, Map<String, String> fields) {
		// Like create_account, this uses the user_id argument rather than the core's user id. It
		// also adds changed_password, which the creation events do not carry.
		try {
			UpdateAccount.Builder updateAccountBuilder = null;
			updateAccountBuilder = UpdateAccount.newBuilder();
			updateAccountBuilder.setType("update_account");
			updateAccountBuilder.setApiKey(TrackingCore.getInstance().getTid());
			updateAccountBuilder.setUserId(user_id);
			updateAccountBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			updateAccountBuilder.setChangedPassword(changed_password);
			updateAccountBuilder.setUserEmail(email);
			updateAccountBuilder.setName(name);
			updateAccountBuilder.setPhone(phone);
			updateAccountBuilder.setReferrerUserId(referrer);
			updateAccountBuilder.setPaymentMethods(payment_methods);
			updateAccountBuilder.setBillingAddress(billing_address);
			updateAccountBuilder.setSocialSignOnType(social_sign_on_type);
			updateAccountBuilder.setWorkPhone(work_phone);
			updateAccountBuilder.setLocation(location);
			updateAccountBuilder.setMailConfirmed(mail_confirmed);
			updateAccountBuilder.setPhoneConfirmed(phone_confirmed);
			updateAccountBuilder.setFields(fields);
			updateAccountBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			updateAccountBuilder.setPersonalId(personal_id);
			final UpdateAccount updateAccount = updateAccountBuilder.build();
			TrackingCore.getInstance().sendMessage("update_account", trackId, null, null, updateAccount.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportUpdateAccountEvent " + e.getMessage());
		}
	}

	/**
	 * @description             记录用户更新客户信息事件
	 * @param trackId           通码
	 * @param user_id           用户id
	 * @param email             邮箱
	 * @param phone             手机号码
	 * @param referrer          推荐人用户id
	 * @param work_phone        工作电话
	 * @param mail_confirmed    邮箱确认
	 * @param phone_confirmed   手机确认
	 * @param changed_password  是否更改密码（true or false）
	 * @param fields            自定义fields
	 */
	@Deprecated
	public static void reportUpdateAccountEvent(String trackId, String user_id, String email,
												String name, String phone, String referrer, List<PaymentMethod> payment_methods,
												Address billing_address, String social_sign_on_type, String work_phone, String location,
												Boolean mail_confirmed, Boolean phone_confirmed, Boolean changed_password, Map<String, String> fields) {
		// Forwards every argument to the fuller overload with personal_id null. The target handles
		// and logs any exception.
		reportUpdateAccountEvent(trackId, user_id, email, name, phone, referrer, payment_methods, billing_address, social_sign_on_type, work_phone, location, mail_confirmed, phone_confirmed,
				changed_password, null, fields);
	}

	/**
	 * @description  记录用户更新客户信息事件
	 * @param trackId                 通码
	 * @param user_id                 用户id
	 * @param name                    名称
	 * @param personal_id             证件号码
	 * @param email                   邮箱
	 * @param phone                   手机号码
	 * @param referrer                推荐人用户id
	 * @param billing_address         地址信息
	 * @param social_sign_on_type     第三方登陆信息
	 * @param location                地址信息
	 * @param work_phone              工作电话
	 * @param mail_confirmed          邮箱确认
	 * @param phone_confirmed         手机确认
	 * @param fields                  自定义fields
	 */
	public static void reportUpdateAccountEventS(String trackId, String user_id, String name, String personal_id,
												 String email, String phone, String referrer, Address billing_address, SocialSignOnType social_sign_on_type,
												 String location, String work_phone, Boolean mail_confirmed, Boolean phone_confirmed, Map<String, String> fields) {
		// Changed password and payment methods are always null. Unlike reportCreateAccountEventS,
		// this variant takes no card number.
		try {
			UpdateAccount.Builder updateAccountBuilder = null;
			updateAccountBuilder = UpdateAccount.newBuilder();
			updateAccountBuilder.setType("update_account");
			updateAccountBuilder.setApiKey(TrackingCore.getInstance().getTid());
			updateAccountBuilder.setUserId(user_id);
			updateAccountBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			updateAccountBuilder.setChangedPassword(null);
			updateAccountBuilder.setUserEmail(email);
			updateAccountBuilder.setName(name);
			updateAccountBuilder.setPhone(phone);
			updateAccountBuilder.setReferrerUserId(referrer);
			updateAccountBuilder.setPaymentMethods(null);
			updateAccountBuilder.setBillingAddress(billing_address);
			// Same enum-to-name conversion with a null guard as in reportCreateAccountEventS, so
			// FACEBOOK is sent as "FACEBOOK".
			updateAccountBuilder.setSocialSignOnType(social_sign_on_type == null ? null : social_sign_on_type.toString());
			updateAccountBuilder.setWorkPhone(work_phone);
			updateAccountBuilder.setLocation(location);
			updateAccountBuilder.setMailConfirmed(mail_confirmed);
			updateAccountBuilder.setPhoneConfirmed(phone_confirmed);
			updateAccountBuilder.setFields(fields);
			updateAccountBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			updateAccountBuilder.setPersonalId(personal_id);
			final UpdateAccount updateAccount = updateAccountBuilder.build();
			TrackingCore.getInstance().sendMessage("update_account", trackId, null, null, updateAccount.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportUpdateAccountEventS " + e.getMessage());
		}
	}

	/**
	 * 可选接口，主动上报订单更新
	 * @param trackId           统计码
	 * @param promotion_id      促销码
	 * @param order_id          购物单号
	 * @param amount            购物总价
	 * @param currency_code     币种
	 * @param billing_address   账单地址
	 * @param payment_methods   支付列表
	 * @param shipping_address  邮寄地址
	 * @param expedited_shipping邮寄服务是否加急
	 * @param items             购物具体物品列表
	 * @param seller_id         商家ID
	 * @param shipping_method   快递方式
	 */
	@Deprecated
	public static void reportUpdateOrderEvent(String trackId, String promotion_id, String order_id, Float amount,
											  String currency_code, Address billing_address, List<PaymentMethod> payment_methods,
											  Address shipping_address, String shipping_method, Boolean expedited_shipping, String user_email, String seller_id,
											  List<Item> items, Map<String, String> fields) {
		// Sets the same fields as reportCreateOrderEvent, with the type and event name
		// "update_order". Receiver name and phone are again null.
		try {
			UpdateOrder.Builder updateOrderBuilder = null;
			updateOrderBuilder = UpdateOrder.newBuilder();
			updateOrderBuilder.setType("update_order");
			updateOrderBuilder.setApiKey(TrackingCore.getInstance().getTid());
			updateOrderBuilder.setUserId(TrackingCore.getInstance().getUserId());
			updateOrderBuilder.setSessionId(TrackingCore.getInstance().getSessionId());
			updateOrderBuilder.setOrderId(order_id);
			updateOrderBuilder.setUserEmail(user_email);
			updateOrderBuilder.setAmount(amount);
			updateOrderBuilder.setCurrencyCode(currency_code);
			updateOrderBuilder.setBillingAddress(billing_address);
			updateOrderBuilder.setPaymentMethods(payment_methods);
			updateOrderBuilder.setShippingAddress(shipping_address);
			updateOrderBuilder.setReceiverName(null);
			updateOrderBuilder.setReceiverPhone(null);
			updateOrderBuilder.setExpeditedShipping(expedited_shipping);
			updateOrderBuilder.setItems(items);
			updateOrderBuilder.setSellerUserId(seller_id);
			updateOrderBuilder.setShippingMethod(shipping_method);
			updateOrderBuilder.setPromotionName(promotion_id);
			updateOrderBuilder.setFields(fields);
			updateOrderBuilder.setTimestamp(TrackingCore.getInstance().getTimestamp());
			final UpdateOrder updateOrder = updateOrderBuilder.build();
			TrackingCore.getInstance().sendMessage("update_order", trackId, null, null, updateOrder.toString());
		} catch (final Exception e) {
			Log.e("maxent", "Error when reportUpdateOrderEvent " + e.getMessage());
		}
	}

	/**
	 * @description       工具函数：构建Item对象
	 * */
	public static Item createItem(String item_id, String product_title, Float price, String currency_code, Integer quantity,
			String upc, String sku, String isbn, String brand, String manufacturer, String category,
			List<String> tags, String color, String size) {
		// Starts as null and is returned as null if any setter or build throws. A caller passing
		// the result to reportAddItemEvent then sends an event with a null item.
		Item item = null;
		try {
			// All arguments may be null at this level. Whether the builder accepts a null, for
			// example a missing price, decides whether build succeeds or the catch returns null.
			Item.Builder itemBuilder = Item.newBuilder()
					.setItemId(item_id)
					.setProductTitle(product_title)
					.setPrice(price)
					.setCurrencyCode(currency_code)
					.setQuantity(quantity)
					.setUpc(upc)
					.setSku(sku)
					.setIsbn(isbn)
					.setBrand(brand)
					.setManufacturer(manufacturer)
					.setCategory(category)
					.setTags(tags)
					.setColor(color)
					.setSize(size);
			item = itemBuilder.build();
		} catch (final Exception e) {
			Log.e("maxent", "Error when createItem " + e.getMessage());
		}
		return item;
	}

	/**
	 * @description 工具函数：构建PaymentMethod对象
	 * */
	public static PaymentMethod createPaymentMethod(String payment_type, String payment_gateway, String card_bin, String card_last4,
													String pay_user_id, String verification_status, String decline_reason_code) {
		// Returns null when building fails. The S report variants call this with every argument
		// null except card_bin and store the result without checking it.
		PaymentMethod payment_method = null;
		try {
			// pay_user_id is stored through setPaypalPayerId, and card_bin is the slot the S
			// variants fill with cardNo.
			PaymentMethod.Builder pay = PaymentMethod.newBuilder()
					.setPaymentType(payment_type)
					.setPaymentGateway(payment_gateway)
					.setCardBin(card_bin)
					.setCardLast4(card_last4)
					.setPaypalPayerId(pay_user_id)
					.setVerificationStatus(verification_status)
					.setDeclineReasonCode(decline_reason_code);
			// The result is a new object on each call. It is not cached or shared between events.
			payment_method = pay.build();
		} catch (final Exception e) {
			Log.e("maxent", "Error when createPaymentMethod " + e.getMessage());
		}

		return payment_method;
	}

	/**
	 * @description     工具函数：构建Address对象
	 * */
	public static Address createAddress(String country, String province, String city, String region, String address1, String address2, String name, String phone, String zipcode) {
		// Builds an Address from nine strings in the order country, province, city, region, two
		// address lines, name, phone and zipcode. The argument order must match this, because all
		// nine are plain strings and a swap will compile.
		Address address_ob = null;
		try {
			Address.Builder address = Address.newBuilder()
					.setCountry$1(country)
					.setProvince$1(province)
					.setCity$1(city)
					.setRegion$1(region)
					.setAddress1$1(address1)
					.setAddress2$1(address2)
					.setName$1(name)
					.setPhone$1(phone)
					.setZipcode$1(zipcode);
			address_ob = address.build();
		} catch (final Exception e) {
			Log.e("maxent", "Error when createAddress " + e.getMessage());
		}
		// null if any setter or build threw. That null can be passed to any report method's
		// address parameter and goes straight to its builder.
		return address_ob;
	}

	/**
	 * @description 交易状态
	 */
	public enum TransactionStatus{
		/**
		 * @param SUCCESS 成功
		 * @param FAILURE 失败
		 * @param PENDING 等待
		 */
		SUCCESS,FAILURE,PENDING;
	}

	/**
	 * @description 登陆状态
	 */
	public enum LoginStatus{
		/**
		 * @param SUCCESS 成功
		 * @param FAILURE 失败
		 */
		SUCCESS,FAILURE;
	}

	/**
	 * @description 第三方登陆类型
	 */
	public enum SocialSignOnType{
		/**
		 * @param WEI_XIN		微信
		 * @param QQ			qq
		 * @param WEI_BO		微博
		 * @param ALIPAY		支付宝
		 * @param FACEBOOK		脸书
		 * @param OTHERS		其他
		 */
		WEI_XIN,QQ,WEI_BO,ALIPAY,FACEBOOK,OTHERS;
	}
}
