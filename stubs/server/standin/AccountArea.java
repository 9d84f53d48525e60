package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The account endpoints: users keyed by phone (passwords kept salted and hashed), SMS codes the
 * server "sent" (kept here, readable by tests), picture captchas it drew, and the sessions made at
 * login (cookie SESSIONID). Seeded from seed.json's "accounts".
 *
 * Rules: a phone's second and later text code within ten minutes needs a picture's text first
 * (the answer then carries the picture's address, link); a wrong password five times in a row
 * locks password login (code 3025) until the password is reset; a code login of a phone with no
 * password (a new one is registered) logs in and answers 3020, asking for a password.
 */
public final class AccountArea {

    static final int LOCK_AFTER = 5;
    static final long CAPTCHA_WINDOW = 10 * 60 * 1000;

    private static final Map<StandInServer, AccountArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, AccountArea>());

    /** One account. */
    static final class User {
        final String phone;
        final String uid;
        final String registTime;
        String passwordHash;
        String payPasswordHash;
        int failures;

        User(String phone, String uid, String registTime) {
            this.phone = phone;
            this.uid = uid;
            this.registTime = registTime;
        }
    }

    /** A picture's text, for the phone it was drawn for. */
    private static final class Captcha {
        final String phone;
        final String text;

        Captcha(String phone, String text) {
            this.phone = phone;
            this.text = text;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUid = new AtomicInteger(20001);
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** Codes sent, by phone, then by purpose ("login" or "reset"). */
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, Long> lastTextSent = new ConcurrentHashMap<>();
    private final Map<String, Captcha> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> lastCaptchaText = new ConcurrentHashMap<>();
    /** Session id to phone. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<Map<String, String>> deviceReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private AccountArea(StandInServer server) {
        this.server = server;
        JSONObject seed = (JSONObject) server.seed("accounts");
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.size(); i++) {
            JSONObject each = seedUsers.getJSONObject(i);
            User user = new User(each.getString("phone"), each.getString("uid"), each.getString("registTime"));
            if (each.getString("password") != null) {
                user.passwordHash = hash(user.phone, each.getString("password"));
            }
            if (each.getString("payPassword") != null) {
                user.payPasswordHash = hash(user.phone, each.getString("payPassword"));
            }
            users.put(user.phone, user);
        }
    }

    static void install(StandInServer server) {
        AccountArea area = new AccountArea(server);
        AREAS.put(server, area);
        server.endpoint("/koa/user/login", area::login);
        server.endpoint("/koa/user/login-send-code", area::sendCode);
        server.endpoint("/koa/user/phone-login-reg", area::codeLogin);
        server.endpoint("/koa/user/refresh-captcha", area::refreshCaptcha);
        server.rawEndpoint("/koa/user/captcha-image", area::captchaImage);
        server.endpoint("/api/creditUserVerifyResetPassword", area::verifyResetCode);
        server.endpoint("/api/creditUserResetPassword", area::resetPassword);
        server.endpoint("/api/creditUserSetPaypassword", area::setPayPassword);
        server.endpoint("/api/userChangePaypassword", area::changePayPassword);
        server.endpoint("/api/creditUserRegGetCode", area::registerCode);
        server.endpoint("/api/creditUserRegister", area::register);
        server.endpoint("/api/creditAppDeviceReport", area::deviceReport);
        server.endpoint("/api/register_protocol_url", call -> "<html><head><meta charset=\"utf-8\"><title>注册协议</title></head>"
                + "<body><h3>用户注册协议</h3><p>注册即表示您同意本协议的全部条款。</p></body></html>");
    }

    private static AccountArea of(StandInServer server) {
        return AREAS.get(server);
    }

    /** The code last sent to the phone (by text or voice), or null. */
    public static String lastCode(StandInServer server, String phone) {
        return of(server).lastCodes.get(phone);
    }

    /** The text of the picture last drawn for the phone, or null. */
    public static String captchaText(StandInServer server, String phone) {
        return of(server).lastCaptchaText.get(phone);
    }

    /** The phone of the user whose session the cookie carries, or null. */
    public static String phoneOf(StandInServer server, String cookie) {
        return of(server).sessionPhone(cookie);
    }

    /** The user whose session the cookie carries, or null. */
    static User sessionUser(StandInServer server, String cookie) {
        String phone = of(server).sessionPhone(cookie);
        return phone == null ? null : of(server).users.get(phone);
    }

    /** Ends the session the cookie carries; whether there was one. */
    static boolean endSession(StandInServer server, String cookie) {
        String session = cookie(cookie, "SESSIONID");
        return session != null && of(server).sessions.remove(session) != null;
    }

    /** Ends every session of the phone (its password changed). */
    static void endSessions(StandInServer server, String phone) {
        of(server).sessions.values().removeIf(phone::equals);
    }

    /** Whether the phone is registered. */
    public static boolean registered(StandInServer server, String phone) {
        return of(server).users.containsKey(phone);
    }

    /** Whether the phone's trade password is the one given. */
    public static boolean payPasswordIs(StandInServer server, String phone, String password) {
        User user = of(server).users.get(phone);
        return user != null && hash(phone, password).equals(user.payPasswordHash);
    }

    /** The device reports received, oldest first (type, username, device_id...). */
    public static List<Map<String, String>> deviceReports(StandInServer server) {
        synchronized (of(server).deviceReports) {
            return new ArrayList<>(of(server).deviceReports);
        }
    }

    /** Whether the user of the session the cookie carries has set a trade password (false when logged out). */
    static boolean hasPayPassword(StandInServer server, String cookie) {
        User user = of(server).users.get(String.valueOf(phoneOf(server, cookie)));
        return user != null && user.payPasswordHash != null;
    }

    /** Whether the password is the trade password of the session's user. */
    static boolean payPasswordMatches(StandInServer server, String cookie, String password) {
        User user = of(server).users.get(String.valueOf(phoneOf(server, cookie)));
        return user != null && user.payPasswordHash != null && user.payPasswordHash.equals(hash(user.phone, String.valueOf(password)));
    }

    /** Sets the phone's trade password (6 digits, checked by the caller). */
    static void setPayPassword(StandInServer server, String phone, String password) {
        User user = of(server).users.get(phone);
        user.payPasswordHash = hash(phone, password);
    }

    /** "Texts" the phone a new 6-digit code for the purpose (kept for lastCode) and gives it. */
    static String sendCode(StandInServer server, String phone, String purpose) {
        AccountArea area = of(server);
        String code = String.format("%06d", area.random.nextInt(1000000));
        area.codes.computeIfAbsent(phone, key -> new ConcurrentHashMap<String, String>()).put(purpose, code);
        area.lastCodes.put(phone, code);
        return code;
    }

    /** Whether the code is the one sent to the phone for the purpose; it is then used up. */
    static boolean useCode(StandInServer server, String phone, String purpose, String code) {
        return of(server).takeCode(phone, purpose, code, true);
    }

    // KOA /user/login: phone, password.
    private String login(StandInServer.Call call) {
        User user = users.get(call.params.get("phone"));
        if (user == null) {
            return StandInServer.fail(1, "该手机号尚未注册");
        }
        synchronized (user) {
            if (user.failures >= LOCK_AFTER) {
                return StandInServer.fail(3025, "密码错误次数过多,账号已锁定,请通过忘记密码重置");
            }
            if (user.passwordHash == null) {
                return StandInServer.fail(1, "您尚未设置登录密码,请使用验证码登录");
            }
            if (!user.passwordHash.equals(hash(user.phone, call.params.get("password")))) {
                user.failures++;
                return user.failures >= LOCK_AFTER
                        ? StandInServer.fail(3025, "密码错误次数过多,账号已锁定,请通过忘记密码重置")
                        : StandInServer.fail(1, "密码错误,还可以尝试" + (LOCK_AFTER - user.failures) + "次");
            }
            user.failures = 0;
        }
        return StandInServer.ok("item", item(user));
    }

    // KOA /user/login-send-code: phone, type, sms_type (0 text, 1 voice), captcha_code + cookie CAPTCHAID.
    private String sendCode(StandInServer.Call call) throws Exception {
        String phone = call.params.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StandInServer.fail(1, "手机号码格式不正确");
        }
        String purpose = "find_pwd".equals(call.params.get("type")) ? "reset" : "login";
        if ("reset".equals(purpose) && !users.containsKey(phone)) {
            return StandInServer.fail(1, "该手机号尚未注册");
        }
        boolean text = !"1".equals(call.params.get("sms_type"));
        if (text) {
            Long last = lastTextSent.get(phone);
            if (last != null && System.currentTimeMillis() - last < CAPTCHA_WINDOW) {
                String answer = call.params.get("captcha_code");
                if (answer == null || answer.isEmpty()) {
                    return StandInServer.ok("link", captchaLink(phone));
                }
                Captcha captcha = captchas.remove(String.valueOf(cookie(call.cookie, "CAPTCHAID")));
                if (captcha == null || !captcha.phone.equals(phone) || !captcha.text.equalsIgnoreCase(answer)) {
                    return StandInServer.fail(1, "图形验证码错误");
                }
            }
            lastTextSent.put(phone, System.currentTimeMillis());
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.computeIfAbsent(phone, key -> new ConcurrentHashMap<String, String>()).put(purpose, code);
        lastCodes.put(phone, code);
        return StandInServer.ok();
    }

    // KOA /user/phone-login-reg: phone, captcha (the SMS code). Registers a new phone.
    private String codeLogin(StandInServer.Call call) {
        String phone = call.params.get("phone");
        if (!takeCode(phone, "login", call.params.get("captcha"), true)) {
            return StandInServer.fail(1, "验证码错误");
        }
        boolean created = false;
        User user = users.get(phone);
        if (user == null) {
            user = new User(phone, String.valueOf(nextUid.getAndIncrement()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            users.put(phone, user);
            created = true;
        }
        JSONObject item = item(user);
        if (user.passwordHash == null) {
            JSONObject answer = JSONObject.parseObject(StandInServer.fail(3020, created ? "注册成功,请设置登录密码" : "请设置登录密码"));
            answer.put("new_register", created ? "1" : "0");
            answer.put("item", item);
            return answer.toJSONString();
        }
        return StandInServer.ok("item", item);
    }

    // KOA /user/refresh-captcha: phone.
    private String refreshCaptcha(StandInServer.Call call) throws Exception {
        return StandInServer.ok("link", captchaLink(call.params.get("phone")));
    }

    // The picture: four characters drawn, kept under a new CAPTCHAID cookie.
    private void captchaImage(StandInServer.Call call, HttpExchange exchange) throws Exception {
        String phone = String.valueOf(call.params.get("phone"));
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXY3456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String id = Long.toHexString(random.nextLong());
        captchas.put(id, new Captcha(phone, text.toString()));
        lastCaptchaText.put(phone, text.toString());

        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F3F5));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0xC8CBD0));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(new Color(0x1E6FD9));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(text.toString(), 14, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Set-Cookie", "CAPTCHAID=" + id + "; Path=/");
        StandInServer.send(exchange, 200, "image/png", png.toByteArray());
    }

    // creditUserVerifyResetPassword: phone, code (a find_pwd code; checked, kept for the reset).
    private String verifyResetCode(StandInServer.Call call) {
        return takeCode(call.params.get("phone"), "reset", call.params.get("code"), false)
                ? StandInServer.ok() : StandInServer.fail(1, "验证码错误");
    }

    // creditUserResetPassword: phone, password, and the find_pwd code, or without one the phone's session.
    private String resetPassword(StandInServer.Call call) {
        String phone = call.params.get("phone");
        String code = call.params.get("code");
        if (code == null || code.isEmpty()) {
            if (phone == null || !phone.equals(sessionPhone(call.cookie))) {
                return StandInServer.fail(-2, "请先登录");
            }
        } else if (!takeCode(phone, "reset", code, false)) {
            return StandInServer.fail(1, "验证码错误");
        }
        String password = call.params.get("password");
        if (password == null || password.length() < 6 || password.length() > 16) {
            return StandInServer.fail(1, "密码长度为6-16位");
        }
        User user = users.get(phone);
        if (user == null) {
            return StandInServer.fail(1, "该手机号尚未注册");
        }
        if (code != null && !code.isEmpty()) {
            takeCode(phone, "reset", code, true);
        }
        synchronized (user) {
            user.passwordHash = hash(phone, password);
            user.failures = 0;
        }
        return StandInServer.ok();
    }

    // creditUserSetPaypassword: password (6 digits) of the session's user.
    private String setPayPassword(StandInServer.Call call) {
        User user = users.get(String.valueOf(sessionPhone(call.cookie)));
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String password = call.params.get("password");
        if (password == null || !password.matches("\\d{6}")) {
            return StandInServer.fail(1, "交易密码为6位数字");
        }
        user.payPasswordHash = hash(user.phone, password);
        return StandInServer.ok();
    }

    // userChangePaypassword: old_pwd (the session user's trade password), new_pwd (6 digits).
    private String changePayPassword(StandInServer.Call call) {
        User user = users.get(String.valueOf(sessionPhone(call.cookie)));
        if (user == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        if (user.payPasswordHash == null) {
            return StandInServer.fail(1, "您尚未设置交易密码");
        }
        if (!user.payPasswordHash.equals(hash(user.phone, call.params.get("old_pwd")))) {
            return StandInServer.fail(1, "原交易密码错误");
        }
        String password = call.params.get("new_pwd");
        if (password == null || !password.matches("\\d{6}")) {
            return StandInServer.fail(1, "交易密码为6位数字");
        }
        user.payPasswordHash = hash(user.phone, password);
        return StandInServer.ok();
    }

    // creditUserRegGetCode: phone, not yet registered; "sends" a 6-digit register code.
    private String registerCode(StandInServer.Call call) {
        String phone = call.params.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StandInServer.fail(1, "手机号码格式不正确");
        }
        if (users.containsKey(phone)) {
            return StandInServer.fail(1, "该手机号已注册,请直接登录");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.computeIfAbsent(phone, key -> new ConcurrentHashMap<String, String>()).put("register", code);
        lastCodes.put(phone, code);
        return StandInServer.ok();
    }

    // creditUserRegister: phone, captcha (the register code, used up), password (6-16): the new user in a new session.
    private String register(StandInServer.Call call) {
        String phone = call.params.get("phone");
        String password = call.params.get("password");
        if (password == null || password.length() < 6 || password.length() > 16) {
            return StandInServer.fail(1, "密码长度为6-16位");
        }
        if (!takeCode(phone, "register", call.params.get("captcha"), true)) {
            return StandInServer.fail(1, "验证码错误");
        }
        User user = new User(phone, String.valueOf(nextUid.getAndIncrement()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.passwordHash = hash(phone, password);
        if (users.putIfAbsent(phone, user) != null) {
            return StandInServer.fail(1, "该手机号已注册,请直接登录");
        }
        return StandInServer.ok("item", item(user));
    }

    // creditAppDeviceReport: kept as received.
    private String deviceReport(StandInServer.Call call) {
        deviceReports.add(new LinkedHashMap<>(call.params));
        return StandInServer.ok();
    }

    /** Whether the code is the one sent to the phone for the purpose; consume uses it up. */
    private boolean takeCode(String phone, String purpose, String code, boolean consume) {
        Map<String, String> sent = phone == null ? null : codes.get(phone);
        if (sent == null || code == null || !code.equals(sent.get(purpose))) {
            return false;
        }
        if (consume) {
            sent.remove(purpose);
        }
        return true;
    }

    /** The user as the app's UserInfoBean reads it, in a new session. */
    private JSONObject item(User user) {
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, user.phone);
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("uid", user.uid);
        item.put("username", user.phone);
        item.put("sessionid", session);
        item.put("special", 0);
        item.put("registTime", user.registTime);
        return item;
    }

    private String captchaLink(String phone) throws Exception {
        return server.url("/koa/user/captcha-image?phone=" + URLEncoder.encode(String.valueOf(phone), "UTF-8") + "&r=" + random.nextInt(1000000));
    }

    private String sessionPhone(String cookie) {
        String session = cookie(cookie, "SESSIONID");
        return session == null ? null : sessions.get(session);
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    static String hash(String phone, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("mcc:" + phone + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
