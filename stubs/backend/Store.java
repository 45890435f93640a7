// Stand-in for the app's backend, used for local runs and tests (not the real server): the
// in-memory store, seeded from /backend/seed.json, and what every endpoint does with a request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    /** A business error: sent as HTTP 200 with success:false, this status and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    static final Gson GSON = new Gson();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long CODE_TTL_MS = 5 * 60_000;
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> categories, circles, clubs, activities, videos, news, labels;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();          // mobile -> {code, expiry millis}
    private final Map<String, JsonObject> pendingWx = new HashMap<>();    // unionId -> WeChat profile awaiting a phone
    private final Set<String> follows = new LinkedHashSet<>();            // "c|k|b:userId:targetId" (circle, club, blogger)
    private final Set<String> likes = new LinkedHashSet<>();              // "fromUserId:toUserId"
    final Map<String, byte[]> files = new HashMap<>();
    private long nextUserId = 100000, nextId = 10000;

    Store(InputStream seedJson) {
        seed = JsonParser.parseReader(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
        categories = objs(seed, "categories"); circles = objs(seed, "circles"); clubs = objs(seed, "clubs");
        activities = objs(seed, "activities"); videos = objs(seed, "videos"); news = objs(seed, "news"); labels = objs(seed, "labels");
        for (JsonObject u : objs(seed, "users")) { addUser(u); nextUserId = Math.max(nextUserId, l(u, "id", 0)); }
        for (JsonElement f : arr(seed, "follows")) { JsonArray a = f.getAsJsonArray(); follows.add(a.get(0).getAsString() + ":" + a.get(1).getAsLong() + ":" + a.get(2).getAsLong()); }
        for (JsonElement f : arr(seed, "likes")) likes.add(f.getAsJsonArray().get(0).getAsLong() + ":" + f.getAsJsonArray().get(1).getAsLong());
    }

    // ---------------------------------------------------------------- small JSON helpers
    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }
    static JsonArray arr(JsonObject o, String k) {
        if (o == null || !o.has(k) || !o.get(k).isJsonArray()) { JsonArray a = new JsonArray(); if (o != null) o.add(k, a); return a; }
        return o.getAsJsonArray(k);
    }
    static boolean has(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull(); }
    static String s(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : ""; }
    static long l(JsonObject o, String k, long def) {
        try { return has(o, k) && o.get(k).isJsonPrimitive() && !s(o, k).isBlank() ? new java.math.BigDecimal(s(o, k).trim()).longValue() : def; }
        catch (NumberFormatException e) { return def; }
    }
    static int i(JsonObject o, String k, int def) { return (int) l(o, k, def); }
    static boolean b(JsonObject o, String k) { return has(o, k) && o.get(k).getAsBoolean(); }
    static JsonObject obj(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }
    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(tree(x)); return a; }
        return GSON.toJsonTree(v);
    }
    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) r.add((String) kv[k], tree(kv[k + 1]));
        return r;
    }
    static Set<Long> ids(JsonArray a) { Set<Long> r = new LinkedHashSet<>(); for (JsonElement e : a) r.add(e.getAsLong()); return r; }
    static String now() { return LocalDateTime.now().format(TS); }

    /** ZgPageData: currPage, list, pageSize, totalCount, totalPage, hasMore. */
    static JsonObject page(List<?> all, JsonObject p) {
        int size = i(p, "pageSize", 20), cur = i(p, "currPage", 1);
        if (size <= 0) size = 20;
        if (cur <= 0) cur = 1;
        int total = all.size(), pages = (total + size - 1) / size, from = Math.min(total, (cur - 1) * size);
        return o("currPage", cur, "list", all.subList(from, Math.min(total, from + size)), "pageSize", size,
                "totalCount", total, "totalPage", pages, "hasMore", cur < pages);
    }
    static List<Object> slice(List<?> all, JsonObject p) { return new ArrayList<>(arr(page(all, p), "list").asList()); }

    // ---------------------------------------------------------------- users, tokens, identity
    private JsonObject addUser(JsonObject u) {
        long id = l(u, "id", 0);
        for (String k : new String[]{"userMobile", "nickName", "profilePicture", "province", "city", "area", "school", "major", "signature",
                "birthday", "constellation", "characterType", "coverImg", "unionId", "openId", "userDesc"})
            if (!has(u, k)) u.addProperty(k, "");
        u.addProperty("accountNo", "ZG" + id);
        for (String k : new String[]{"photos", "circleLabels", "characterIds"}) arr(u, k);
        users.put(id, u);
        return u;
    }
    private JsonObject newUser(String mobile) {
        long id = ++nextUserId;
        return addUser(o("id", id, "userMobile", mobile, "nickName", "用户" + id, "sex", 0, "age", 0, "createTime", now()));
    }
    private JsonObject userByMobile(String m) { return users.values().stream().filter(u -> s(u, "userMobile").equals(m)).findFirst().orElse(null); }
    private JsonObject userBy(String k, String v) { return users.values().stream().filter(u -> !v.isEmpty() && s(u, k).equals(v)).findFirst().orElse(null); }

    /** A value that may be a token, an account number or a numeric user id (the app uses all three). */
    private JsonObject resolve(String v) {
        if (v == null || v.isBlank()) return null;
        Long id = tokens.get(v);
        if (id != null) return users.get(id);
        JsonObject u = userBy("accountNo", v);
        if (u != null) return u;
        try { return users.get(Long.parseLong(v.trim())); } catch (NumberFormatException e) { return null; }
    }

    /** The caller: the token header first, then params.accountNo (token/account no/id), then params.userId. */
    private JsonObject caller(JsonObject p, String headerToken, boolean required) {
        if (headerToken != null && !headerToken.isBlank()) {
            Long id = tokens.get(headerToken.trim());
            if (id != null && users.containsKey(id)) return users.get(id);
            if (required) throw new Fail(401, "登录已失效，请重新登录");
        }
        String acc = s(p, "accountNo");
        if (!acc.isBlank() && !acc.equals("0")) {
            JsonObject u = resolve(acc);
            if (u != null) return u;
            if (required) throw new Fail(401, "登录已失效，请重新登录");
        }
        JsonObject u = users.get(l(p, "userId", 0));
        if (u == null && required) throw new Fail(401, "请先登录");
        return u;
    }
    private static long uid(JsonObject u) { return u == null ? 0 : l(u, "id", 0); }
    private JsonObject user(long id, String what) {
        JsonObject u = users.get(id);
        if (u == null) throw new Fail(404, what + "不存在");
        return u;
    }

    synchronized String lastCode(String mobile) { String[] c = codes.get(mobile); return c == null ? null : c[0]; }

    private String issueToken(JsonObject u) {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, uid(u));
        return t;
    }
    /** LoginInfo: every UserLoginInfo field plus isBindPhone. */
    private JsonObject loginInfo(JsonObject u, boolean isNew, String token) {
        return o("accountNo", s(u, "accountNo"), "area", s(u, "area"), "birthday", s(u, "birthday"), "character", s(u, "characterType"),
                "city", s(u, "city"), "constellation", s(u, "constellation"), "id", String.valueOf(uid(u)), "isNewUser", isNew,
                "nickName", s(u, "nickName"), "openId", s(u, "openId"), "profileCover", s(u, "coverImg"), "profilePicture", s(u, "profilePicture"),
                "realNameStatus", "0", "school", s(u, "school"), "sex", i(u, "sex", 0), "token", token, "unionId", s(u, "unionId"),
                "userCode", String.valueOf(uid(u)), "userEmail", "", "userMobile", s(u, "userMobile"), "userType", "1", "isBindPhone", false);
    }

    // ---------------------------------------------------------------- dispatch
    synchronized Object call(String path, JsonObject p, String token) {
        switch (path) {
            case "/taste/user/sendMsgCode": return sendCode(p);
            case "/taste/user/registerOrLogin": return registerOrLogin(p);
            case "/taste/user/oneClickLogin": return oneClickLogin(p);
            case "/taste/user/vxLogin": return wxLogin(p);
            case "/taste/user/details": {
                JsonObject viewer = caller(o("accountNo", p.get("accountNo")), token, false);
                long id = l(p, "userId", 0);
                return userInfoVo(id > 0 ? user(id, "用户") : caller(p, token, true), viewer);
            }
            case "/taste/user/updateUserInfo": return updateUser(caller(p, token, true), p, token);
            case "/taste/user/getPhotoImgs": {
                long id = l(p, "userId", 0);
                return arr(id > 0 ? user(id, "用户") : caller(p, token, true), "photos");
            }
            case "/taste/user/delPhotoImgs": {
                JsonArray photos = arr(caller(p, token, true), "photos");
                for (JsonElement e : arr(p, "imgUrls")) photos.remove(e);
                return true;
            }
            case "/taste/user/cancellationUser": return cancel(caller(p, token, true), p);
            case "/taste/user/bloggerDetails": return bloggerDetail(user(l(p, "blogId", 0), "博主"), caller(p, token, false));
            case "/taste/circle/getLabelListByType": return labelList(p, caller(new JsonObject(), token, false));
            case "/taste/circle/getCircleLabelList": {
                JsonObject me = caller(new JsonObject(), token, false);
                int cid = i(p, "circleId", 0);
                return circles.stream().filter(c -> cid == 0 || i(c, "id", 0) == cid).map(c -> circleTags(c, me)).collect(Collectors.toList());
            }
            case "/taste/activity/getActivityDetail": return activityDetail(p, caller(p, token, false));
            case "/taste/activity/getActivityList": return activityList(p, caller(p, token, false));
            case "/taste/activity/getActivityCalendar": return calendar(p);
            case "/taste/activity/getOnComingActivityList": return onComing(caller(p, token, false));
            case "/taste/activity/applyJoinOrgan": return applyJoin(p, caller(p, token, true));
            case "/taste/back/lovers/match": return match(p, caller(p, token, true));
            case "/taste/back/lovers/like": return like(p, caller(p, token, true));
            case "/taste/back/lovers/likeMeList": return likeMe(p, caller(p, token, true));
            case "/taste/back/lovers/getMatchUserInfo": {
                JsonObject u = user(l(p, "userId", 0), "用户");
                return o("circleInfos", circleInfos(u), "userInfo", userInfo(u));
            }
            case "/taste/back/video/getVideoList": return videoList(p, caller(p, token, false));
            case "/taste/back/video/getVideoDetail": return videoDetail(p, caller(p, token, false));
            case "/taste/back/video/getVideoCommentList": return slice(comments(video(i(p, "videoId", 0))), p);
            case "/taste/back/video/addVideoComment": return addComment(p, caller(p, token, true));
            case "/taste/back/question/answerByQuestionId": return answer(p, caller(p, token, true));
            case "/taste/back/news/getCalendarNewsList": return newsList(p);
            case "/taste/back/attention/attentionCircle": return toggle("c", p, caller(p, token, true), i(p, "circleId", 0));
            case "/taste/back/attention/attentionCommunity": return toggle("k", p, caller(p, token, true), l(p, "communityId", 0));
            case "/taste/back/attention/attentionBlogger": return toggle("b", p, caller(p, token, true), l(p, "bloggerUserId", 0));
            case "/taste/back/attention/getAttentionBlogger": return bloggerAttentions(caller(p, token, true));
            case "/taste/back/attention/getAttentionCommunity": return clubAttentions(caller(p, token, true));
            case "/taste/back/attention/getAttentionCircle": return circleAttentions(caller(p, token, true));
            case "/taste/back/circle/getCircleCategoryList":
                return o("circleCategoryList", categories.stream().map(c -> o("categoryName", s(c, "categoryName"), "id", i(c, "id", 0),
                        "dark", i(c, "id", 0) == 1)).collect(Collectors.toList()), "slogan", s(seed, "slogan"));
            case "/taste/back/circle/getCircleCategoryDetail": return homeCircle(p);
            case "/taste/back/circle/getCircleDetailById": return circleDetail(circle(i(p, "circleId", 0)), caller(p, token, false));
            case "/taste/back/circle/getCircleListByCategoryId": {
                JsonObject me = caller(p, token, false);
                return page(inCategory(circles, p).stream().map(c -> o("attentionStatus", follows("c", me, c) ? 1 : 0, "id", i(c, "id", 0),
                        "circleCategoryId", i(c, "circleCategoryId", 0), "circleName", s(c, "circleName"), "circlePortraitUrl", s(c, "circlePortraitUrl"),
                        "circleDesc", s(c, "circleDesc"), "fansCount", fans("c", l(c, "id", 0)))).collect(Collectors.toList()), p);
            }
            case "/taste/back/circle/getSecondaryCircleListByCategoryId":
                return inCategory(circles, p).stream().map(c -> o("circleName", s(c, "circleName"), "id", i(c, "id", 0))).collect(Collectors.toList());
            case "/taste/back/community/getCommunityListByCategoryId": {
                JsonObject me = caller(p, token, false);
                return page(inCategory(clubs, p).stream().map(k -> o("attentionStatus", follows("k", me, k) ? 1 : 0, "id", i(k, "id", 0),
                        "communityName", s(k, "communityName"), "communityPortraitUrl", s(k, "communityPortraitUrl"), "communityDesc", s(k, "communityDesc"),
                        "fansCount", fans("k", l(k, "id", 0)), "postCount", arr(k, "photos").size())).collect(Collectors.toList()), p);
            }
            case "/taste/back/community/getCommunityDetailById": return clubDetail(club(l(p, "communityId", 0)), caller(p, token, false));
            case "/taste/back/community/communityMapDepot":
                // Two TasteApi methods share this path: club photos (has communityId) and a user's activities.
                if (has(p, "communityId")) {
                    List<JsonObject> photos = new ArrayList<>(objs(club(l(p, "communityId", 0)), "photos"));
                    photos.sort(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed());
                    return i(p, "isAll", 0) == 1 ? photos : slice(photos, p);
                }
                return page(attended(user(l(p, "userId", 0), "用户")), o());
            case "/taste/back/blogger/getBloggerListByCategoryId": {
                JsonObject me = caller(p, token, false);
                int cat = i(p, "circleCategoryId", 0);
                return page(users.values().stream().filter(u -> b(u, "isBlogger") && (cat == 0 || i(u, "circleCategoryId", 0) == cat))
                        .map(u -> o("attentionStatus", follows.contains("b:" + uid(me) + ":" + uid(u)) ? 1 : 0, "id", uid(u), "nickName", s(u, "nickName"),
                                "profilePicture", s(u, "profilePicture"), "userDesc", s(u, "userDesc"), "fansCount", fans("b", uid(u)),
                                "postCount", videosBy(v -> l(v, "userId", 0) == uid(u)).size())).collect(Collectors.toList()), p);
            }
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login
    private Object sendCode(JsonObject p) {
        String m = s(p, "userMobile").trim();
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(m, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        return code;   // returned for local testing only; the app just toasts the message
    }

    private Object registerOrLogin(JsonObject p) {
        String m = s(p, "userMobile").trim(), code = s(p, "verificationCode").trim(), unionId = s(p, "unionId");
        String[] c = codes.get(m);
        if (c == null || System.currentTimeMillis() > Long.parseLong(c[1])) throw new Fail(400, "验证码已过期，请重新获取");
        if (!c[0].equals(code)) throw new Fail(400, "验证码错误");
        codes.remove(m);
        JsonObject u = userByMobile(m);
        boolean isNew = u == null;
        if (isNew) u = newUser(m);
        if (!unionId.isEmpty()) {   // binding a phone after a WeChat login
            JsonObject other = userBy("unionId", unionId);
            if (other != null && other != u) throw new Fail(400, "该微信已绑定其他手机号");
            u.addProperty("unionId", unionId);
            JsonObject wx = pendingWx.remove(unionId);
            if (wx != null) for (String k : new String[]{"openId", "nickName", "profilePicture"})
                if (!s(wx, k).isEmpty() && (k.equals("openId") || isNew)) u.addProperty(k, s(wx, k));
        }
        return loginInfo(u, isNew, issueToken(u));
    }

    private Object oneClickLogin(JsonObject p) {
        String code = s(p, "code").trim();
        if (code.isEmpty()) throw new Fail(400, "一键登录失败，请使用验证码登录");
        // No carrier service here: an 11-digit code is the phone number itself, any other token maps to a stable number.
        String m = code.matches("1\\d{10}") ? code : "19" + String.format("%09d", Math.floorMod(code.hashCode(), 1_000_000_000));
        JsonObject u = userByMobile(m);
        boolean isNew = u == null;
        if (isNew) u = newUser(m);
        return loginInfo(u, isNew, issueToken(u));
    }

    private Object wxLogin(JsonObject p) {
        String openId = s(p, "openId"), key = !openId.isEmpty() ? openId : !s(p, "token").isEmpty() ? s(p, "token") : s(p, "code");
        if (key.isEmpty()) throw new Fail(400, "微信授权失败");
        String unionId = "wx_" + key;
        JsonObject u = userBy("openId", openId);
        if (u == null) u = userBy("unionId", unionId);
        if (u != null && !s(u, "userMobile").isEmpty()) return loginInfo(u, false, issueToken(u));
        // New WeChat user: the app reads isBindPhone:true as "bind a phone first" and sends unionId back with registerOrLogin.
        pendingWx.put(unionId, o("openId", openId, "nickName", s(p, "nickName"), "profilePicture", s(p, "profilePicture")));
        JsonObject r = loginInfo(o(), true, "");
        r.addProperty("id", "");
        r.addProperty("userCode", "");
        r.addProperty("unionId", unionId);
        r.addProperty("openId", openId);
        r.addProperty("isBindPhone", true);
        return r;
    }

    private Object cancel(JsonObject me, JsonObject p) {
        long id = uid(me), asked = l(p, "userId", 0);
        if (asked != 0 && asked != id) throw new Fail(403, "只能注销自己的账号");
        users.remove(id);
        tokens.values().removeIf(v -> v == id);
        follows.removeIf(f -> f.split(":")[1].equals(String.valueOf(id)) || f.equals("b:" + f.split(":")[1] + ":" + id));
        likes.removeIf(k -> k.startsWith(id + ":") || k.endsWith(":" + id));
        for (JsonObject a : activities) for (JsonObject g : objs(a, "organizes")) arr(g, "joined").remove(new JsonPrimitive(id));
        for (JsonObject k : clubs) arr(k, "members").remove(new JsonPrimitive(id));
        return true;
    }

    // ---------------------------------------------------------------- profile
    private Object updateUser(JsonObject u, JsonObject p, String token) {
        if (has(p, "nickName") && s(p, "nickName").isBlank()) throw new Fail(400, "昵称不能为空");
        for (String k : new String[]{"area", "birthday", "province", "city", "major", "nickName", "profilePicture", "school", "signature",
                "constellation", "characterType", "coverImg"})
            if (has(p, k)) u.addProperty(k, s(p, k));
        if (has(p, "age")) u.addProperty("age", l(p, "age", 0));
        if (has(p, "sex")) u.addProperty("sex", l(p, "sex", 0));
        if (!arr(p, "circleLabels").isEmpty()) {
            JsonArray tags = new JsonArray();
            for (JsonObject t : objs(p, "circleLabels")) { circle(i(t, "circleId", 0)); tags.add(t); }
            u.add("circleLabels", tags);
        }
        if (has(p, "characterIds")) u.add("characterIds", arr(p, "characterIds"));
        return userInfoVo(u, u);
    }

    private int fans(String kind, long target) { String t = ":" + target; return (int) follows.stream().filter(f -> f.startsWith(kind + ":") && f.endsWith(t)).count(); }
    private List<Long> followed(String kind, JsonObject me) {
        String pre = kind + ":" + uid(me) + ":";
        return follows.stream().filter(f -> f.startsWith(pre)).map(f -> Long.parseLong(f.substring(pre.length()))).collect(Collectors.toList());
    }
    private boolean follows(String kind, JsonObject me, JsonObject target) { return follows.contains(kind + ":" + uid(me) + ":" + l(target, "id", 0)); }

    private JsonObject userInfoVo(JsonObject u, JsonObject viewer) {
        long id = uid(u);
        JsonObject r = o("userMobile", id == uid(viewer) ? s(u, "userMobile") : mask(s(u, "userMobile")), "accountNo", s(u, "accountNo"),
                "age", i(u, "age", 0), "area", s(u, "area"), "associationCount", followed("k", u).size(), "birthday", s(u, "birthday"),
                "characterType", s(u, "characterType"), "city", s(u, "city"), "constellation", s(u, "constellation"), "coverImg", s(u, "coverImg"),
                "fansCount", fans("b", id), "fellowUserCount", followed("b", u).size(), "isBlogger", b(u, "isBlogger"),
                "isCommunity", clubs.stream().anyMatch(k -> l(k, "managerId", 0) == id), "major", s(u, "major"), "nickName", s(u, "nickName"),
                "profilePicture", s(u, "profilePicture"), "province", s(u, "province"), "school", s(u, "school"), "sex", i(u, "sex", 0),
                "signature", s(u, "signature"), "userCode", String.valueOf(id), "userId", id, "imgList", arr(u, "photos"), "circleInfo", circleInfos(u));
        Set<Long> chars = ids(arr(u, "characterIds"));
        r.add("characterList", tree(labels.stream().filter(x -> chars.contains(l(x, "labelId", 0))).map(x -> s(x, "labelName")).collect(Collectors.toList())));
        return r;
    }
    private static String mask(String m) { return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m; }
    private JsonObject userInfo(JsonObject u) {
        return o("accountNo", s(u, "accountNo"), "age", i(u, "age", 0), "area", s(u, "area"), "birthday", s(u, "birthday"), "city", s(u, "city"),
                "coverImg", s(u, "coverImg"), "major", s(u, "major"), "nickName", s(u, "nickName"), "profilePicture", s(u, "profilePicture"),
                "school", s(u, "school"), "sex", i(u, "sex", 0), "signature", s(u, "signature"), "userCode", String.valueOf(uid(u)));
    }

    private JsonObject label(JsonObject x, Set<Long> selected) {
        return o("labelId", i(x, "labelId", 0), "labelName", s(x, "labelName"), "labelType", s(x, "labelType"), "circleId", i(x, "circleId", 0),
                "selected", selected.contains(l(x, "labelId", 0)));
    }
    private Object labelList(JsonObject p, JsonObject me) {
        String type = s(p, "labelType");
        Set<Long> sel = me == null ? Set.of() : ids(arr(me, "characterIds"));
        return labels.stream().filter(x -> type.isEmpty() || s(x, "labelType").equals(type)).map(x -> label(x, sel)).collect(Collectors.toList());
    }
    /** CircleTagsInfo of one circle: its labels split into skills/personality, labelIds = the user's saved choice. */
    private JsonObject circleTags(JsonObject c, JsonObject u) {
        int cid = i(c, "id", 0);
        JsonObject saved = u == null ? null : objs(u, "circleLabels").stream().filter(t -> i(t, "circleId", 0) == cid).findFirst().orElse(null);
        Set<Long> sel = saved == null ? Set.of() : ids(arr(saved, "labelId"));
        List<JsonObject> mine = labels.stream().filter(x -> i(x, "circleId", 0) == cid).map(x -> label(x, sel)).collect(Collectors.toList());
        return o("circleId", cid, "circleAge", s(saved, "circleAge"), "circleName", s(c, "circleName"),
                "labelIds", sel.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "personalityLabels", mine.stream().filter(x -> s(x, "labelType").equals("个性")).collect(Collectors.toList()),
                "skillsLabels", mine.stream().filter(x -> !s(x, "labelType").equals("个性")).collect(Collectors.toList()));
    }
    private List<JsonObject> circleInfos(JsonObject u) {
        return objs(u, "circleLabels").stream().map(t -> circles.stream().filter(c -> i(c, "id", 0) == i(t, "circleId", 0)).findFirst().orElse(null))
                .filter(Objects::nonNull).map(c -> circleTags(c, u)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- lookups
    private JsonObject find(List<JsonObject> list, long id, String what) {
        return list.stream().filter(x -> l(x, "id", 0) == id).findFirst().orElseThrow(() -> new Fail(404, what + "不存在"));
    }
    private JsonObject circle(long id) { return find(circles, id, "圈子"); }
    private JsonObject club(long id) { return find(clubs, id, "社团"); }
    private JsonObject video(long id) { return find(videos, id, "视频"); }
    private int categoryOf(JsonObject x) {
        if (has(x, "circleCategoryId")) return i(x, "circleCategoryId", 0);
        return circles.stream().filter(c -> l(c, "id", 0) == l(x, "circleId", 0)).map(c -> i(c, "circleCategoryId", 0)).findFirst().orElse(0);
    }
    private List<JsonObject> inCategory(List<JsonObject> list, JsonObject p) {
        int cat = i(p, "circleCategoryId", 0);
        return list.stream().filter(x -> cat == 0 || categoryOf(x) == cat).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- activities
    private JsonObject activityVo(JsonObject a) {
        String t = now();
        int status = s(a, "activityEndTime").compareTo(t) < 0 ? 2 : s(a, "activityStartTime").compareTo(t) <= 0 ? 1 : 0;
        return o("activityArea", s(a, "area"), "activityDesc", s(a, "activityDesc"), "activityEndTime", s(a, "activityEndTime"),
                "activityImgUrl", s(a, "activityImgUrl"), "activityName", s(a, "activityName"), "activityOrganizer", s(a, "activityOrganizer"),
                "activityPlace", s(a, "activityPlace"), "activityStartTime", s(a, "activityStartTime"), "activityType", s(a, "activityType"),
                "circleCategoryId", categoryOf(a), "circleId", i(a, "circleId", 0), "id", i(a, "id", 0), "activityStatus", status,
                "area", s(a, "area"), "city", s(a, "city"), "province", s(a, "province"));
    }
    private JsonObject orgVo(JsonObject g, JsonObject me) {
        JsonObject owner = users.getOrDefault(l(g, "organizerId", 0), o());
        JsonArray joined = arr(g, "joined");
        int cap = i(g, "organizeUserCount", 0);
        return o("accountNo", s(me, "accountNo"), "flag", joined.contains(new JsonPrimitive(uid(me))), "id", i(g, "id", 0),
                "nickName", s(owner, "nickName"), "organizeAccountNo", s(owner, "accountNo"), "organizeCity", s(g, "organizeCity"),
                "organizeDesc", s(g, "organizeDesc"), "organizeEndTime", s(g, "organizeEndTime"), "organizeLabels", arr(g, "organizeLabels"),
                "organizeNickName", s(owner, "nickName"), "organizePicture", s(owner, "profilePicture"), "organizePlace", s(g, "organizePlace"),
                "organizeStartTime", s(g, "organizeStartTime"), "organizeStatus", joined.size() >= cap ? 1 : 0, "organizeUserCount", cap,
                "userJoinCount", joined.size(), "userPicture", s(me, "profilePicture"));
    }
    private List<JsonObject> orgVos(JsonObject a, JsonObject me) { return objs(a, "organizes").stream().map(g -> orgVo(g, me)).collect(Collectors.toList()); }

    private Object activityDetail(JsonObject p, JsonObject me) {
        JsonObject a = find(activities, l(p, "activityId", 0), "活动");
        return o("activityArea", s(a, "area"), "activityBannerUrl", arr(a, "activityBannerUrl"), "activityDesc", s(a, "activityDesc"),
                "activityEndTime", s(a, "activityEndTime"), "activityImgUrl", s(a, "activityImgUrl"), "activityLatitude", a.get("latitude"),
                "activityLongitude", a.get("longitude"), "activityName", s(a, "activityName"), "activityOrganizer", s(a, "activityOrganizer"),
                "activityPlace", s(a, "activityPlace"), "activityStartTime", s(a, "activityStartTime"), "activityType", s(a, "activityType"),
                "area", s(a, "area"), "channelType", "", "circleId", i(a, "circleId", 0), "city", s(a, "city"), "deductPrice", 0, "id", i(a, "id", 0),
                "imgList", arr(a, "imgList"), "organizeList", orgVos(a, me), "province", s(a, "province"), "scheduledPrice", 0);
    }

    private static boolean anyRegion(String v) { return v.isBlank() || v.equals("不限") || v.equals("全部"); }
    private Object activityList(JsonObject p, JsonObject me) {
        String day = s(p, "activityDate"), t = now();
        long cid = l(p, "circleId", 0);
        return activities.stream()
                .filter(a -> day.isBlank() ? s(a, "activityEndTime").compareTo(t) >= 0 : s(a, "activityStartTime").startsWith(day))
                .filter(a -> cid == 0 || l(a, "circleId", 0) == cid)
                .filter(a -> anyRegion(s(p, "province")) || s(a, "province").equals(s(p, "province")))
                .filter(a -> anyRegion(s(p, "city")) || s(a, "city").equals(s(p, "city")))
                .filter(a -> anyRegion(s(p, "area")) || s(a, "area").equals(s(p, "area")))
                .sorted(Comparator.comparing(a -> s(a, "activityStartTime")))
                .map(a -> {
                    List<JsonObject> orgs = orgVos(a, me);
                    return o("activityArea", s(a, "area"), "activityBannerUrlList", arr(a, "activityBannerUrl"), "activityDesc", s(a, "activityDesc"),
                            "activityEndTime", s(a, "activityEndTime"), "activityImgUrl", s(a, "activityImgUrl"), "activityName", s(a, "activityName"),
                            "activityOrganizer", s(a, "activityOrganizer"), "activityOrganizerValue", s(a, "activityOrganizerValue"),
                            "activityPlace", s(a, "activityPlace"), "activityStartTime", s(a, "activityStartTime"), "activityType", s(a, "activityType"),
                            "id", i(a, "id", 0), "organizeList", orgs, "activityOrgVo", orgs.stream().filter(g -> b(g, "flag")).findFirst().orElse(null));
                }).collect(Collectors.toList());
    }

    private Object calendar(JsonObject p) {
        String month = s(p, "activityDate"), area = s(p, "activityArea"), type = s(p, "activityType");
        String m = month.length() >= 7 ? month.substring(0, 7) : "";   // "" = every month
        Map<String, List<String>> days = new TreeMap<>();
        for (JsonObject a : activities) {
            String start = s(a, "activityStartTime");
            if (!start.startsWith(m) || start.length() < 10) continue;
            if (!anyRegion(area) && !area.equals(s(a, "area")) && !area.equals(s(a, "city")) && !area.equals(s(a, "province"))) continue;
            if (!type.isBlank() && !type.equals(s(a, "activityType"))) continue;
            List<String> codes = days.computeIfAbsent(start.substring(0, 10), k -> new ArrayList<>());
            if (!codes.contains(s(a, "activityOrganizer"))) codes.add(s(a, "activityOrganizer"));
        }
        return o("dayList", days);
    }

    private Object onComing(JsonObject me) {
        String t = now();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : activities) for (JsonObject g : objs(a, "organizes"))
            if (s(g, "organizeStartTime").compareTo(t) >= 0 || arr(g, "joined").contains(new JsonPrimitive(uid(me)))) r.add(orgVo(g, me));
        r.sort(Comparator.comparing(g -> s(g, "organizeStartTime")));
        return r;
    }

    private Object applyJoin(JsonObject p, JsonObject me) {
        long gid = l(p, "organizeId", 0);
        for (JsonObject a : activities) for (JsonObject g : objs(a, "organizes")) {
            if (l(g, "id", 0) != gid) continue;
            JsonArray joined = arr(g, "joined");
            if (l(g, "organizerId", 0) == uid(me)) throw new Fail(400, "不能报名自己发起的组局");
            if (joined.contains(new JsonPrimitive(uid(me)))) throw new Fail(400, "您已报名");
            if (joined.size() >= i(g, "organizeUserCount", 0)) throw new Fail(400, "名额已满");
            joined.add(uid(me));
            if (!s(p, "organizeDesc").isBlank()) arr(g, "applyNotes").add(o("userId", uid(me), "desc", s(p, "organizeDesc")));
            return o("organizeId", gid, "activityId", i(a, "id", 0), "userJoinCount", joined.size(), "flag", true);
        }
        throw new Fail(404, "组局不存在");
    }

    /** Activities the user organises or joined (a blogger's activity list). */
    private List<JsonObject> attended(JsonObject u) {
        return activities.stream().filter(a -> objs(a, "organizes").stream().anyMatch(g -> l(g, "organizerId", 0) == uid(u)
                || arr(g, "joined").contains(new JsonPrimitive(uid(u))))).map(this::activityVo).collect(Collectors.toList());
    }
    private List<JsonObject> activitiesOf(Predicate<JsonObject> f) { return activities.stream().filter(f).map(this::activityVo).collect(Collectors.toList()); }

    // ---------------------------------------------------------------- matching
    private JsonObject record(JsonObject u, int loveType, JsonElement loveDo) {
        return o("accountNo", s(u, "accountNo"), "activityLoveDo", loveDo, "loveType", loveType, "nickName", s(u, "nickName"),
                "profilePicture", s(u, "profilePicture"), "userId", uid(u), "userMobile", mask(s(u, "userMobile")), "userImgList", arr(u, "photos"));
    }
    private static JsonObject filterList(List<JsonObject> all, JsonObject p) {
        JsonObject pg = page(all, p);
        return o("current", pg.get("currPage"), "hitCount", false, "optimizeCountSql", true, "orders", List.of(), "pages", pg.get("totalPage"),
                "records", pg.get("list"), "searchCount", true, "size", pg.get("pageSize"), "total", pg.get("totalCount"));
    }
    private Object match(JsonObject p, JsonObject me) {
        long myId = uid(me), actId = l(p, "activityId", 0);
        JsonObject act = actId > 0 ? find(activities, actId, "活动") : null;
        Set<Long> inAct = new HashSet<>(), circ = ids(arr(p, "circleIds"));
        if (act != null) for (JsonObject g : objs(act, "organizes")) { inAct.addAll(ids(arr(g, "joined"))); inAct.add(l(g, "organizerId", 0)); }
        JsonElement loveDo = act == null ? JsonNull.INSTANCE : o("accountNo", s(me, "accountNo"), "activityDesc", s(act, "activityDesc"),
                "activityEndTime", s(act, "activityEndTime"), "activityId", i(act, "id", 0), "activityName", s(act, "activityName"),
                "activityPlace", s(act, "activityPlace"), "activityStartTime", s(act, "activityStartTime"), "activityType", s(act, "activityType"), "userId", myId);
        List<JsonObject> r = users.values().stream().filter(u -> uid(u) != myId && !likes.contains(myId + ":" + uid(u)))
                .filter(u -> act == null || inAct.contains(uid(u)))
                .filter(u -> circ.isEmpty() || circ.stream().anyMatch(c -> follows.contains("c:" + uid(u) + ":" + c)
                        || objs(u, "circleLabels").stream().anyMatch(t -> l(t, "circleId", 0) == c)))
                .map(u -> record(u, likes.contains(uid(u) + ":" + myId) ? 1 : 0, loveDo)).collect(Collectors.toList());
        return filterList(r, p);
    }
    private Object like(JsonObject p, JsonObject me) {
        JsonObject other = user(l(p, "lovedUserId", 0), "用户");
        if (other == me) throw new Fail(400, "不能喜欢自己");
        likes.add(uid(me) + ":" + uid(other));
        boolean mutual = likes.contains(uid(other) + ":" + uid(me));
        return o("accountNo", s(me, "accountNo"), "lovedAccountNo", s(other, "accountNo"), "lovedNickName", s(other, "nickName"),
                "lovedProfilePicture", s(other, "profilePicture"), "lovedUserId", uid(other), "nickName", s(me, "nickName"),
                "profilePicture", s(me, "profilePicture"), "status", mutual ? 2 : 1, "userId", uid(me));
    }
    private Object likeMe(JsonObject p, JsonObject me) {
        List<JsonObject> r = new ArrayList<>();
        for (String k : likes) {
            String[] ft = k.split(":");
            JsonObject u = users.get(Long.parseLong(ft[0]));
            if (Long.parseLong(ft[1]) == uid(me) && u != null) r.add(record(u, likes.contains(uid(me) + ":" + uid(u)) ? 2 : 1, JsonNull.INSTANCE));
        }
        Collections.reverse(r);
        return filterList(r, p);
    }

    // ---------------------------------------------------------------- videos, comments, answers, news
    private List<JsonObject> videosBy(Predicate<JsonObject> f) {
        return videos.stream().filter(f).sorted(Comparator.comparing((JsonObject v) -> s(v, "createTime")).reversed()).collect(Collectors.toList());
    }
    private JsonObject mediumVideo(JsonObject v) {
        JsonObject a = users.getOrDefault(l(v, "userId", 0), o()), c = circles.stream().filter(x -> l(x, "id", 0) == l(v, "circleId", 0)).findFirst().orElse(o());
        return o("circleCategoryId", categoryOf(v), "circleId", i(v, "circleId", 0), "circleName", s(c, "circleName"), "createTime", s(v, "createTime"),
                "frontUrl", s(v, "frontUrl"), "id", i(v, "id", 0), "isPraise", "0", "nickName", s(a, "nickName"), "profilePicture", s(a, "profilePicture"),
                "styleId", 0, "styleName", s(v, "styleName"), "title", s(v, "title"), "url", s(v, "url"), "userId", l(v, "userId", 0));
    }
    private Object videoList(JsonObject p, JsonObject me) {
        int type = i(p, "filterType", 0);
        long cat = l(p, "circleCategoryId", 0), cid = l(p, "circleId", 0), blogger = l(p, "bloggerUserId", 0);
        List<Long> myCircles = followed("c", me), myBloggers = followed("b", me);
        Predicate<JsonObject> f = type == 1 ? v -> cat == 0 || categoryOf(v) == cat
                : type == 2 ? v -> myCircles.contains(l(v, "circleId", 0))
                : type == 3 ? v -> myBloggers.contains(l(v, "userId", 0))
                : type == 4 ? v -> l(v, "userId", 0) == blogger
                : type == 5 ? v -> l(v, "circleId", 0) == cid : v -> true;
        return slice(videosBy(f).stream().map(this::mediumVideo).collect(Collectors.toList()), p);
    }
    private Object videoDetail(JsonObject p, JsonObject me) {
        JsonObject v = video(i(p, "videoId", 0)), m = mediumVideo(v);
        v.addProperty("watchCount", l(v, "watchCount", 0) + 1);
        int inCircle = followed("c", me).contains(l(v, "circleId", 0)) ? 1 : 0;
        for (String k : new String[]{"circleCategoryId", "isPraise"}) m.remove(k);
        m.add("collectCount", tree(0)); m.add("commentCount", tree(arr(v, "comments").size())); m.add("groupId", tree(""));
        m.add("isAttention", tree(inCircle)); m.add("isCollect", tree(0)); m.add("isInCircle", tree(inCircle)); m.add("isPraise", tree(0));
        m.add("labelList", new JsonArray()); m.add("praiseCount", tree(l(v, "praiseCount", 0))); m.add("recommendStyleList", new JsonArray());
        m.add("watchCount", tree(l(v, "watchCount", 0)));
        return m;
    }
    private List<JsonObject> comments(JsonObject v) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : objs(v, "comments")) {
            JsonObject u = users.get(l(c, "userId", 0));
            r.add(0, o("comment", s(c, "comment"), "createTime", s(c, "createTime"), "id", i(c, "id", 0), "nickName", u == null ? "已注销用户" : s(u, "nickName"),
                    "profilePicture", s(u, "profilePicture"), "userId", l(c, "userId", 0), "videoId", i(v, "id", 0)));
        }
        return r;
    }
    private Object addComment(JsonObject p, JsonObject me) {
        JsonObject v = video(i(p, "videoId", 0));
        if (s(p, "comment").isBlank()) throw new Fail(400, "评论内容不能为空");
        arr(v, "comments").add(o("id", ++nextId, "userId", uid(me), "comment", s(p, "comment").trim(), "createTime", now()));
        return comments(v);
    }
    private List<JsonObject> answers(JsonObject q) {
        return objs(q, "answers").stream().map(a -> { JsonObject u = users.getOrDefault(l(a, "userId", 0), o());
            return o("answerUserId", l(a, "userId", 0), "answerUserNickname", s(u, "nickName"), "answerUserProfilePicture", s(u, "profilePicture"),
                    "answerContent", s(a, "answerContent")); }).collect(Collectors.toList());
    }
    private Object answer(JsonObject p, JsonObject me) {
        JsonObject q = obj(circle(i(p, "circleId", 0)), "question");
        if (q == null || l(q, "id", 0) != l(p, "questionId", 0)) throw new Fail(404, "问题不存在");
        if (s(p, "answerContent").isBlank()) throw new Fail(400, "回答内容不能为空");
        arr(q, "answers").add(o("userId", uid(me), "answerContent", s(p, "answerContent").trim(), "createTime", now()));
        return answers(q);
    }
    private Object newsList(JsonObject p) {
        String day = s(p, "publishTime");
        long cid = l(p, "circleId", 0);
        return news.stream().filter(n -> (day.isBlank() || s(n, "publishTime").startsWith(day)) && (cid == 0 || l(n, "circleId", 0) == cid))
                .map(n -> o("coverUrl", s(n, "coverUrl"), "id", i(n, "id", 0), "newsTitle", s(n, "newsTitle"), "publishTime", s(n, "publishTime")))
                .collect(Collectors.toList());
    }
    private List<JsonObject> rank(Predicate<JsonObject> newsFilter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : news) if (newsFilter.test(n))
            items.add(o("focusIsTop", items.isEmpty() ? "1" : "0", "focusTitle", s(n, "newsTitle"), "id", i(n, "id", 0), "sort", String.valueOf(items.size())));
        return List.of(o("focusType", 0, "focusList", items));
    }

    // ---------------------------------------------------------------- follows
    private Object toggle(String kind, JsonObject p, JsonObject me, long target) {
        if (kind.equals("c")) circle(target);
        else if (kind.equals("k")) club(target);
        else if (user(target, "博主") == me) throw new Fail(400, "不能关注自己");
        String key = kind + ":" + uid(me) + ":" + target;
        boolean follow = i(p, "attentionStatus", 0) == 0;   // the state before the tap: 0 = not following yet
        if (follow) follows.add(key); else follows.remove(key);
        return follow;
    }
    private JsonObject banners(JsonObject c) {
        c = c == null ? o() : c;
        return o("bannerLinks", s(c, "bannerLinks"), "bannerStatus", s(c, "bannerUrl").isEmpty() ? "0" : "1", "bannerUrl", s(c, "bannerUrl"),
                "capsuleLinks", s(c, "capsuleLinks"), "capsuleStatus", s(c, "capsuleUrl").isEmpty() ? "0" : "1", "capsuleUrl", s(c, "capsuleUrl"));
    }
    private JsonObject withBanners(JsonObject r) { banners(categories.isEmpty() ? null : categories.get(0)).entrySet().forEach(e -> r.add(e.getKey(), e.getValue())); return r; }
    private JsonObject videoVo(JsonObject v, int sort) {
        JsonObject m = mediumVideo(v);
        JsonObject c = circles.stream().filter(x -> l(x, "id", 0) == l(v, "circleId", 0)).findFirst().orElse(o());
        return o("circleEngName", s(c, "circleEngName"), "circleName", s(m, "title"), "circlePortraitUrl", s(v, "frontUrl"), "id", i(v, "id", 0), "sort", sort);
    }
    private List<JsonObject> videoVos(List<JsonObject> vs) { List<JsonObject> r = new ArrayList<>(); for (JsonObject v : vs) r.add(videoVo(v, r.size())); return r; }

    private Object bloggerAttentions(JsonObject me) {
        List<Long> mine = followed("b", me);
        return withBanners(o("myBloggerListVO", o("myBloggerList", mine.stream().map(users::get).filter(Objects::nonNull).map(u -> o("id", uid(u),
                "nickName", s(u, "nickName"), "accountNo", s(u, "accountNo"), "profilePicture", s(u, "profilePicture"))).collect(Collectors.toList()), "type", "1"),
                "videoList", videoVos(videosBy(v -> mine.contains(l(v, "userId", 0))))));
    }
    private List<JsonObject> communities(Predicate<JsonObject> f) {
        return clubs.stream().filter(f).map(k -> o("communityName", s(k, "communityName"), "communityPortraitUrl", s(k, "communityPortraitUrl"), "id", i(k, "id", 0)))
                .collect(Collectors.toList());
    }
    private Object clubAttentions(JsonObject me) {
        List<Long> mine = followed("k", me);
        Set<Long> circ = clubs.stream().filter(k -> mine.contains(l(k, "id", 0))).map(k -> l(k, "circleId", 0)).collect(Collectors.toSet());
        return withBanners(o("activityList", activitiesOf(a -> circ.contains(l(a, "circleId", 0))),
                "circleCommunityVO", List.of(o("communityList", communities(k -> !mine.contains(l(k, "id", 0))), "communityType", 1)),
                "myCommunityListVO", o("myCommunityVOS", communities(k -> mine.contains(l(k, "id", 0))), "type", "2")));
    }
    private Object circleAttentions(JsonObject me) {
        List<Long> mine = followed("c", me);
        List<JsonObject> cs = circles.stream().filter(c -> mine.contains(l(c, "id", 0))).collect(Collectors.toList());
        List<JsonObject> focus = new ArrayList<>();
        for (JsonObject c : cs) for (JsonObject k : objs(c, "knowledge"))
            focus.add(o("focusPortraitUrl", s(k, "knowledgePortraitUrl"), "focusId", i(k, "id", 0), "focusTitle", s(k, "knowledgeTitle")));
        return withBanners(o("activityList", activitiesOf(a -> mine.contains(l(a, "circleId", 0))),
                "circleFocusUserBasicListVOS", o("focusList", focus, "type", "3"),
                "myCircleList", o("myCircleList", cs.stream().map(c -> o("circleName", s(c, "circleName"), "circlePortraitUrl", s(c, "circlePortraitUrl"),
                        "id", l(c, "id", 0), "circleCategoryId", i(c, "circleCategoryId", 0), "sort", 0)).collect(Collectors.toList()), "type", "3"),
                "videoList", videoVos(videosBy(v -> mine.contains(l(v, "circleId", 0))))));
    }

    // ---------------------------------------------------------------- circles, clubs, bloggers, home
    private Object circleDetail(JsonObject c, JsonObject me) {
        long cid = l(c, "id", 0);
        JsonObject q = obj(c, "question");
        List<JsonObject> know = objs(c, "knowledge").stream().map(k -> o("circleId", cid, "id", l(k, "id", 0), "knowledgeTitle", s(k, "knowledgeTitle"),
                "knowledgeEngTitle", s(k, "knowledgeEngTitle"), "knowledgePortraitUrl", s(k, "knowledgePortraitUrl"), "knowledgeType", s(k, "knowledgeType"),
                "sort", 0, "circleName", s(c, "circleName"), "circlePortraitUrl", s(c, "circlePortraitUrl"))).collect(Collectors.toList());
        return o("activityList", activitiesOf(a -> l(a, "circleId", 0) == cid), "attentionStatus", follows("c", me, c) ? 1 : 0,
                "circleCategoryId", i(c, "circleCategoryId", 0),
                "circleCommunityVO", List.of(o("communityList", communities(k -> l(k, "circleId", 0) == cid), "communityType", 1)),
                "circleDesc", s(c, "circleDesc"), "circleHeadPhotoUrl", s(c, "circleHeadPhotoUrl"), "circleName", s(c, "circleName"),
                "circlePortraitUrl", s(c, "circlePortraitUrl"), "circleQuestion", q == null ? null : o("circleAnswerVOList", answers(q), "id", i(q, "id", 0),
                        "questionImgUrl", s(q, "questionImgUrl"), "questionTitle", s(q, "questionTitle")),
                "fansCount", fans("c", cid), "id", cid, "knowledgeList", know, "postCount", videosBy(v -> l(v, "circleId", 0) == cid).size(), "sort", 0,
                "videoPage", 1, "focusList", rank(n -> l(n, "circleId", 0) == cid));
    }

    private Object clubDetail(JsonObject k, JsonObject me) {
        JsonObject mgr = users.get(l(k, "managerId", 0));
        List<JsonObject> members = ids(arr(k, "members")).stream().map(users::get).filter(Objects::nonNull).collect(Collectors.toList());
        return o("activityList", activitiesOf(a -> l(a, "circleId", 0) == l(k, "circleId", 0)), "attentionStatus", follows("k", me, k) ? 1 : 0,
                "communityDesc", s(k, "communityDesc"), "communityHeadPhotoUrl", s(k, "communityHeadPhotoUrl"),
                "communityImgList", objs(k, "photos").stream().map(x -> s(x, "imgUrl")).collect(Collectors.toList()),
                "communityManagerVO", mgr == null ? null : o("userLabel", null, "communityGoodMemberList", members.stream().map(u -> o("nickName", s(u, "nickName"),
                        "profilePicture", s(u, "profilePicture"), "userDesc", s(u, "signature"))).collect(Collectors.toList()), "id", uid(mgr),
                        "nickName", s(mgr, "nickName"), "profilePicture", s(mgr, "profilePicture"), "userDesc", s(mgr, "userDesc")),
                "communityName", s(k, "communityName"), "communityPortraitUrl", s(k, "communityPortraitUrl"), "fansCount", fans("k", l(k, "id", 0)),
                "id", l(k, "id", 0), "circleId", l(k, "circleId", 0), "groupId", s(k, "groupId"),
                "userList", members.stream().map(u -> s(u, "profilePicture")).collect(Collectors.toList()));
    }

    private Object bloggerDetail(JsonObject u, JsonObject me) {
        long id = uid(u);
        return o("accountNo", s(u, "accountNo"), "userId", id, "flag", follows.contains("b:" + uid(me) + ":" + id), "activityList", attended(u),
                "area", s(u, "area"), "circleFocusList", circles.stream().filter(c -> follows("c", u, c)).map(c -> o("focusPortraitUrl", s(c, "circlePortraitUrl"),
                        "focusId", i(c, "id", 0), "focusTitle", s(c, "circleName"))).collect(Collectors.toList()),
                "city", s(u, "city"), "province", s(u, "province"), "fansCount", fans("b", id), "fansGroupList", List.of(),
                "fellowUserCount", followed("b", u).size(), "nickName", s(u, "nickName"), "profilePicture", s(u, "profilePicture"),
                "sex", i(u, "sex", 0), "statusCount", videosBy(v -> l(v, "userId", 0) == id).size());
    }

    private Object homeCircle(JsonObject p) {
        long want = l(p, "circleCategoryId", 0);
        JsonObject c = want == 0 ? categories.get(0) : find(categories, want, "圈子分类");
        int cat = i(c, "id", 0);
        Set<Long> cids = circles.stream().filter(x -> i(x, "circleCategoryId", 0) == cat).map(x -> l(x, "id", 0)).collect(Collectors.toSet());
        JsonObject f = obj(c, "focus");
        List<JsonObject> basics = new ArrayList<>();
        for (JsonObject x : circles) if (cids.contains(l(x, "id", 0)) && obj(x, "question") != null)
            for (JsonObject a : objs(obj(x, "question"), "answers")) { JsonObject u = users.getOrDefault(l(a, "userId", 0), o());
                basics.add(o("createTime", s(a, "createTime"), "id", basics.size() + 1, "nickName", s(u, "nickName"), "profilePicture", s(u, "profilePicture"),
                        "replyContent", s(a, "answerContent"))); }
        JsonObject r = o("activityList", activitiesOf(a -> cids.contains(l(a, "circleId", 0))), "categoryDesc", s(c, "categoryDesc"),
                "categoryName", s(c, "categoryName"), "categoryTitle", s(c, "categoryTitle"),
                "circleBriefList", circles.stream().filter(x -> cids.contains(l(x, "id", 0))).map(x -> o("circleEngName", s(x, "circleEngName"),
                        "circleName", s(x, "circleName"), "circlePortraitUrl", s(x, "circlePortraitUrl"), "coverUrl", s(x, "coverUrl"), "id", i(x, "id", 0)))
                        .collect(Collectors.toList()),
                "circleFocusHomeDisplay", f == null ? null : o("focusLead", s(f, "focusLead"), "focusPortraitUrl", s(f, "focusPortraitUrl"),
                        "focusTitle", s(f, "focusTitle"), "id", i(f, "id", 0), "userBasicList", basics),
                "circleNewsList", news.stream().filter(n -> cids.contains(l(n, "circleId", 0))).map(n -> o("newsId", s(n, "id"), "newsTitle", s(n, "newsTitle")))
                        .collect(Collectors.toList()),
                "focusList", rank(n -> cids.contains(l(n, "circleId", 0))), "id", cat,
                "videoList", videosBy(v -> cids.contains(l(v, "circleId", 0))).stream().map(this::mediumVideo).collect(Collectors.toList()));
        banners(c).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    // ---------------------------------------------------------------- upload
    /** Stores an uploaded file and applies it: type 1 avatar, 2 gallery (newest first), 3 cover. Returns the file's URL. */
    synchronized String upload(String who, String headerToken, int type, String fileName, byte[] bytes, String baseUrl) {
        JsonObject u = headerToken != null && tokens.containsKey(headerToken) ? users.get(tokens.get(headerToken)) : resolve(who);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        if (type < 1 || type > 3) throw new Fail(400, "上传类型错误");
        if (bytes == null || bytes.length == 0) throw new Fail(400, "文件为空");
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = uid(u) + "-" + (++nextId) + ext, url = baseUrl + "/files/" + name;
        files.put(name, bytes);
        if (type == 1) u.addProperty("profilePicture", url);
        else if (type == 3) u.addProperty("coverImg", url);
        else { JsonArray old = arr(u, "photos"), now = new JsonArray(); now.add(url); now.addAll(old); u.add("photos", now); }
        return url;
    }
}
