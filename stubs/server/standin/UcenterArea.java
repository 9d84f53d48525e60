package standin;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The older account screens' endpoints, for the users of {@link AccountArea} (known by their session
 * cookie): the operator (phone service) check, the saved ID and company info, and feedback.
 *
 * The operator check, per user, answers item{status, message}: 1 not started; a service password
 * (6 to 8 digits) makes it 2 (pending, the operator is asked), anything else -1 (failed); asking
 * the status while pending has the operator text a code (kept, {@link #operatorCode}) and gives 3
 * (waiting for the code); the right code gives 4 (verifying), a wrong one -2 (invalid: the code is
 * spent, a new one must be asked for); asking the status while verifying gives 5 (verified). A new
 * code may be asked for while the check waits for one (3, 6 or -2).
 */
public final class UcenterArea {

    static final int FAILED = -1;
    static final int INVALID = -2;
    static final int INIT = 1;
    static final int PENDING = 2;
    static final int WAIT = 3;
    static final int DONE = 4;
    static final int VERIFIED = 5;
    static final int RESEND = 6;

    private static final Map<StandInServer, UcenterArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, UcenterArea>());
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** One user's operator check. */
    private static final class Operator {
        int status = INIT;
        String code;
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Operator> operators = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> personInfo = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> companyInfo = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private UcenterArea(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        UcenterArea area = new UcenterArea(server);
        AREAS.put(server, area);
        server.endpoint("/api/getJxlStatus", area::jxlStatus);
        server.endpoint("/api/postPersonPhonePwd", area::phonePassword);
        server.endpoint("/api/postPersonPhoneCaptcha", area::phoneCaptcha);
        server.endpoint("/api/resendPhoneCaptcha", area::resendCaptcha);
        server.endpoint("/api/infoSavePersonInfo", area::savePersonInfo);
        server.endpoint("/api/infoSaveCompanyInfo", area::saveCompanyInfo);
        server.endpoint("/api/creditInfoFeedback", area::feedback);
    }

    /** The code the operator last texted the phone's user, or null. */
    public static String operatorCode(StandInServer server, String phone) {
        Operator operator = AREAS.get(server).operators.get(phone);
        return operator == null ? null : operator.code;
    }

    /** The ID info saved for the phone's user (name, id_number), or null. */
    public static Map<String, String> personInfo(StandInServer server, String phone) {
        return AREAS.get(server).personInfo.get(phone);
    }

    /** The company info saved for the phone's user, or null. */
    public static Map<String, String> companyInfo(StandInServer server, String phone) {
        return AREAS.get(server).companyInfo.get(phone);
    }

    /** The feedback received, oldest first (content, type, sub_type, order_id, phone). */
    public static List<Map<String, String>> feedback(StandInServer server) {
        synchronized (AREAS.get(server).feedback) {
            return new ArrayList<>(AREAS.get(server).feedback);
        }
    }

    // getJxlStatus: the check's status; pending moves on to waiting for a texted code, verifying to verified.
    private String jxlStatus(StandInServer.Call call) {
        Operator operator = operator(call);
        if (operator == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        synchronized (operator) {
            if (operator.status == PENDING) {
                textCode(operator);
            } else if (operator.status == DONE) {
                operator.status = VERIFIED;
            }
            return status(operator, null);
        }
    }

    // postPersonPhonePwd: password, the phone's service password.
    private String phonePassword(StandInServer.Call call) {
        Operator operator = operator(call);
        if (operator == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        synchronized (operator) {
            if (operator.status == VERIFIED) {
                return status(operator, null);
            }
            String password = call.params.get("password");
            if (password == null || !password.matches("\\d{6,8}")) {
                operator.status = FAILED;
                return status(operator, "服务密码错误,请重新输入");
            }
            operator.status = PENDING;
            operator.code = null;
            return status(operator, null);
        }
    }

    // postPersonPhoneCaptcha: captcha, the code the operator texted.
    private String phoneCaptcha(StandInServer.Call call) {
        Operator operator = operator(call);
        if (operator == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        synchronized (operator) {
            if (!waitsForCode(operator)) {
                return StandInServer.fail(1, "请先提交手机服务密码");
            }
            if (operator.code != null && operator.code.equals(call.params.get("captcha"))) {
                operator.status = DONE;
                operator.code = null;
                return status(operator, null);
            }
            operator.status = INVALID;
            operator.code = null;
            return status(operator, "验证码错误,请重新获取");
        }
    }

    // resendPhoneCaptcha: a new texted code while the check waits for one.
    private String resendCaptcha(StandInServer.Call call) {
        Operator operator = operator(call);
        if (operator == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        synchronized (operator) {
            if (!waitsForCode(operator)) {
                return StandInServer.fail(1, "请先提交手机服务密码");
            }
            textCode(operator);
            return status(operator, null);
        }
    }

    // infoSavePersonInfo: name, id_number (18 characters with a valid check character).
    private String savePersonInfo(StandInServer.Call call) {
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String name = call.params.get("name");
        String number = call.params.get("id_number");
        if (name == null || name.trim().isEmpty()) {
            return StandInServer.fail(1, "请输入真实姓名");
        }
        if (!validId(number)) {
            return StandInServer.fail(1, "身份证号码不正确");
        }
        Map<String, String> info = new LinkedHashMap<>();
        info.put("name", name);
        info.put("id_number", number.toUpperCase());
        personInfo.put(phone, info);
        return StandInServer.ok();
    }

    // infoSaveCompanyInfo: company_id, company_name, company_phone (7 to 13 digits or dashes), company_address.
    private String saveCompanyInfo(StandInServer.Call call) {
        String phone = AccountArea.phoneOf(server, call.cookie);
        if (phone == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        Map<String, String> info = new LinkedHashMap<>();
        for (String field : new String[]{"company_id", "company_name", "company_phone", "company_address"}) {
            String value = call.params.get(field);
            if (value == null || value.trim().isEmpty()) {
                return StandInServer.fail(1, "请填写完整的公司信息");
            }
            info.put(field, value);
        }
        if (!info.get("company_phone").matches("[\\d-]{7,13}")) {
            return StandInServer.fail(1, "公司电话格式不正确");
        }
        companyInfo.put(phone, info);
        return StandInServer.ok();
    }

    // creditInfoFeedback: content, type (0 product, 1 collection: needs a session and a sub_type), sub_type, order_id.
    private String feedback(StandInServer.Call call) {
        String phone = AccountArea.phoneOf(server, call.cookie);
        String content = call.params.get("content");
        if (content == null || content.trim().isEmpty()) {
            return StandInServer.fail(1, "请输入反馈内容");
        }
        if ("1".equals(call.params.get("type"))) {
            if (phone == null) {
                return StandInServer.fail(-2, "请先登录");
            }
            if (call.params.get("sub_type") == null) {
                return StandInServer.fail(1, "请选择类型");
            }
        }
        Map<String, String> entry = new LinkedHashMap<>();
        for (String field : new String[]{"content", "type", "sub_type", "order_id"}) {
            entry.put(field, call.params.get(field));
        }
        entry.put("phone", phone);
        feedback.add(entry);
        return StandInServer.ok();
    }

    private Operator operator(StandInServer.Call call) {
        String phone = AccountArea.phoneOf(server, call.cookie);
        return phone == null ? null : operators.computeIfAbsent(phone, key -> new Operator());
    }

    private static boolean waitsForCode(Operator operator) {
        return operator.status == WAIT || operator.status == RESEND || operator.status == INVALID;
    }

    private void textCode(Operator operator) {
        operator.code = String.format("%06d", random.nextInt(1000000));
        operator.status = WAIT;
    }

    private static String status(Operator operator, String message) {
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("status", operator.status);
        item.put("message", message == null ? "" : message);
        return StandInServer.ok("item", item);
    }

    private static boolean validId(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }
}
