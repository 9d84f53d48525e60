/*
 * Holds the tracking SDK's shared constants: JSON and POST field labels, message-type codes,
 * network-type codes, preference keys and the set of accepted event-type names. It also holds
 * three kinds of mutable static state that live for the whole process: a retry count, one
 * success/error handler pair per event kind, and the event-name set. The nested classes only group
 * related strings. The set is filled once by the static initializer when the class loads.
 */
package com.dalnevel.android.tracking.sdk;

import java.util.HashSet;
import java.util.Set;

class Constant {
    static final String MOBILE_OS = "0";
  static final String SDKVERSION = "2.5.6m";
      static final String TRACKING_URL = "https://trk.mxtrk.com";
  static final String COMMANDKEY = "command";

  static final String PREFERENCE="MAXENT_TRACKING";

  /**
   * A plain HashSet, so lookups match exact, case-sensitive strings: "login" is a member, "Login"
   * is not.
   */
  static final Set<String> ValidFraudMessageType = new HashSet<String>();

    static {
        // Runs once at class load, so the set is complete before any code can read it. Its fifteen
        // names are exactly the word-valued entries of MessageType; the numeric codes "0", "1",
        // "2" and "99" are not members.
        ValidFraudMessageType.add("active");
        ValidFraudMessageType.add("add_item_to_cart");
        ValidFraudMessageType.add("create_account");
        ValidFraudMessageType.add("create_content");
        ValidFraudMessageType.add("create_order");
        ValidFraudMessageType.add("customize");
        ValidFraudMessageType.add("remove_item_from_cart");
        ValidFraudMessageType.add("inactive");
        ValidFraudMessageType.add("login");
        ValidFraudMessageType.add("logout");
        ValidFraudMessageType.add("send_message");
        ValidFraudMessageType.add("submit_review");
        ValidFraudMessageType.add("transaction");
        ValidFraudMessageType.add("update_account");
        ValidFraudMessageType.add("update_order");
    }

  /**
   * Not final, so this default of 3 can be changed at run time for every user of the class.
   */
  static int retryTimes = 3 ;

  /**
   * Each field starts null and holds one handler for the whole process, so a later assignment
   * replaces the earlier one. There is one success/error pair for each of seven event kinds:
   * activation, customize event, login, logout, create account, update account and transaction.
   */
  static NetworkSuccessHandler activationSuccessHandler ;
  static NetworkErrorHandler activationErrorHandler ;
  static NetworkSuccessHandler customizeEventSuccessHandler ;
  static NetworkErrorHandler customizeEventErrorHandler ;
  static NetworkSuccessHandler loginSuccessHandler ;
  static NetworkErrorHandler loginErrorHandler;
  static NetworkSuccessHandler logoutSuccessHandler ;
  static NetworkErrorHandler logoutErrorHandler ;
  static NetworkSuccessHandler createAccountSuccessHandler ;
  static NetworkErrorHandler createAccountErrorHandler ;
  static NetworkSuccessHandler updateAccountSuccessHandler ;
  static NetworkErrorHandler updateAccountErrorHandler ;
  static NetworkSuccessHandler transactionSuccessHandler ;
  static NetworkErrorHandler transactionErrorHandler ;
  /**
   * The SUCCESS constant's value is "record", so compare against these values, not against the
   * constant names.
   */
  static final class CommandType{
    static final String SLIENCE="slience";
    static final String SUCCESS="record";
    }

  /**
   * Mixes numeric codes with event-name strings. ACTIVE ("0") and ACT2 ("active") are different
   * values, so they never compare equal.
   */
  static final class MessageType {
    static final String ACTIVE="0";
    static final String REGISTER ="1";
    static final String PURCHASE ="2";
    static final String CREATEORDER = "create_order";
    static final String ACT2 = "active";
    static final String UPDATEORDER = "update_order";
    static final String TRANSACTION = "transaction";
    static final String LOGIN = "login";
    static final String USERDEFINE = "99";
    static final String CREATEACCOUNT ="create_account";
    static final String CREATECONTENT ="create_content";
    static final String UPDATEACCOUNT ="update_account";
    static final String ADDITEM ="add_item_to_cart";
    static final String DELETEITEM ="remove_item_from_cart";
    static final String SENDMESSAGE ="send_message";
    static final String SUBMITREVIEW ="submit_review";
    static final String CUSTOMIZE ="customize";
    static final String INACTIVE ="inactive";
    static final String LOGOUT ="logout";

    }
  static final class NetworkType{

    /**
     * String codes, not ints. NetworkCollector reports these as the device's network type.
     */
    static final String UNKNOWN="0";
    /**
     * The codes rise with network generation. NetworkCollector also maps Bluetooth, Ethernet and
     * any other non-cellular link to "1", so WIFI stands for every non-cellular connection.
     */
    static final String WIFI="1";
    static final String TWO_G="2";
    static final String THREE_G="3";
    static final String FOUR_G="4";

    }
  static final class PreferenceKey{
    /**
     * The stored key names differ from the constant names; SILENCE is saved under
     * "POSTBACKSETTING".
     */
    static final String SILENCE="POSTBACKSETTING";
    static final String APPVERSION="APPVERSION";
    }
  static final class POSTPARALABEL{
    static final String MXPARA="mxpara";
    static final String TID="tid";
    static final String SDKVERSION="sdkversion";
    static final String TICK="tick";
  }
  /**
   * InfoCollector uses several of these values both as a collector's map key and as the name it
   * reports under, so changing a value changes that name.
   */
  static final class JSONPARALABEL{
    static final String MESSAGE="message";
    static final String TYPE="type";
    static final String DEVICE="device";
    static final String APPVERSION="appversion";
    static final String AID="aid";
    static final String MAC="mac";
    static final String MCID="mcid";
    static final String MCIDE="mcide";
    static final String IMEI="imei";
    static final String USERID="userid";
    static final String TRANSACTIONID="txnid";
    static final String VALUE="value";
    static final String UA="ua";
    static final String TYPEOFACTIVATION="tact";
    static final String NETWORK = "ns";
    static final String NETWORKRAW = "nsw";
    static final String NETWORKSUBRAW = "nssw";
    static final String CURRENCY="currency";
    static final String CHANNEL="channel";
    static final String CARRIER="cr";
    static final String PRIVILEGED="privileged";
    static final String OS = "os";
  }
}
