package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The verification forms: the personal details (with the identity check of the name and ID
 * number), the work details, the user's pictures by upload type, the identity-verification list,
 * and the ID-card recognition service (Face++ OCR), which cannot be had. Records are kept per
 * session cookie; the picker choices and picture lists are seeded from authforms.json beside this
 * file. A saved form completes its verification step in CreditArea (personal "1", work "2").
 */
public final class AuthFormArea {

    private static final Map<StandInServer, AuthFormArea> AREAS = Collections.synchronizedMap(new WeakHashMap<StandInServer, AuthFormArea>());
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    private final StandInServer server;
    private final JSONObject seed;
    private final Map<String, JSONObject> persons = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> works = new ConcurrentHashMap<>();
    /** Every picture uploaded, by id: {id, type, owner} and its bytes. */
    private final Map<String, JSONObject> pictures = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictureBytes = new ConcurrentHashMap<>();
    private final AtomicInteger pictureIds = new AtomicInteger();

    private AuthFormArea(StandInServer server) {
        this.server = server;
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/standin/authforms.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void install(StandInServer server) {
        AuthFormArea area = new AuthFormArea(server);
        AREAS.put(server, area);
        server.endpoint("/api/creditCardGetPersonInfo", area::getPerson);
        server.endpoint("/api/creditCardSavePersonInfo", call -> area.savePerson(call, false));
        server.endpoint("/api/creditInfoSavePersonInfo", call -> area.savePerson(call, true));
        server.endpoint("/api/creditCardGetWorkInfo", area::getWork);
        server.endpoint("/api/creditCardSaveWorkInfo", area::saveWork);
        server.endpoint("/api/creditPictureGetPicList", area::picList);
        server.endpoint("/api/creditPictureUploadImage", area::upload);
        server.endpoint("/api/edebitAppIdentityVerify", area::identityList);
        server.rawEndpoint("/upload/picture", area::picture);
        server.rawEndpoint("/faceid/v1/ocridcard", area::ocr);
    }

    /** The personal record saved under the session cookie ("SESSIONID=..."), empty if none. */
    public static JSONObject person(StandInServer server, String cookie) {
        return AREAS.get(server).person(cookie);
    }

    /** The work record saved under the session cookie, empty if none. */
    public static JSONObject work(StandInServer server, String cookie) {
        return AREAS.get(server).work(cookie);
    }

    private JSONObject person(String cookie) {
        return persons.computeIfAbsent(cookie, key -> new JSONObject(new LinkedHashMap<String, Object>()));
    }

    private JSONObject work(String cookie) {
        return works.computeIfAbsent(cookie, key -> new JSONObject(new LinkedHashMap<String, Object>()));
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Whether the seeded choices (a list of authforms.json) hold one with field = value. */
    private boolean known(String list, String field, int value) {
        for (Object choice : seed.getJSONArray(list)) {
            if (((JSONObject) choice).getIntValue(field) == value) {
                return true;
            }
        }
        return false;
    }

    /** An 18-character mainland ID number whose last character is its check code. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The work type id the user has (set by either form), 0 if none. */
    private int worktypeId(String cookie) {
        return work(cookie).getIntValue("company_worktype_id");
    }

    private int worktype(int id) {
        for (Object choice : seed.getJSONArray("worktypes")) {
            if (((JSONObject) choice).getIntValue("work_type_id") == id) {
                return ((JSONObject) choice).getIntValue("work_type");
            }
        }
        return 0;
    }

    private String getPerson(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        JSONObject person = person(call.cookie);
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("face_account", seed.getJSONObject("face_account"));
        item.put("real_verify_status", person.getIntValue("real_verify_status"));
        item.put("photo_status", 1);
        for (String field : new String[]{"name", "id_number", "face_recognition_picture", "id_number_z_picture",
                "id_number_f_picture", "address", "address_distinct"}) {
            item.put(field, person.getString(field) == null ? "" : person.getString(field));
        }
        item.put("degrees", person.getIntValue("degrees"));
        item.put("degrees_all", seed.getJSONArray("degrees"));
        item.put("live_period", person.getIntValue("live_period"));
        item.put("live_time_type_all", seed.getJSONArray("live_times"));
        item.put("marriage", person.getIntValue("marriage"));
        item.put("marriage_all", seed.getJSONArray("marriages"));
        item.put("company_worktype", worktype(worktypeId(call.cookie)));
        item.put("company_worktype_id", worktypeId(call.cookie));
        item.put("company_worktype_list", seed.getJSONArray("worktypes"));
        return StandInServer.ok("item", item);
    }

    /**
     * Saves the personal details. Unverified (creditCardSavePersonInfo) the name and ID number are
     * checked and verified; verified (creditInfoSavePersonInfo) they stay as verified.
     */
    private String savePerson(StandInServer.Call call, boolean verified) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        Map<String, String> p = call.params;
        JSONObject person = person(call.cookie);
        if (verified != (person.getIntValue("real_verify_status") == 1)) {
            return StandInServer.fail(1, verified ? "请先完成实名认证" : "已实名认证，无需重复提交");
        }
        if (!verified && blank(p.get("name"))) {
            return StandInServer.fail(1, "请输入姓名");
        }
        if (!verified && !validIdNumber(p.get("id_number"))) {
            return StandInServer.fail(1, "身份证号码有误");
        }
        if (blank(p.get("address_distinct")) || blank(p.get("address"))) {
            return StandInServer.fail(1, "请填写现居地址");
        }
        if (!known("degrees", "degrees", number(p.get("degrees")))) {
            return StandInServer.fail(1, "请选择学历");
        }
        int workTypeId = number(p.get("work_type"));
        if (workTypeId != 0 && worktype(workTypeId) == 0) {
            return StandInServer.fail(1, "请选择工作类型");
        }
        if (!verified) {
            person.put("name", p.get("name").trim());
            person.put("id_number", p.get("id_number").trim().toUpperCase());
            person.put("real_verify_status", 1);
        }
        person.put("address", p.get("address"));
        person.put("address_distinct", p.get("address_distinct"));
        person.put("degrees", number(p.get("degrees")));
        person.put("marriage", known("marriages", "marriage", number(p.get("marriage"))) ? number(p.get("marriage")) : 0);
        person.put("live_period", known("live_times", "live_time_type", number(p.get("live_time_type"))) ? number(p.get("live_time_type")) : 0);
        if (workTypeId != 0) {
            work(call.cookie).put("company_worktype_id", workTypeId);
        }
        CreditArea.stepDone(server, call.cookie, "1");
        return StandInServer.ok();
    }

    private String getWork(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        JSONObject work = work(call.cookie);
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("company_worktype", worktype(worktypeId(call.cookie)));
        item.put("company_worktype_id", worktypeId(call.cookie));
        item.put("company_worktype_list", seed.getJSONArray("worktypes"));
        for (String field : new String[]{"company_name", "company_phone", "company_address", "company_address_distinct", "company_payday"}) {
            item.put(field, work.getString(field) == null ? "" : work.getString(field));
        }
        item.put("company_period", work.getIntValue("company_period"));
        item.put("company_period_list", seed.getJSONArray("periods"));
        item.put("company_payday_list", seed.getJSONArray("paydays"));
        return StandInServer.ok("item", item);
    }

    /** Saves the work details: the work type always; a salaried one (type 1) its company too. */
    private String saveWork(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        Map<String, String> p = call.params;
        int workTypeId = number(p.get("company_worktype"));
        if (worktype(workTypeId) == 0) {
            return StandInServer.fail(1, "请选择工作类型");
        }
        JSONObject saved = new JSONObject(new LinkedHashMap<String, Object>());
        if (worktype(workTypeId) == 1) {
            if (blank(p.get("company_name")) || blank(p.get("company_address_distinct")) || blank(p.get("company_address"))) {
                return StandInServer.fail(1, "请填写单位名称和地址");
            }
            if (!blank(p.get("company_phone")) && !p.get("company_phone").matches("\\d{7,12}|0\\d{2,3}-\\d{7,8}")) {
                return StandInServer.fail(1, "单位电话格式有误");
            }
            int period = number(p.get("company_period"));
            if (period != 0 && !known("periods", "entry_time_type", period)) {
                return StandInServer.fail(1, "请选择在职时长");
            }
            if (!blank(p.get("company_payday")) && !seed.getJSONArray("paydays").contains(p.get("company_payday"))) {
                return StandInServer.fail(1, "请选择发薪日");
            }
            for (String field : new String[]{"company_name", "company_phone", "company_address", "company_address_distinct", "company_payday"}) {
                saved.put(field, p.get(field));
            }
            saved.put("company_period", period);
        }
        saved.put("company_worktype_id", workTypeId);
        works.put(call.cookie, saved);
        CreditArea.stepDone(server, call.cookie, "2");
        return StandInServer.ok();
    }

    private JSONObject pictureList(String type) {
        JSONObject lists = seed.getJSONObject("picture_lists");
        return lists.containsKey(type) ? lists.getJSONObject(type) : lists.getJSONObject("default");
    }

    /** The session's pictures of one upload type, oldest first, as the app's PicInfo. */
    private JSONArray picturesOf(String cookie, String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject picture : pictures.values()) {
            if (cookie.equals(picture.getString("owner")) && type.equals(picture.getString("type"))) {
                found.add(picture);
            }
        }
        found.sort((a, b) -> Integer.compare(a.getIntValue("id"), b.getIntValue("id")));
        JSONArray list = new JSONArray();
        for (JSONObject picture : found) {
            JSONObject info = new JSONObject(new LinkedHashMap<String, Object>());
            info.put("url", server.url("/upload/picture?id=" + picture.getString("id")));
            info.put("id", picture.getString("id"));
            info.put("pic_name", picture.getString("pic_name"));
            list.add(info);
        }
        return list;
    }

