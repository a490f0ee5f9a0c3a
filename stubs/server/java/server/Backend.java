/*
 * Small working replacement for the app's backend: the state and the endpoints behind
 * PriceServer. Everything is kept in memory, starts from seed.json and every reply is computed
 * from it.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Backend {

    static final String FAIL = "提示:";
    private static final String[] INT_FIELDS = {"city_id", "source", "goods_date", "origin", "delete_time",
            "status", "carbon_mon", "unit", "tar", "create_id", "province_id", "smoke_len", "update_id",
            "update_time", "area_id", "goods_type"};
    private static final String[] STRING_FIELDS = {"bar_code", "origin_name", "price_clerk", "area_name",
            "city_name", "add_time", "goods_name", "field3", "province_name", "field2", "periods_num",
            "standard", "field1", "brand", "name", "nicotine"};
    /** goods/update: params sent even when empty, so "" clears the field. */
    private static final String[] EDIT_STRINGS = {"bar_code", "brand", "name", "goods_name", "standard",
            "price_clerk", "periods_num", "nicotine", "field1", "field2", "field3"};
    private static final String[] EDIT_INTS = {"unit", "goods_date", "goods_type", "tar", "carbon_mon", "smoke_len"};
    private static final Set<String> AUTH_PATHS = new HashSet<>(Arrays.asList("/member/get_one",
            "/member/upd_print_conf", "/template/get_one", "/goods/get_one", "/goods/get_list", "/change/get_list",
            "/goods/get_brand", "/goods/delete", "/goods/adopt", "/goods/add", "/goods/update", "/goods/goods_print",
            "/goods/get_lib", "/report/brand_ranking", "/report/name_ranking", "/waitPrint/add",
            "/waitPrint/get_list", "/waitPrint/del", "/app/feedback/getMyList", "/app/feedback/save"));
    private static final long SMS_TTL_MS = 5 * 60 * 1000L;
    static final int WAIT_PRINT_MAX = 100;

    final JSONArray districts;
    final List<JSONObject> users = new ArrayList<>();
    final Map<Integer, JSONObject> templates = new LinkedHashMap<>();
    final List<JSONObject> library = new ArrayList<>();
    final List<String> brands = new ArrayList<>();
    final List<JSONObject> goods = new ArrayList<>();
    final List<JSONObject> banners = new ArrayList<>();
    final List<JSONObject> articles = new ArrayList<>();
    final List<JSONObject> versions = new ArrayList<>();
    final JSONObject announce;
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> saasFiles = new ArrayList<>();
    /** Recorded prints: product_id, user_id, city_id, brand, name, time (unix seconds). */
    final List<JSONObject> prints = new ArrayList<>();
    /** Per user id: the queued product ids, oldest first. */
    final Map<Integer, List<Long>> waitPrint = new HashMap<>();
    /** Per phone: the last SMS code sent, and its expiry in ms. */
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final Map<String, Integer> saasTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextGoodsId;
    private int nextFeedbackId;

    Backend(String seedText) {
        JSONObject seed = JSON.parseObject(seedText, Feature.OrderedField);
        districts = seed.getJSONArray("districts");
        for (JSONObject u : objects(seed, "users")) {
            Object conf = u.get("print_config");
            if (conf instanceof JSONObject) {
                u.put("print_config", JSON.toJSONString(conf));
            }
            users.add(u);
        }
        for (JSONObject t : objects(seed, "templates")) {
            templates.put(t.getIntValue("city_id"), t);
        }
        library.addAll(objects(seed, "library"));
        brands.addAll(seed.getJSONArray("brands").toJavaList(String.class));
        for (JSONObject g : objects(seed, "goods")) {
            goods.add(normalize(g));
            nextGoodsId = Math.max(nextGoodsId, g.getLongValue("id"));
        }
        banners.addAll(objects(seed, "banners"));
        articles.addAll(objects(seed, "articles"));
        versions.addAll(objects(seed, "versions"));
        versions.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("id")).reversed());
        announce = seed.getJSONObject("announce");
        for (JSONObject f : objects(seed, "feedback")) {
            feedback.add(f);
            nextFeedbackId = Math.max(nextFeedbackId, f.getIntValue("id"));
        }
        saasFiles.addAll(objects(seed, "saas_files"));
    }

    private static List<JSONObject> objects(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : seed.getJSONArray(key)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    // ------------------------------------------------------------------ main API host

    /** Reply body for a path of api.pricetag.example, or null for an unknown path. */
    String api(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/member/login": return login(p);
            case "/system/sendSMS": return sendSms(p);
            case "/system/check_sms": return checkSms(p);
            case "/member/upd_pwd": return updatePassword(p, token);
            case "/system/get_district": return JSON.toJSONString(districts);
            case "/system/resource/get_list": return JSON.toJSONString(versions);
            case "/app/banner/getList": return bannerList();
            case "/app/article/getList": return articleList(p);
            case "/app/goodspriceannounce/getOne": return JSON.toJSONString(announce);
            default: break;
        }
        if (!AUTH_PATHS.contains(path)) {
            return null;
        }
        JSONObject u = userById(token == null ? null : tokens.get(token));
        if (u == null) {
            return isBlank(token) ? fail("请先登录") : fail("登录已失效，请重新登录");
        }
        switch (path) {
            case "/member/get_one": return envelope(publicUser(u));
            case "/member/upd_print_conf": return savePrintConfig(u, p);
            case "/template/get_one": return template(u, p);
            case "/goods/get_one": return goodsOne(u, p);
            case "/goods/get_list": return JSON.toJSONString(page(filter(visibleGoods(u), p), p));
            case "/change/get_list": return changes(u, p);
            case "/goods/get_brand": return brandList();
            case "/goods/delete": return deleteGoods(u, p);
            case "/goods/adopt": return adoptGoods(u, p);
            case "/goods/add": return addGoods(u, p);
            case "/goods/update": return updateGoods(u, p);
            case "/goods/goods_print": return recordPrints(u, p);
            case "/goods/get_lib": return libraryList(p);
            case "/report/brand_ranking": return ranking(p.get("city_id"), null, "brand", p);
            case "/report/name_ranking": return ranking(p.get("origin"), p.get("brand"), "name", p);
            case "/waitPrint/add": return waitPrintAdd(u, p);
            case "/waitPrint/get_list": return waitPrintList(u, p);
            case "/waitPrint/del": return waitPrintDelete(u, p);
            case "/app/feedback/getMyList": return feedbackList(u);
            case "/app/feedback/save": return saveFeedback(u, p);
            default: return null;
        }
    }

    private String login(Map<String, String> p) {
        JSONObject u = userByPhone(p.get("phone"));
        if (u == null || !u.getString("password").equals(p.get("password"))) {
            return fail("账号或密码错误");
        }
        String token = newToken();
        tokens.put(token, u.getInteger("id"));
        JSONObject out = publicUser(u);
        out.put("token", token);
        return JSON.toJSONString(out);
    }

    private String sendSms(Map<String, String> p) {
        String tel = trim(p.get("tel"));
        if (userByPhone(tel) == null) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        smsExpiry.put(tel, System.currentTimeMillis() + SMS_TTL_MS);
        // The console stands in for the SMS gateway.
        System.out.println("[sms] to " + tel + ": code " + code);
        JSONObject out = new JSONObject(true);
        out.put("tel", tel);
        return JSON.toJSONString(out);
    }

    private String checkSms(Map<String, String> p) {
        String tel = trim(p.get("tel"));
        String code = smsCodes.get(tel);
        if (code == null || !code.equals(trim(p.get("code")))) {
            return fail("验证码错误");
        }
        smsCodes.remove(tel);
        if (smsExpiry.remove(tel) < System.currentTimeMillis()) {
            return fail("验证码已过期，请重新获取");
        }
        String token = newToken();
        resetTokens.put(token, userByPhone(tel).getInteger("id"));
        JSONObject out = new JSONObject(true);
        out.put("phone", tel);
        out.put("token", token);
        return JSON.toJSONString(out);
    }

    private String updatePassword(Map<String, String> p, String token) {
        String type = trim(p.get("type"));
        String newPwd = trim(p.get("new_pwd"));
        JSONObject u;
        if ("1".equals(type)) {
            u = userById(token == null ? null : tokens.get(token));
            if (u == null) {
                return isBlank(token) ? fail("请先登录") : fail("登录已失效，请重新登录");
            }
            if (!u.getString("password").equals(trim(p.get("old_pwd")))) {
                return fail("原密码错误");
            }
        } else if ("2".equals(type)) {
            u = userById(token == null ? null : resetTokens.get(token));
            if (u == null) {
                return fail("验证已失效，请重新获取验证码");
            }
        } else {
            return fail("参数错误");
        }
        if (isBlank(newPwd)) {
            return fail("请输入新密码");
        }
        u.put("password", newPwd);
        Integer id = u.getInteger("id");
        tokens.values().removeIf(id::equals);
        resetTokens.values().removeIf(id::equals);
        JSONObject out = new JSONObject(true);
        out.put("id", id);
        return JSON.toJSONString(out);
    }

    private String savePrintConfig(JSONObject u, Map<String, String> p) {
        JSONObject old = JSON.parseObject(u.getString("print_config"));
        JSONObject conf = new JSONObject(true);
        conf.put("is_print_count", orDefault(p.get("is_print_count"), "0"));
        if (!isBlank(p.get("print_count"))) {
            conf.put("print_count", trim(p.get("print_count")));
        }
        conf.put("is_field", orDefault(p.get("is_field"), "0"));
        conf.put("price_clerk", orDefault(p.get("price_clerk"), ""));
        conf.put("periods_num", old == null ? "" : orDefault(old.getString("periods_num"), ""));
        conf.put("unit", orDefault(p.get("unit"), ""));
        conf.put("goods_date", orDefault(p.get("goods_date"), ""));
        u.put("print_config", JSON.toJSONString(conf));
        return JSON.toJSONString(publicUser(u));
    }

    private String template(JSONObject u, Map<String, String> p) {
        JSONObject t = templates.get(intParam(p.get("city_id"), u.getIntValue("city_id")));
        if (t == null) {
            return fail("该模板不存在");
        }
        if (t.getIntValue("status") != 1) {
            return fail("该模板已禁用");
        }
        return envelope(t);
    }

    // ------------------------------------------------------------------ products

    private String goodsOne(JSONObject u, Map<String, String> p) {
        JSONObject g = null;
        if (!isBlank(p.get("id"))) {
            g = goodsById(longParam(p.get("id")));
        } else {
            int city = intParam(p.get("city_id"), u.getIntValue("city_id"));
            String bar = trim(p.get("bar_code"));
            for (JSONObject x : goods) {
                if (x.getIntValue("delete_time") == 0 && x.getIntValue("city_id") == city
                        && x.getString("bar_code").equals(bar)) {
                    g = x;
                }
            }
        }
        if (g == null || g.getIntValue("delete_time") != 0) {
            return fail("商品不存在");
        }
        JSONObject out = new JSONObject(true);
        out.putAll(g);
        out.put("status_cn", statusText(g.getIntValue("status")));
        JSONObject editor = userById(g.getInteger("update_id"));
        out.put("update_name", editor == null ? "" : editor.getString("username"));
        return JSON.toJSONString(out);
    }

    private static String statusText(int status) {
        return status == 1 ? "启用" : status == -2 ? "待录" : "禁用";
    }

    /** The caller's city's products, not deleted, newest first. */
    private List<JSONObject> visibleGoods(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : goods) {
            if (g.getIntValue("city_id") == u.getIntValue("city_id") && g.getIntValue("delete_time") == 0) {
                out.add(g);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject g) -> g.getLongValue("id")).reversed());
        return out;
    }

    /** The goods/get_list and waitPrint/get_list filters. */
    private List<JSONObject> filter(List<JSONObject> in, Map<String, String> p) {
        String keywords = trim(p.get("keywords"));
        String brand = trim(p.get("brand"));
        String name = trim(p.get("name"));
        String clerk = trim(p.get("price_clerk"));
        String origin = trim(p.get("origin"));
        Set<Integer> statuses = intSet(p.get("status"));
        Double low = null;
        Double high = null;
        String price = trim(p.get("price"));
        if (!price.isEmpty()) {
            String[] parts = price.split(",", 2);
            low = number(parts[0]);
            high = parts.length < 2 ? null : number(parts[1]);
        }
        Long start = parseTime(p.get("start_time"), false);
        Long end = parseTime(p.get("end_time"), true);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : in) {
            double gp = g.getDoubleValue("price");
            Long added = parseTime(g.getString("add_time"), false);
            if (!keywords.isEmpty() && !(g.getString("bar_code").contains(keywords)
                    || g.getString("goods_name").contains(keywords) || g.getString("name").contains(keywords)
                    || g.getString("brand").contains(keywords))) continue;
            if (!brand.isEmpty() && !g.getString("brand").contains(brand)) continue;
            if (!name.isEmpty() && !g.getString("name").contains(name)) continue;
            if (!clerk.isEmpty() && !g.getString("price_clerk").contains(clerk)) continue;
            if (!origin.isEmpty() && g.getIntValue("origin") != intParam(origin, -1)) continue;
            if (statuses != null && !statuses.contains(g.getIntValue("status"))) continue;
            if (low != null && gp < low || high != null && gp > high) continue;
            if (start != null && (added == null || added < start)) continue;
            if (end != null && (added == null || added > end)) continue;
            out.add(g);
        }
        return out;
    }

    private String changes(JSONObject u, Map<String, String> p) {
        long since = longParam(p.get("change_time"));
        List<JSONObject> created = new ArrayList<>();
        List<JSONObject> updated = new ArrayList<>();
        List<JSONObject> deleted = new ArrayList<>();
        for (JSONObject g : goods) {
            if (g.getIntValue("city_id") != u.getIntValue("city_id")) continue;
            Long added = parseTime(g.getString("add_time"), false);
            if (g.getIntValue("delete_time") != 0) {
                if (g.getIntValue("delete_time") >= since) deleted.add(g);
            } else if (added != null && added >= since) {
                created.add(g);
            } else if (g.getIntValue("update_time") >= since) {
                updated.add(g);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("create", created);
        data.put("update", updated);
        data.put("delete", deleted);
        return envelope(data);
    }

    private String brandList() {
        Set<String> names = new LinkedHashSet<>(brands);
        for (JSONObject g : goods) {
            if (g.getIntValue("delete_time") == 0 && !g.getString("brand").isEmpty()) {
                names.add(g.getString("brand"));
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (String b : names) {
            JSONObject o = new JSONObject(true);
            o.put("brand", b);
            out.add(o);
        }
        return JSON.toJSONString(out);
    }

    /** The caller's products named by a comma list of ids, or null when one is not found. */
    private List<JSONObject> ownGoods(JSONObject u, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : trim(ids).split(",")) {
            if (id.trim().isEmpty()) continue;
            JSONObject g = goodsById(longParam(id));
            if (g == null || g.getIntValue("delete_time") != 0 || g.getIntValue("city_id") != u.getIntValue("city_id")) {
                return null;
            }
            out.add(g);
        }
        return out.isEmpty() ? null : out;
    }

    private String deleteGoods(JSONObject u, Map<String, String> p) {
        if (!allowed(u, "is_delete")) return fail("暂无权限");
        List<JSONObject> list = ownGoods(u, p.get("ids"));
        if (list == null) return fail("商品不存在");
        int now = now();
        for (JSONObject g : list) {
            g.put("delete_time", now);
            for (List<Long> queue : waitPrint.values()) {
                queue.remove(g.getLong("id"));
            }
        }
        return JSON.toJSONString(list);
    }

    private String adoptGoods(JSONObject u, Map<String, String> p) {
        if (!allowed(u, "is_update")) return fail("暂无权限");
        List<JSONObject> list = ownGoods(u, p.get("ids"));
        if (list == null) return fail("商品不存在");
        for (JSONObject g : list) {
            g.put("status", 1);
            g.put("update_time", now());
            g.put("update_id", u.getIntValue("id"));
        }
        return JSON.toJSONString(list);
    }

    private String addGoods(JSONObject u, Map<String, String> p) {
        if (!allowed(u, "is_create")) return fail("暂无权限");
        String bar = trim(p.get("bar_code"));
        if (bar.isEmpty()) return fail("请输入商品条码");
        if (isBlank(p.get("brand"))) return fail("请选择品牌");
        if (isBlank(p.get("name"))) return fail("请输入品类");
        if (number(p.get("price")) == null) return fail("请输入正确的建议零售价");
        for (JSONObject g : visibleGoods(u)) {
            if (g.getString("bar_code").equals(bar)) {
                int status = g.getIntValue("status");
                if (status == 1) return fail("商品已存在，请勿重复上传");
                if (status == -2 && allowed(u, "is_update")) return fail("商品已存在，请到待录商品中收录该商品");
                return fail("商品已存在请联系管理员收录");
            }
        }
        JSONObject g = new JSONObject(true);
        g.put("id", ++nextGoodsId);
        for (String k : EDIT_STRINGS) {
            g.put(k, trim(p.get(k)));
        }
        for (String k : EDIT_INTS) {
            g.put(k, intParam(p.get(k), 0));
        }
        if (g.getString("goods_name").isEmpty()) g.put("goods_name", g.getString("brand") + g.getString("name"));
        g.put("price", number(p.get("price")));
        g.put("origin", intParam(p.get("origin"), 0));
        g.put("city_id", u.getIntValue("city_id"));
        g.put("source", intParam(p.get("sourec"), 2));
        g.put("status", 1);
        g.put("create_id", u.getIntValue("id"));
        g.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        normalize(g);
        goods.add(g);
        return JSON.toJSONString(g);
    }

    private String updateGoods(JSONObject u, Map<String, String> p) {
        if (!allowed(u, "is_update")) return fail("暂无权限");
        List<JSONObject> list = ownGoods(u, p.get("id"));
        if (list == null || list.size() != 1) return fail("商品不存在");
        JSONObject g = list.get(0);
        String bar = p.get("bar_code");
        if (bar != null) {
            for (JSONObject x : visibleGoods(u)) {
                if (x != g && x.getString("bar_code").equals(trim(bar))) return fail("该条码已被其他商品使用");
            }
        }
        for (String k : EDIT_STRINGS) {
            if (p.containsKey(k)) g.put(k, trim(p.get(k)));
        }
        for (String k : EDIT_INTS) {
            if (p.containsKey(k)) g.put(k, intParam(p.get(k), 0));
        }
        if (number(p.get("price")) != null) g.put("price", number(p.get("price")));
        if (p.containsKey("origin")) g.put("origin", intParam(p.get("origin"), 0));
        g.put("update_time", now());
        g.put("update_id", u.getIntValue("id"));
        normalize(g);
        return JSON.toJSONString(g);
    }

    /** Fills every Product field, with the names and the per-条 price derived from the rest. */
    private JSONObject normalize(JSONObject g) {
        g.put("id", g.getLongValue("id"));
        for (String k : INT_FIELDS) {
            g.put(k, g.getIntValue(k));
        }
        for (String k : STRING_FIELDS) {
            g.put(k, g.getString(k) == null ? "" : g.getString(k));
        }
        if (isBlank(g.getString("nicotine"))) g.put("nicotine", "0");
        g.put("price", g.getDoubleValue("price"));
        g.put("item_price", Math.round(g.getDoubleValue("price") * 1000) / 100.0);
        JSONObject province = district(g.getIntValue("origin"));
        g.put("origin_name", province == null ? "" : province.getString("name"));
        for (Object o : districts) {
            for (Object c : ((JSONObject) o).getJSONArray("city")) {
                if (((JSONObject) c).getIntValue("id") == g.getIntValue("city_id")) {
                    g.put("province_id", ((JSONObject) o).getIntValue("id"));
                    g.put("province_name", ((JSONObject) o).getString("name"));
                    g.put("city_name", ((JSONObject) c).getString("name"));
                }
            }
        }
        return g;
    }

    private String recordPrints(JSONObject u, Map<String, String> p) {
        int count = 0;
        for (String id : trim(p.get("ids")).split(",")) {
            JSONObject g = id.trim().isEmpty() ? null : goodsById(longParam(id));
            if (g == null) continue;
            JSONObject e = new JSONObject(true);
            e.put("product_id", g.getLongValue("id"));
            e.put("user_id", u.getIntValue("id"));
            e.put("city_id", g.getIntValue("city_id"));
            e.put("brand", g.getString("brand"));
            e.put("name", g.getString("name"));
            e.put("time", now());
            prints.add(e);
            count++;
        }
        if (count == 0) return fail("商品不存在");
        JSONObject out = new JSONObject(true);
        out.put("count", count);
        return JSON.toJSONString(out);
    }

    private String libraryList(Map<String, String> p) {
        String keywords = trim(p.get("keywords"));
        String brand = trim(p.get("brand"));
        String type = trim(p.get("goods_type"));
        String origin = trim(p.get("origin"));
        Set<Integer> statuses = intSet(p.get("status"));
        Long start = parseTime(p.get("start_time"), false);
        Long end = parseTime(p.get("end_time"), true);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : library) {
            Long added = parseTime(t.getString("add_time"), false);
            if (!keywords.isEmpty() && !(t.getString("bar_code").contains(keywords)
                    || t.getString("brand").contains(keywords) || t.getString("name").contains(keywords))) continue;
            if (!brand.isEmpty() && !t.getString("brand").contains(brand)) continue;
            if (!type.isEmpty() && t.getIntValue("goods_type") != intParam(type, -1)) continue;
            if (!origin.isEmpty() && t.getIntValue("origin") != intParam(origin, -1)) continue;
            if (statuses != null && !statuses.contains(t.getIntValue("status"))) continue;
            if (start != null && (added == null || added < start)) continue;
            if (end != null && (added == null || added > end)) continue;
            out.add(t);
        }
        return JSON.toJSONString(out);
    }

    // ------------------------------------------------------------------ reports

    /** Counts the recorded prints per {@code key} ("brand" or "name"), most printed first. */
    private String ranking(String cityId, String brand, String key, Map<String, String> p) {
        Long start = parseTime(p.get("start_time"), false);
        Long end = parseTime(p.get("end_time"), true);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject e : prints) {
            if (!isBlank(cityId) && e.getIntValue("city_id") != intParam(cityId, -1)) continue;
            if (!isBlank(brand) && !e.getString("brand").equals(trim(brand))) continue;
            if (start != null && e.getLongValue("time") < start) continue;
            if (end != null && e.getLongValue("time") > end) continue;
            counts.merge(e.getString(key), 1, Integer::sum);
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put(key, c.getKey());
            o.put("count", c.getValue());
            out.add(o);
        }
        out.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("count")).reversed());
        return JSON.toJSONString(out);
    }

    // ------------------------------------------------------------------ wait-print queue

    private List<Long> queue(JSONObject u) {
        return waitPrint.computeIfAbsent(u.getInteger("id"), k -> new ArrayList<>());
    }

    private String waitPrintAdd(JSONObject u, Map<String, String> p) {
        String bar = trim(p.get("bar_code"));
        JSONObject found = null;
        for (JSONObject g : visibleGoods(u)) {
            if (g.getString("bar_code").equals(bar)) found = g;
        }
        if (found == null) return fail("商品不存在");
        List<Long> queue = queue(u);
        if (!queue.contains(found.getLong("id"))) {
            if (queue.size() >= WAIT_PRINT_MAX) return fail("待打印区最多只能存储100条数据");
            queue.add(found.getLong("id"));
        }
        return JSON.toJSONString(found);
    }

    private String waitPrintList(JSONObject u, Map<String, String> p) {
        List<JSONObject> queued = new ArrayList<>();
        List<Long> queue = queue(u);
        for (int i = queue.size() - 1; i >= 0; i--) {
            JSONObject g = goodsById(queue.get(i));
            if (g != null && g.getIntValue("delete_time") == 0) queued.add(g);
        }
        return JSON.toJSONString(page(filter(queued, p), p));
    }

    private String waitPrintDelete(JSONObject u, Map<String, String> p) {
        Set<String> bars = new LinkedHashSet<>();
        for (String b : trim(p.get("bar_code")).split(",")) {
            if (!b.trim().isEmpty()) bars.add(b.trim());
        }
        if (bars.isEmpty()) return fail("请选择商品");
        int removed = 0;
        for (Iterator<Long> it = queue(u).iterator(); it.hasNext(); ) {
            JSONObject g = goodsById(it.next());
            if (g == null || bars.contains(g.getString("bar_code"))) {
                it.remove();
                removed++;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("count", removed);
        return JSON.toJSONString(out);
    }

    // ------------------------------------------------------------------ content

    private String bannerList() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : banners) {
            if (b.getIntValue("is_valid") == 1) out.add(without(b, "content"));
        }
        out.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("sort")));
        return JSON.toJSONString(out);
    }

    private String articleList(Map<String, String> p) {
        int cat = intParam(p.get("cat_id"), 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : articles) {
            if (cat == 0 || a.getIntValue("cat_id") == cat) out.add(without(a, "content"));
        }
        out.sort(Comparator.comparing((JSONObject a) -> a.getString("publish_time")).reversed());
        if (isBlank(p.get("limit"))) p.put("limit", "10");
        return JSON.toJSONString(page(out, p));
    }

    private String feedbackList(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : feedback) {
            if (f.getIntValue("user_id") == u.getIntValue("id")) out.add(0, f);
        }
        return JSON.toJSONString(out);
    }

    private String saveFeedback(JSONObject u, Map<String, String> p) {
        if (isBlank(p.get("feedback_content"))) return fail("请输入反馈内容");
        JSONObject f = new JSONObject(true);
        f.put("id", ++nextFeedbackId);
        f.put("user_id", u.getIntValue("id"));
        f.put("feedback_content", trim(p.get("feedback_content")));
        f.put("is_reply", 0);
        f.put("reply_content", "");
        f.put("reply_time_date", "");
        f.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        feedback.add(f);
        return JSON.toJSONString(f);
    }

    // ------------------------------------------------------------------ SaaS host

    /** Reply body for a path of www.labelcloud.example, or null for an unknown path. */
    String saas(String path, Map<String, String> p, String token) {
        if ("/login".equals(path)) {
            JSONObject u = userByPhone(p.get("phone"));
            if (u == null) return saasEnvelope(0, "用户不存在", null);
            String t = newToken();
            saasTokens.put(t, u.getInteger("id"));
            JSONObject out = new JSONObject(true);
            out.put("token", t);
            out.put("phone", u.getString("phone"));
            return saasEnvelope(1, "", out);
        }
        if (!"/file/my".equals(path) && !"/file/data".equals(path)) return null;
        JSONObject u = userById(token == null ? null : saasTokens.get(token));
        if (u == null) return saasEnvelope(0, "请先登录", null);
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject f : saasFiles) {
            if (f.getIntValue("user_id") == u.getIntValue("id")) own.add(f);
        }
        if ("/file/my".equals(path)) {
            if (own.isEmpty()) return saasEnvelope(1, "", null);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : own) {
                JSONObject file = new JSONObject(true);
                file.put("id", f.getIntValue("id"));
                file.put("file_name", f.getString("file_name"));
                list.add(file);
            }
            JSONObject out = new JSONObject(true);
            out.put("total", list.size());
            out.put("page", intParam(p.get("page"), 1));
            out.put("limit", intParam(p.get("limit"), list.size()));
            out.put("list", page(list, p));
            return saasEnvelope(1, "", out);
        }
        for (JSONObject f : own) {
            if (f.getIntValue("id") == intParam(p.get("id"), -1)) {
                List<JSONObject> out = new ArrayList<>();
                out.add(without(f, "user_id"));
                return saasEnvelope(1, "", out);
            }
        }
        return saasEnvelope(0, "文件不存在", null);
    }

    // ------------------------------------------------------------------ helpers

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users) {
            if (u.getString("phone").equals(trim(phone))) return u;
        }
        return null;
    }

    JSONObject userById(Integer id) {
        for (JSONObject u : users) {
            if (id != null && u.getIntValue("id") == id) return u;
        }
        return null;
    }

    JSONObject goodsById(long id) {
        for (JSONObject g : goods) {
            if (g.getLongValue("id") == id) return g;
        }
        return null;
    }

    private JSONObject district(int provinceId) {
        for (Object o : districts) {
            if (((JSONObject) o).getIntValue("id") == provinceId) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject publicUser(JSONObject u) {
        return without(u, "password");
    }

    private static JSONObject without(JSONObject o, String key) {
        JSONObject out = new JSONObject(true);
        out.putAll(o);
        out.remove(key);
        return out;
    }

    private static boolean allowed(JSONObject u, String rule) {
        return u.getJSONObject("rule").getIntValue(rule) == 1;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int limit = intParam(p.get("limit"), list.size());
        int page = Math.max(1, intParam(p.get("page"), 1));
        if (limit <= 0) return list;
        int from = (int) Math.min((long) (page - 1) * limit, list.size());
        return new ArrayList<>(list.subList(from, (int) Math.min((long) from + limit, list.size())));
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    static String fail(String msg) {
        return FAIL + msg;
    }

    private static String envelope(Object data) {
        return "{\"code\":1,\"msg\":\"\",\"data\":" + JSON.toJSONString(data) + "}";
    }

    private static String saasEnvelope(int code, String msg, Object data) {
        return "{\"code\":" + code + ",\"msg\":" + JSON.toJSONString(msg) + ",\"data\":" + JSON.toJSONString(data) + "}";
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String orDefault(String s, String def) {
        return isBlank(s) ? def : s.trim();
    }

    private static int intParam(String s, int def) {
        try {
            return isBlank(s) ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longParam(String s) {
        try {
            return isBlank(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Double number(String s) {
        try {
            return isBlank(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A comma list of ints ("1,-2"), or null when blank (no filter). */
    private static Set<Integer> intSet(String s) {
        if (isBlank(s)) return null;
        Set<Integer> out = new LinkedHashSet<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) out.add(intParam(part, Integer.MIN_VALUE));
        }
        return out;
    }

    /**
     * Unix seconds of a date text (date, date and time, or unix seconds/ms); a bare date as an
     * end bound means the end of that day. Null when blank or unreadable.
     */
    static Long parseTime(String s, boolean endOfDay) {
        if (isBlank(s)) return null;
        s = s.trim();
        if (s.matches("\\d{9,13}")) {
            long v = Long.parseLong(s);
            return s.length() > 10 ? v / 1000 : v;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd",
                "yyyy/MM/dd", "yyyy.MM.dd", "yyyy年MM月dd日"};
        for (String pattern : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                long secs = d.getTime() / 1000;
                return endOfDay && !pattern.contains("HH") ? secs + 86399 : secs;
            }
        }
        return null;
    }
}
