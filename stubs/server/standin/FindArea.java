package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The loan market ("find" tab): its category tabs with their filter groups and tags, and a tab's
 * products narrowed by the chosen filter and tag keys, a page at a time. Seeded from find.json
 * beside this file: each product names the tabs it is listed on and the filter and tag keys it
 * meets.
 */
public final class FindArea {

    private final StandInServer server;
    private final JSONObject seed;

    private FindArea(StandInServer server, JSONObject seed) {
        this.server = server;
        this.seed = seed;
    }

    static void install(StandInServer server) {
        FindArea area;
        try {
            area = new FindArea(server, JSON.parseObject(new String(
                    Files.readAllBytes(Paths.get("stubs/server/standin/find.json")), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.endpoint("/koa/find/filter", area::filter);
        server.endpoint("/koa/find/list", area::list);
        server.endpoint("/koa/find/product", area::product);
    }

    private String filter(StandInServer.Call call) {
        return StandInServer.ok("tabs", seed.getJSONArray("tabs"));
    }

    /**
     * tabkey: the tab; filters: the chosen keys, comma-separated (a product must meet them all);
     * offset: how many of the matching products to skip. Answers at most pageSize products.
     */
    private String list(StandInServer.Call call) {
        String tab = call.params.get("tabkey");
        if (tab == null || tab.isEmpty()) {
            return StandInServer.fail(1, "缺少分类");
        }
        String filters = call.params.get("filters");
        List<String> chosen = filters == null || filters.isEmpty() ? Arrays.<String>asList() : Arrays.asList(filters.split(","));
        int offset;
        try {
            offset = Integer.parseInt(call.params.getOrDefault("offset", "0"));
        } catch (NumberFormatException e) {
            return StandInServer.fail(1, "offset");
        }
        int pageSize = seed.getIntValue("pageSize");
        JSONArray page = new JSONArray();
        int matched = 0;
        for (Object each : seed.getJSONArray("products")) {
            JSONObject product = (JSONObject) each;
            if (!product.getJSONArray("tabs").contains(tab) || !product.getJSONArray("keys").containsAll(chosen)) {
                continue;
            }
            if (matched++ >= offset && page.size() < pageSize) {
                page.add(row(product));
            }
        }
        return StandInServer.ok("list", page);
    }

    /** A product as the list shows it: its icon and page on this server. */
    private JSONObject row(JSONObject product) {
        JSONObject row = new JSONObject(new LinkedHashMap<String, Object>());
        for (String field : new String[]{"title", "oper_tag", "interest", "loan_term", "quota", "explain", "subtitle", "applytitle", "status"}) {
            row.put(field, product.get(field));
        }
        row.put("icon", server.url("/pictures/" + product.getString("icon")));
        row.put("url", server.url("/koa/find/product?id=" + product.getString("id")));
        return row;
    }

    /** The product's own page (what a tap on it opens). */
    private String product(StandInServer.Call call) {
        for (Object each : seed.getJSONArray("products")) {
            JSONObject product = (JSONObject) each;
            if (product.getString("id").equals(call.params.get("id"))) {
                return "<html><head><meta charset=\"utf-8\"><title>" + product.getString("title") + "</title></head><body><h1>"
                        + product.getString("title") + "</h1><p>" + product.getString("quota") + " " + product.getString("explain")
                        + "</p><p>" + product.getString("subtitle") + "</p></body></html>";
            }
        }
        return StandInServer.fail(404, "no such product");
    }
}