    private String picList(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        String type = call.params.get("type") == null ? "1" : call.params.get("type");
        JSONObject list = pictureList(type);
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("title", list.getString("title"));
        item.put("notice", list.getString("notice"));
        item.put("max_pictures", list.getIntValue("max_pictures"));
        item.put("data", picturesOf(call.cookie, type));
        return StandInServer.ok("item", item);
    }

    /** A picture (multipart: attach, type, ocrtype): kept for the session; the ID and face ones go on its record. */
    private String upload(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        Map<String, byte[]> form = VideoArea.multipart(call.bytes);
        byte[] file = form.get("attach");
        String type = form.containsKey("type") ? new String(form.get("type"), StandardCharsets.UTF_8) : "";
        if (file == null || file.length == 0) {
            return StandInServer.fail(1, "图片为空");
        }
        if (type.isEmpty()) {
            return StandInServer.fail(1, "缺少图片类型");
        }
        long count = pictures.values().stream().filter(p -> call.cookie.equals(p.getString("owner")) && type.equals(p.getString("type"))).count();
        if (count >= pictureList(type).getIntValue("max_pictures") && !type.matches("1[0-4]")) {
            return StandInServer.fail(1, "已超过图片上传个数");
        }
        String id = String.valueOf(pictureIds.incrementAndGet());
        JSONObject picture = new JSONObject(new LinkedHashMap<String, Object>());
        picture.put("id", id);
        picture.put("type", type);
        picture.put("owner", call.cookie);
        picture.put("pic_name", "picture-" + id);
        pictures.put(id, picture);
        pictureBytes.put(id, file);
        String url = server.url("/upload/picture?id=" + id);
        String field = "10".equals(type) ? "face_recognition_picture" : "11".equals(type) ? "id_number_z_picture"
                : "12".equals(type) ? "id_number_f_picture" : "14".equals(type) ? "hand_picture" : null;
        if (field != null) {
            person(call.cookie).put(field, url);
        }
        JSONObject item = new JSONObject(new LinkedHashMap<String, Object>());
        item.put("id", id);
        item.put("url", url);
        return StandInServer.ok("item", item);
    }

