package com.galvovo.mcc.util;

/** Values the app shares between screens. */
public class Constant {

    /** The customer-service chat's user: id, name and real name. */
    public static String WANGYI_CHAT_UID = "";
    public static String WANGYI_CHAT_USER_NAME = "";
    public static String WANGYI_CHAT_REAL_NAME = "";
    /** True once this app's user has been handed to the customer-service chat. */
    public static boolean WANGYI_BOOLEAN = false;

    /** Device fingerprints of the risk SDKs, sent with a login. */
    public static String TONGDUN_DEVICE_ID = "";
    public static String BAIQISHI_DEVICE_ID = "";

    /** Preference keys: the consent texts and the update times of the accepted ones. */
    public static final String CONTRACT_INFO_KEY = "contract_info";
    public static final String BASE_UPDATETIME_KEY = "base_update_time";
    public static final String ADVANCE_UPDATETIME_KEY = "advance_update_time";
    public static final String PLUSPRICE_UPDATETIME_KEY = "plusprice_update_time";
}