    /** The captures of identity verification: each done (status 1, its picture) once uploaded. */
    private String identityList(StandInServer.Call call) {
        if (call.cookie == null) {
            return StandInServer.fail(-2, "请先登录");
        }
        JSONObject person = person(call.cookie);
        JSONArray items = new JSONArray();
        for (Object each : seed.getJSONArray("captures")) {
            JSONObject capture = ((JSONObject) each).clone();
            JSONArray taken = picturesOf(call.cookie, capture.getString("tag"));
            capture.put("status", taken.isEmpty() ? 0 : 1);
            capture.put("pic", taken.isEmpty() ? server.url("/pictures/logo.png") : taken.getJSONObject(taken.size() - 1).getString("url"));
            items.add(capture);
        }
        return StandInServer.ok("item", items, "face_account", seed.getJSONObject("face_account"),
                "id_number", person.getString("id_number"), "name", person.getString("name"));
    }

    private void picture(StandInServer.Call call, HttpExchange exchange) throws IOException {
        byte[] bytes = call.params.get("id") == null ? null : pictureBytes.get(call.params.get("id"));
        if (bytes == null) {
            StandInServer.send(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.send(exchange, 200, "image/png", bytes);
        }
    }

    /**
     * The ID-card recognition (multipart: api_key, api_secret, image): the account must be the one
     * the forms hand out; it reads the text the card picture carries (a PNG's text chunks, UTF-8,
     * for example name and id_card_number) and answers it; a picture with none is no ID card.
     */
    private void ocr(StandInServer.Call call, HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = VideoArea.multipart(call.bytes);
        JSONObject account = seed.getJSONObject("face_account");
        JSONObject answer = new JSONObject(new LinkedHashMap<String, Object>());
        int status = 200;
        if (!account.getString("face_key").equals(text(form.get("api_key"))) || !account.getString("face_sec").equals(text(form.get("api_secret")))) {
            status = 401;
            answer.put("error_message", "AUTHENTICATION_ERROR");
        } else {
            answer.putAll(pngText(form.get("image")));
            if (answer.isEmpty()) {
                status = 400;
                answer.put("error_message", "NO_IDCARD_FOUND");
            }
        }
        StandInServer.send(exchange, status, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The text chunks (tEXt) of a PNG, keyword to text; empty for anything else. */
    private static Map<String, String> pngText(byte[] png) {
        Map<String, String> found = new LinkedHashMap<>();
        if (png == null || png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') {
            return found;
        }
        for (int at = 8; at + 12 <= png.length; ) {
            int length = ((png[at] & 0xff) << 24) | ((png[at + 1] & 0xff) << 16) | ((png[at + 2] & 0xff) << 8) | (png[at + 3] & 0xff);
            String type = new String(png, at + 4, 4, StandardCharsets.ISO_8859_1);
            if (length < 0 || at + 12 + length > png.length) {
                break;
            }
            if (type.equals("tEXt")) {
                String chunk = new String(png, at + 8, length, StandardCharsets.UTF_8);
                int zero = chunk.indexOf('\0');
                if (zero > 0) {
                    found.put(chunk.substring(0, zero), chunk.substring(zero + 1));
                }
            }
            at += 12 + length;
        }
        return found;
    }
}
