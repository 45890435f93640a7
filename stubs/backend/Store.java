// Stand-in for the app's backend, used for local runs and tests (not the real server): the
// in-memory store, seeded from /backend/seed.json, and what each endpoint does with a request.
package backend;

import com.google.gson.*;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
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

    private static final Gson GSON = new Gson();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> categories, circles, clubs, activities, videos, news, labels;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();        // mobile -> {code, expiry millis, wrong tries}
    private final Map<String, JsonObject> pendingWx = new HashMap<>();  // unionId -> WeChat profile waiting for a phone
    private final Set<String> follows = new LinkedHashSet<>();          // "kind:userId:targetId", kind c circle, k club, b blogger
    private final Set<String> likes = new LinkedHashSet<>();            // "fromUserId:toUserId"
    final Map<String, byte[]> files = new HashMap<>();
    private long nextUserId = 100000, nextId = 10000;

    Store(InputStream json) {
        seed = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        categories = objs(seed, "categories"); circles = objs(seed, "circles"); clubs = objs(seed, "clubs");
        activities = objs(seed, "activities"); videos = objs(seed, "videos"); news = objs(seed, "news"); labels = objs(seed, "labels");
        for (JsonObject a : activities) {
            thisMonth(a, "activityStartTime", "activityEndTime");
            for (JsonObject g : objs(a, "organizes")) thisMonth(g, "organizeStartTime", "organizeEndTime");
        }
        for (JsonObject n : news) thisMonth(n, "publishTime");
        for (JsonObject u : objs(seed, "users")) { addUser(u); nextUserId = Math.max(nextUserId, id(u)); }
        for (JsonElement f : arr(seed, "follows")) follows.add(f.getAsJsonArray().get(0).getAsString() + ":" + f.getAsJsonArray().get(1) + ":" + f.getAsJsonArray().get(2));
        for (JsonElement f : arr(seed, "likes")) likes.add(f.getAsJsonArray().get(0) + ":" + f.getAsJsonArray().get(1));
    }

    // ------------------------------------------------------------------ JSON helpers
    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }
    /** The array o[k]; created (and stored in o) when absent. */
    static JsonArray arr(JsonObject o, String k) {
        if (o != null && o.has(k) && o.get(k).isJsonArray()) return o.getAsJsonArray(k);
        JsonArray a = new JsonArray();
        if (o != null) o.add(k, a);
        return a;
    }
    static boolean has(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull(); }
    static String s(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : ""; }
    static long l(JsonObject o, String k) {
        try { return new java.math.BigDecimal(s(o, k).trim()).longValue(); } catch (NumberFormatException e) { return 0; }
    }
    static int i(JsonObject o, String k) { return (int) l(o, k); }
    static long id(JsonObject o) { return l(o, "id"); }
    static JsonObject obj(JsonObject o, String k) { return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }
    static JsonElement tree(Object v) {
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(tree(x)); return a; }
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }
    /** An object with the comma-separated keys copied from src ("" when absent), then the key/value pairs. */
    static JsonObject pick(JsonObject src, String keys, Object... kv) {
        JsonObject r = new JsonObject();
        if (!keys.isEmpty()) for (String k : keys.split(",")) r.add(k, has(src, k) ? src.get(k) : new JsonPrimitive(""));
        for (int n = 0; n < kv.length; n += 2) r.add((String) kv[n], tree(kv[n + 1]));
        return r;
    }
    static JsonObject o(Object... kv) { return pick(null, "", kv); }
    static Set<Long> ids(JsonArray a) { Set<Long> r = new LinkedHashSet<>(); for (JsonElement e : a) r.add(e.getAsLong()); return r; }
    static boolean in(JsonArray a, long v) { return a.contains(new JsonPrimitive(v)); }
    /** Dates the seeded activities and news in the current month, keeping the seed's day (at most 28) and time: the calendars open on this month. */
    static void thisMonth(JsonObject o, String... keys) {
        for (String k : keys) if (s(o, k).length() >= 7) o.addProperty(k, YearMonth.now() + s(o, k).substring(7));
    }
    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }
    static <T> List<JsonObject> map(Collection<T> c, java.util.function.Function<T, JsonObject> f) { return c.stream().map(f).collect(Collectors.toList()); }
    static List<JsonObject> where(List<JsonObject> c, Predicate<JsonObject> f) { return c.stream().filter(f).collect(Collectors.toList()); }

    /** ZgPageData {currPage, list, pageSize, totalCount, totalPage, hasMore}; pageSize/currPage <= 0 mean 20/1. */
    static JsonObject page(List<?> all, JsonObject p) {
        int size = i(p, "pageSize") > 0 ? i(p, "pageSize") : 20, cur = Math.max(1, i(p, "currPage"));
        int total = all.size(), pages = (total + size - 1) / size, from = Math.min(total, (cur - 1) * size);
        return o("currPage", cur, "list", all.subList(from, Math.min(total, from + size)), "pageSize", size,
                "totalCount", total, "totalPage", pages, "hasMore", cur < pages);
    }
    static JsonArray slice(List<?> all, JsonObject p) { return page(all, p).getAsJsonArray("list"); }

    // ------------------------------------------------------------------ users and identity
    private void addUser(JsonObject u) {
        for (String k : new String[]{"age", "sex"}) if (!has(u, k)) u.addProperty(k, 0);
        for (String k : new String[]{"photos", "circleLabels", "characterIds"}) arr(u, k);
        u.addProperty("accountNo", "ZG" + id(u));
        users.put(id(u), u);
    }
    private JsonObject newUser(String mobile) {
        long id = ++nextUserId;
        JsonObject u = o("id", id, "userMobile", mobile, "nickName", "用户" + id, "createTime", now());
        addUser(u);
        return u;
    }
    private JsonObject userBy(String k, String v) { return v.isEmpty() ? null : users.values().stream().filter(u -> s(u, k).equals(v)).findFirst().orElse(null); }
    private JsonObject user(long id, String what) { return Optional.ofNullable(users.get(id)).orElseThrow(() -> new Fail(404, what + "不存在")); }

    /** A value that may be a token, an account number or a numeric user id (the app sends all three as accountNo). */
    private JsonObject resolve(String v) {
        if (v.isBlank()) return null;
        if (tokens.containsKey(v)) return users.get(tokens.get(v));
        JsonObject u = userBy("accountNo", v);
        return u != null || !v.matches("\\d{1,18}") ? u : users.get(Long.parseLong(v));
    }
    /** The caller: the token header first, then params accountNo, then params userId. */
    private JsonObject caller(JsonObject p, String token, boolean required) {
        if (token != null) {
            if (tokens.containsKey(token) && users.containsKey(tokens.get(token))) return users.get(tokens.get(token));
            if (required) throw new Fail(401, "登录已失效，请重新登录");
        }
        String acc = s(p, "accountNo");
        JsonObject u = acc.isBlank() || acc.equals("0") ? users.get(l(p, "userId")) : resolve(acc);
        if (u == null && required) throw new Fail(401, acc.isBlank() ? "请先登录" : "登录已失效，请重新登录");
        return u;
    }
    private static long uid(JsonObject u) { return u == null ? 0 : id(u); }
    private JsonObject viewer(String token) { return caller(new JsonObject(), token, false); }

    synchronized String lastCode(String mobile) { String[] c = codes.get(mobile); return c == null ? null : c[0]; }

    /** LoginInfo: the UserLoginInfo fields plus isBindPhone; a new token is issued when issue is set. */
    private JsonObject loginInfo(JsonObject u, boolean isNew, boolean issue) {
        String token = "";
        if (issue) { byte[] b = new byte[16]; rnd.nextBytes(b); token = HexFormat.of().formatHex(b); tokens.put(token, id(u)); }
        return pick(u, "accountNo,area,birthday,city,constellation,nickName,openId,profilePicture,school,sex,unionId,userMobile",
                "character", s(u, "characterType"), "id", uid(u) == 0 ? "" : String.valueOf(id(u)), "isNewUser", isNew,
                "profileCover", s(u, "coverImg"), "realNameStatus", "0", "token", token, "userCode", uid(u) == 0 ? "" : String.valueOf(id(u)),
                "userEmail", "", "userType", "1", "isBindPhone", false);
    }

    // ------------------------------------------------------------------ dispatch (null = unknown path)
    synchronized Object call(String path, JsonObject p, String token) {
        switch (path) {
            case "/taste/user/sendMsgCode": return sendCode(p);
            case "/taste/user/registerOrLogin": return codeLogin(p);
            case "/taste/user/oneClickLogin": return oneClickLogin(p);
            case "/taste/user/vxLogin": return wxLogin(p);
            case "/taste/user/details": return userInfoVo(l(p, "userId") > 0 ? user(l(p, "userId"), "用户") : caller(p, token, true));
            case "/taste/user/updateUserInfo": return updateUser(caller(p, token, true), p);
            case "/taste/user/getPhotoImgs": return arr(l(p, "userId") > 0 ? user(l(p, "userId"), "用户") : caller(p, token, true), "photos");
            case "/taste/user/delPhotoImgs": { JsonArray ph = arr(caller(p, token, true), "photos"); arr(p, "imgUrls").forEach(ph::remove); return true; }
            case "/taste/user/cancellationUser": return cancel(caller(p, token, true), p);
            case "/taste/user/bloggerDetails": return bloggerDetail(user(l(p, "blogId"), "博主"), caller(p, token, false));
            case "/taste/circle/getLabelListByType": {
                Set<Long> sel = ids(arr(viewer(token), "characterIds"));
                return map(where(labels, x -> s(p, "labelType").isEmpty() || s(x, "labelType").equals(s(p, "labelType"))), x -> label(x, sel));
            }
            case "/taste/circle/getCircleLabelList": return map(where(circles, c -> i(p, "circleId") == 0 || id(c) == i(p, "circleId")), c -> circleTags(c, viewer(token)));
            case "/taste/activity/getActivityDetail": return activityDetail(find(activities, l(p, "activityId"), "活动"), caller(p, token, false));
            case "/taste/activity/getActivityList": return activityList(p, caller(p, token, false));
            case "/taste/activity/getActivityCalendar": return calendar(p);
            case "/taste/activity/getOnComingActivityList": return onComing(caller(p, token, false));
            case "/taste/activity/applyJoinOrgan": return applyJoin(p, caller(p, token, true));
            case "/taste/back/lovers/match": return match(p, caller(p, token, true));
            case "/taste/back/lovers/like": return like(user(l(p, "lovedUserId"), "用户"), caller(p, token, true));
            case "/taste/back/lovers/likeMeList": return likeMe(p, caller(p, token, true));
            case "/taste/back/lovers/getMatchUserInfo": {
                JsonObject u = user(l(p, "userId"), "用户");
                return o("circleInfos", circleInfos(u), "userInfo", pick(u, "accountNo,age,area,birthday,city,coverImg,major,nickName,profilePicture,school,sex,signature",
                        "userCode", String.valueOf(id(u))));
            }
            case "/taste/back/video/getVideoList": return videoList(p, caller(p, token, false));
            case "/taste/back/video/getVideoDetail": return videoDetail(find(videos, l(p, "videoId"), "视频"), caller(p, token, false));
            case "/taste/back/video/getVideoCommentList": return slice(comments(find(videos, l(p, "videoId"), "视频")), p);
            case "/taste/back/video/addVideoComment": return addComment(p, caller(p, token, true));
            case "/taste/back/question/answerByQuestionId": return answer(p, caller(p, token, true));
            case "/taste/back/news/getCalendarNewsList":
                return map(where(news, n -> s(n, "publishTime").startsWith(s(p, "publishTime")) && (l(p, "circleId") == 0 || l(n, "circleId") == l(p, "circleId"))),
                        n -> pick(n, "coverUrl,id,newsTitle,publishTime"));
            case "/taste/back/attention/attentionCircle": return toggle("c", p, caller(p, token, true), find(circles, l(p, "circleId"), "圈子"));
            case "/taste/back/attention/attentionCommunity": return toggle("k", p, caller(p, token, true), find(clubs, l(p, "communityId"), "社团"));
            case "/taste/back/attention/attentionBlogger": return toggle("b", p, caller(p, token, true), user(l(p, "bloggerUserId"), "博主"));
            case "/taste/back/attention/getAttentionBlogger": return bloggerAttentions(caller(p, token, true));
            case "/taste/back/attention/getAttentionCommunity": return clubAttentions(caller(p, token, true));
            case "/taste/back/attention/getAttentionCircle": return circleAttentions(caller(p, token, true));
            case "/taste/back/circle/getCircleCategoryList":
                return o("circleCategoryList", map(categories, c -> pick(c, "categoryName,id", "dark", id(c) == 1)), "slogan", s(seed, "slogan"));
            case "/taste/back/circle/getCircleCategoryDetail": return homeCircle(l(p, "circleCategoryId") == 0 ? categories.get(0) : find(categories, l(p, "circleCategoryId"), "圈子分类"));
            case "/taste/back/circle/getCircleDetailById": return circleDetail(find(circles, l(p, "circleId"), "圈子"), caller(p, token, false));
            case "/taste/back/circle/getCircleListByCategoryId": {
                JsonObject me = caller(p, token, false);
                return page(map(inCategory(circles, p), c -> pick(c, "id,circleCategoryId,circleName,circlePortraitUrl,circleDesc",
                        "attentionStatus", follows("c", me, c) ? 1 : 0, "fansCount", fans("c", id(c)))), p);
            }
            case "/taste/back/circle/getSecondaryCircleListByCategoryId": return map(inCategory(circles, p), c -> pick(c, "circleName,id"));
            case "/taste/back/community/getCommunityListByCategoryId": {
                JsonObject me = caller(p, token, false);
                return page(map(inCategory(clubs, p), k -> pick(k, "id,communityName,communityPortraitUrl,communityDesc", "attentionStatus", follows("k", me, k) ? 1 : 0,
                        "fansCount", fans("k", id(k)), "postCount", arr(k, "photos").size())), p);
            }
            case "/taste/back/community/getCommunityDetailById": return clubDetail(find(clubs, l(p, "communityId"), "社团"), caller(p, token, false));
            case "/taste/back/community/communityMapDepot":   // shared by getClubPhotos (has communityId) and getAttendActivities
                if (!has(p, "communityId")) return page(attended(user(l(p, "userId"), "用户")), p);
                List<JsonObject> photos = new ArrayList<>(objs(find(clubs, l(p, "communityId"), "社团"), "photos"));
                photos.sort(Comparator.comparing((JsonObject x) -> s(x, "createTime")).reversed());
                return i(p, "isAll") == 1 ? photos : slice(photos, p);
            case "/taste/back/blogger/getBloggerListByCategoryId": {
                JsonObject me = caller(p, token, false);
                return page(map(where(new ArrayList<>(users.values()), u -> s(u, "isBlogger").equals("true") && (l(p, "circleCategoryId") == 0
                        || l(u, "circleCategoryId") == l(p, "circleCategoryId"))), u -> pick(u, "id,nickName,profilePicture,userDesc",
                        "attentionStatus", follows("b", me, u) ? 1 : 0, "fansCount", fans("b", id(u)), "postCount", videosBy(v -> l(v, "userId") == id(u)).size())), p);
            }
            default: return null;
        }
    }

    // ------------------------------------------------------------------ login
    private Object sendCode(JsonObject p) {
        String m = s(p, "userMobile").trim();
        if (!m.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(m, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000), "0"});
        return code;   // in the reply for local testing; the app only toasts the message
    }

    private JsonObject codeLogin(JsonObject p) {
        String m = s(p, "userMobile").trim(), unionId = s(p, "unionId");
        String[] c = codes.get(m);
        if (c == null || System.currentTimeMillis() > Long.parseLong(c[1])) throw new Fail(400, "验证码已失效，请重新获取");
        if (!c[0].equals(s(p, "verificationCode").trim())) {
            if ((c[2] = String.valueOf(Integer.parseInt(c[2]) + 1)).equals("5")) codes.remove(m);   // 5 wrong tries burn the code
            throw new Fail(400, "验证码错误");
        }
        codes.remove(m);
        JsonObject u = userBy("userMobile", m), other = userBy("unionId", unionId);
        if (other != null && other != u) throw new Fail(400, "该微信已绑定其他手机号");
        boolean isNew = u == null;
        if (isNew) u = newUser(m);
        if (!unionId.isEmpty()) {   // binding a phone after a WeChat login
            u.addProperty("unionId", unionId);
            JsonObject wx = pendingWx.remove(unionId);
            if (wx != null) for (String k : new String[]{"openId", "nickName", "profilePicture"})
                if (!s(wx, k).isEmpty() && (isNew || k.equals("openId"))) u.add(k, wx.get(k));
        }
        return loginInfo(u, isNew, true);
    }

    private JsonObject oneClickLogin(JsonObject p) {
        String code = s(p, "code").trim();
        if (code.isEmpty()) throw new Fail(400, "一键登录失败，请使用验证码登录");
        // No carrier service here: an 11-digit code is the number itself; another token maps to a stable number.
        String m = code.matches("1\\d{10}") ? code : "19" + String.format("%09d", Math.floorMod(code.hashCode(), 1_000_000_000));
        JsonObject u = userBy("userMobile", m);
        return u != null ? loginInfo(u, false, true) : loginInfo(newUser(m), true, true);
    }

    private JsonObject wxLogin(JsonObject p) {
        String openId = s(p, "openId"), key = !openId.isEmpty() ? openId : !s(p, "token").isEmpty() ? s(p, "token") : s(p, "code");
        if (key.isEmpty()) throw new Fail(400, "微信授权失败");
        String unionId = "wx_" + key;
        JsonObject u = userBy("openId", openId);
        if (u == null) u = userBy("unionId", unionId);
        if (u != null && !s(u, "userMobile").isEmpty()) return loginInfo(u, false, true);
        // Unknown WeChat user: the app reads isBindPhone:true as "bind a phone", then sends unionId with registerOrLogin.
        pendingWx.put(unionId, pick(p, "openId,nickName,profilePicture"));
        JsonObject r = loginInfo(o("unionId", unionId, "openId", openId, "sex", 0), true, false);
        r.addProperty("isBindPhone", true);
        return r;
    }

    private Object cancel(JsonObject me, JsonObject p) {
        long id = id(me);
        if (l(p, "userId") != 0 && l(p, "userId") != id) throw new Fail(403, "只能注销自己的账号");
        users.remove(id);
        tokens.values().removeIf(v -> v == id);
        follows.removeIf(f -> f.split(":")[1].equals("" + id) || f.equals("b:" + f.split(":")[1] + ":" + id));
        likes.removeIf(k -> k.startsWith(id + ":") || k.endsWith(":" + id));
        for (JsonObject a : activities) for (JsonObject g : objs(a, "organizes")) arr(g, "joined").remove(new JsonPrimitive(id));
        for (JsonObject k : clubs) arr(k, "members").remove(new JsonPrimitive(id));
        return true;
    }

    // ------------------------------------------------------------------ profile, labels
    private Object updateUser(JsonObject u, JsonObject p) {
        if (has(p, "nickName") && s(p, "nickName").isBlank()) throw new Fail(400, "昵称不能为空");
        for (String k : "area,birthday,province,city,major,nickName,profilePicture,school,signature,constellation,characterType,coverImg".split(","))
            if (has(p, k)) u.addProperty(k, s(p, k));
        for (String k : new String[]{"age", "sex"}) if (has(p, k)) u.addProperty(k, l(p, k));
        if (!arr(p, "circleLabels").isEmpty()) {   // the app always sends the list; empty = unchanged
            for (JsonObject t : objs(p, "circleLabels")) find(circles, l(t, "circleId"), "圈子");
            u.add("circleLabels", p.get("circleLabels"));
        }
        if (has(p, "characterIds")) u.add("characterIds", arr(p, "characterIds"));
        return userInfoVo(u);
    }

    private JsonObject userInfoVo(JsonObject u) {
        long id = id(u);
        Set<Long> chars = ids(arr(u, "characterIds"));
        return pick(u, "accountNo,userMobile,age,area,birthday,characterType,city,constellation,coverImg,major,nickName,profilePicture,province,school,sex,signature",
                "associationCount", followed("k", u).size(),
                "fansCount", fans("b", id), "fellowUserCount", followed("b", u).size(), "isBlogger", s(u, "isBlogger").equals("true"),
                "isCommunity", clubs.stream().anyMatch(k -> l(k, "managerId") == id), "userCode", String.valueOf(id), "userId", id,
                "imgList", arr(u, "photos"), "circleInfo", circleInfos(u),
                "characterList", labels.stream().filter(x -> chars.contains(l(x, "labelId"))).map(x -> s(x, "labelName")).collect(Collectors.toList()));
    }
    private static String mask(String m) { return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m; }

    private static JsonObject label(JsonObject x, Set<Long> selected) { return pick(x, "labelId,labelName,labelType,circleId", "selected", selected.contains(l(x, "labelId"))); }
    /** CircleTagsInfo of a circle: its labels as skills/personality; labelIds and circleAge = what the user saved. */
    private JsonObject circleTags(JsonObject c, JsonObject u) {
        JsonObject saved = objs(u, "circleLabels").stream().filter(t -> l(t, "circleId") == id(c)).findFirst().orElse(null);
        Set<Long> sel = saved == null ? Set.of() : ids(arr(saved, "labelId"));
        List<JsonObject> all = map(where(labels, x -> l(x, "circleId") == id(c)), x -> label(x, sel));
        return o("circleId", id(c), "circleAge", s(saved, "circleAge"), "circleName", s(c, "circleName"),
                "labelIds", sel.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "personalityLabels", where(all, x -> s(x, "labelType").equals("个性")), "skillsLabels", where(all, x -> !s(x, "labelType").equals("个性")));
    }
    private List<JsonObject> circleInfos(JsonObject u) {
        Set<Long> mine = objs(u, "circleLabels").stream().map(t -> l(t, "circleId")).collect(Collectors.toSet());
        return map(where(circles, c -> mine.contains(id(c))), c -> circleTags(c, u));
    }

    // ------------------------------------------------------------------ lookups, follows
    private static JsonObject find(List<JsonObject> list, long id, String what) {
        return list.stream().filter(x -> id(x) == id).findFirst().orElseThrow(() -> new Fail(404, what + "不存在"));
    }
    private JsonObject circleOf(JsonObject x) { return circles.stream().filter(c -> id(c) == l(x, "circleId")).findFirst().orElse(new JsonObject()); }
    private long categoryOf(JsonObject x) { return has(x, "circleCategoryId") ? l(x, "circleCategoryId") : l(circleOf(x), "circleCategoryId"); }
    private List<JsonObject> inCategory(List<JsonObject> list, JsonObject p) { return where(list, x -> l(p, "circleCategoryId") == 0 || categoryOf(x) == l(p, "circleCategoryId")); }

    private int fans(String kind, long target) { return (int) follows.stream().filter(f -> f.startsWith(kind + ":") && f.endsWith(":" + target)).count(); }
    private List<Long> followed(String kind, JsonObject me) {
        String pre = kind + ":" + uid(me) + ":";
        return follows.stream().filter(f -> f.startsWith(pre)).map(f -> Long.parseLong(f.substring(pre.length()))).collect(Collectors.toList());
    }
    private boolean follows(String kind, JsonObject me, JsonObject target) { return follows.contains(kind + ":" + uid(me) + ":" + id(target)); }

    /** attentionStatus is the state before the tap: 0 = follow now, anything else = unfollow. Returns the new state. */
    private Object toggle(String kind, JsonObject p, JsonObject me, JsonObject target) {
        if (target == me) throw new Fail(400, "不能关注自己");
        boolean follow = i(p, "attentionStatus") == 0;
        String key = kind + ":" + id(me) + ":" + id(target);
        if (follow) follows.add(key); else follows.remove(key);
        return follow;
    }

    // ------------------------------------------------------------------ activities
    private static final String ACT = "activityDesc,activityEndTime,activityImgUrl,activityName,activityOrganizer,activityPlace,activityStartTime,activityType";
    /** The app reads activityStartTime/activityEndTime as epoch millis: the seed's local "yyyy-MM-dd HH:mm:ss" is sent so. */
    private static JsonObject millis(JsonObject vo) {
        for (String k : new String[]{"activityStartTime", "activityEndTime"})
            if (!s(vo, k).isBlank()) vo.addProperty(k, String.valueOf(LocalDateTime.parse(s(vo, k), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        return vo;
    }
    private JsonObject activityVo(JsonObject a) {
        String t = now();
        int status = s(a, "activityEndTime").compareTo(t) < 0 ? 2 : s(a, "activityStartTime").compareTo(t) <= 0 ? 1 : 0;
        return millis(pick(a, ACT + ",area,city,province,circleId,id", "activityArea", s(a, "area"), "circleCategoryId", categoryOf(a), "activityStatus", status));
    }
    private List<JsonObject> activitiesOf(Predicate<JsonObject> f) { return map(where(activities, f), this::activityVo); }
    /** Activities the user organises or joined. */
    private List<JsonObject> attended(JsonObject u) {
        return activitiesOf(a -> objs(a, "organizes").stream().anyMatch(g -> l(g, "organizerId") == id(u) || in(arr(g, "joined"), id(u))));
    }
    private JsonObject orgVo(JsonObject g, JsonObject me) {
        JsonObject owner = users.getOrDefault(l(g, "organizerId"), new JsonObject());
        int joined = arr(g, "joined").size(), cap = i(g, "organizeUserCount");
        return pick(g, "id,organizeCity,organizeDesc,organizeEndTime,organizeLabels,organizePlace,organizeStartTime,organizeUserCount",
                "accountNo", s(me, "accountNo"), "flag", in(arr(g, "joined"), uid(me)), "nickName", s(owner, "nickName"),
                "organizeAccountNo", s(owner, "accountNo"), "organizeNickName", s(owner, "nickName"), "organizePicture", s(owner, "profilePicture"),
                "organizeStatus", joined >= cap ? 1 : 0, "userJoinCount", joined, "userPicture", s(me, "profilePicture"));
    }
    private List<JsonObject> orgVos(JsonObject a, JsonObject me) { return map(objs(a, "organizes"), g -> orgVo(g, me)); }

    private Object activityDetail(JsonObject a, JsonObject me) {
        return millis(pick(a, ACT + ",area,circleId,city,id,province", "activityArea", s(a, "area"), "activityBannerUrl", arr(a, "activityBannerUrl"),
                "imgList", map(objs(a, "imgList"), x -> { JsonObject u = users.getOrDefault(l(x, "userId"), new JsonObject());
                    return pick(u, "accountNo,nickName", "userPicture", s(u, "profilePicture"), "imgUrl", arr(x, "imgUrl")); }), "activityLatitude", a.get("latitude"),
                "activityLongitude", a.get("longitude"), "channelType", "", "deductPrice", 0, "organizeList", orgVos(a, me), "scheduledPrice", 0));
    }
    private static boolean any(String v) { return v.isBlank() || v.equals("不限") || v.equals("全部"); }
    private Object activityList(JsonObject p, JsonObject me) {
        String day = s(p, "activityDate"), t = now();
        return map(where(activities, a -> (day.isBlank() ? s(a, "activityEndTime").compareTo(t) >= 0 : s(a, "activityStartTime").startsWith(day))
                && (l(p, "circleId") == 0 || l(a, "circleId") == l(p, "circleId"))
                && (any(s(p, "province")) || s(a, "province").equals(s(p, "province"))) && (any(s(p, "city")) || s(a, "city").equals(s(p, "city")))
                && (any(s(p, "area")) || s(a, "area").equals(s(p, "area")))), a -> {
            List<JsonObject> orgs = orgVos(a, me);
            return millis(pick(a, ACT + ",activityOrganizerValue,id", "activityArea", s(a, "area"), "activityBannerUrlList", arr(a, "activityBannerUrl"),
                    "organizeList", orgs, "activityOrgVo", orgs.stream().filter(g -> g.get("flag").getAsBoolean()).findFirst().orElse(null)));
        });
    }
    /** dayList: "yyyy-MM-dd" -> distinct activityOrganizer codes, for the month asked ("" = every month). */
    private Object calendar(JsonObject p) {
        String d = s(p, "activityDate"), month = d.length() >= 7 ? d.substring(0, 7) : "", area = s(p, "activityArea"), type = s(p, "activityType");
        Map<String, Set<String>> days = new TreeMap<>();
        for (JsonObject a : activities)
            if (s(a, "activityStartTime").startsWith(month) && (any(area) || (s(a, "province") + s(a, "city") + s(a, "area")).contains(area))
                    && (type.isBlank() || type.equals(s(a, "activityType"))))
                days.computeIfAbsent(s(a, "activityStartTime").substring(0, 10), k -> new LinkedHashSet<>()).add(s(a, "activityOrganizer"));
        return o("dayList", days);
    }
    private Object onComing(JsonObject me) {
        String t = now();
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject a : activities) for (JsonObject g : objs(a, "organizes"))
            if (s(g, "organizeStartTime").compareTo(t) >= 0 || in(arr(g, "joined"), uid(me))) r.add(orgVo(g, me));
        r.sort(Comparator.comparing(g -> s(g, "organizeStartTime")));
        return r;
    }
    private Object applyJoin(JsonObject p, JsonObject me) {
        for (JsonObject a : activities) for (JsonObject g : objs(a, "organizes")) {
            if (id(g) != l(p, "organizeId")) continue;
            JsonArray joined = arr(g, "joined");
            if (l(g, "organizerId") == id(me)) throw new Fail(400, "不能报名自己发起的组局");
            if (in(joined, id(me))) throw new Fail(400, "您已报名");
            if (joined.size() >= i(g, "organizeUserCount")) throw new Fail(400, "名额已满");
            joined.add(id(me));
            arr(g, "applyNotes").add(o("userId", id(me), "desc", s(p, "organizeDesc")));
            return o("organizeId", id(g), "activityId", id(a), "userJoinCount", joined.size(), "flag", true);
        }
        throw new Fail(404, "组局不存在");
    }

    // ------------------------------------------------------------------ matching
    private JsonObject record(JsonObject u, int loveType, JsonElement loveDo) {
        return pick(u, "accountNo,nickName,profilePicture", "activityLoveDo", loveDo, "loveType", loveType, "userId", id(u),
                "userMobile", mask(s(u, "userMobile")), "userImgList", arr(u, "photos"));
    }
    private static JsonObject filterList(List<JsonObject> all, JsonObject p) {
        JsonObject pg = page(all, p);
        return o("current", pg.get("currPage"), "hitCount", false, "optimizeCountSql", true, "orders", List.of(), "pages", pg.get("totalPage"),
                "records", pg.get("list"), "searchCount", true, "size", pg.get("pageSize"), "total", pg.get("totalCount"));
    }
    /** Other users not liked yet; activityId = an organiser group's id, as the on-coming list gives it: those in its activity;
     *  circleIds = those following/tagged in those circles. */
    private Object match(JsonObject p, JsonObject me) {
        long myId = id(me);
        JsonObject act = l(p, "activityId") > 0 ? activities.stream().filter(a -> objs(a, "organizes").stream().anyMatch(g -> id(g) == l(p, "activityId")))
                .findFirst().orElseThrow(() -> new Fail(404, "活动不存在")) : null;
        Set<Long> inAct = new HashSet<>(), circ = ids(arr(p, "circleIds"));
        for (JsonObject g : objs(act, "organizes")) { inAct.addAll(ids(arr(g, "joined"))); inAct.add(l(g, "organizerId")); }
        JsonElement loveDo = act == null ? JsonNull.INSTANCE : millis(pick(act, "activityDesc,activityEndTime,activityName,activityPlace,activityStartTime,activityType",
                "accountNo", s(me, "accountNo"), "activityId", id(act), "userId", myId));
        return filterList(map(where(new ArrayList<>(users.values()), u -> id(u) != myId && !likes.contains(myId + ":" + id(u))
                && (act == null || inAct.contains(id(u)))
                && (circ.isEmpty() || circ.stream().anyMatch(c -> follows.contains("c:" + id(u) + ":" + c)
                        || objs(u, "circleLabels").stream().anyMatch(t -> l(t, "circleId") == c)))),
                u -> record(u, likes.contains(id(u) + ":" + myId) ? 1 : 0, loveDo)), p);
    }
    /** status 1 = liked, 2 = both liked each other (a match). */
    private Object like(JsonObject other, JsonObject me) {
        if (other == me) throw new Fail(400, "不能喜欢自己");
        likes.add(id(me) + ":" + id(other));
        return pick(me, "accountNo,nickName,profilePicture", "lovedAccountNo", s(other, "accountNo"), "lovedNickName", s(other, "nickName"),
                "lovedProfilePicture", s(other, "profilePicture"), "lovedUserId", id(other), "status", likes.contains(id(other) + ":" + id(me)) ? 2 : 1, "userId", id(me));
    }
    /** Users who liked me, newest first; loveType 2 when I liked them too. */
    private Object likeMe(JsonObject p, JsonObject me) {
        List<JsonObject> r = new ArrayList<>();
        for (String k : likes) {
            JsonObject u = users.get(Long.parseLong(k.split(":")[0]));
            if (k.endsWith(":" + id(me)) && u != null) r.add(0, record(u, likes.contains(id(me) + ":" + id(u)) ? 2 : 1, JsonNull.INSTANCE));
        }
        return filterList(r, p);
    }

    // ------------------------------------------------------------------ videos, comments, answers
    private List<JsonObject> videosBy(Predicate<JsonObject> f) {
        List<JsonObject> r = where(videos, f);
        r.sort(Comparator.comparing((JsonObject v) -> s(v, "createTime")).reversed());
        return r;
    }
    private JsonObject mediumVideo(JsonObject v) {
        JsonObject a = users.getOrDefault(l(v, "userId"), new JsonObject());
        return pick(v, "circleId,createTime,frontUrl,id,styleName,title,url,userId", "circleCategoryId", categoryOf(v),
                "circleName", s(circleOf(v), "circleName"), "isPraise", "0", "nickName", s(a, "nickName"), "profilePicture", s(a, "profilePicture"), "styleId", 0);
    }
    /** filterType 1 category, 2 circles I follow, 3 bloggers I follow, 4 one blogger, 5 one circle, else all; newest first, paged. */
    private Object videoList(JsonObject p, JsonObject me) {
        int type = i(p, "filterType");
        List<Long> myCircles = followed("c", me), myBloggers = followed("b", me);
        return slice(map(videosBy(v -> type == 1 ? l(p, "circleCategoryId") == 0 || categoryOf(v) == l(p, "circleCategoryId")
                : type == 2 ? myCircles.contains(l(v, "circleId")) : type == 3 ? myBloggers.contains(l(v, "userId"))
                : type == 4 ? l(v, "userId") == l(p, "bloggerUserId") : type != 5 || l(v, "circleId") == l(p, "circleId")), this::mediumVideo), p);
    }
    private Object videoDetail(JsonObject v, JsonObject me) {
        v.addProperty("watchCount", l(v, "watchCount") + 1);
        int inCircle = followed("c", me).contains(l(v, "circleId")) ? 1 : 0;
        JsonObject m = mediumVideo(v);
        // the circle's group chat, as the app names circle groups
        String groupId = "@TGS#_" + m.remove("circleCategoryId").getAsLong() + "_" + l(v, "circleId");
        o("praiseCount", l(v, "praiseCount"), "watchCount", l(v, "watchCount"), "collectCount", 0, "commentCount", arr(v, "comments").size(), "groupId", groupId, "isAttention", inCircle,
                "isCollect", 0, "isInCircle", inCircle, "isPraise", 0, "labelList", List.of(), "recommendStyleList", List.of())
                .entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        return m;
    }
    /** CommentVo list, newest first. */
    private List<JsonObject> comments(JsonObject v) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : objs(v, "comments")) {
            JsonObject u = users.get(l(c, "userId"));
            r.add(0, pick(c, "comment,createTime,id,userId", "nickName", u == null ? "已注销用户" : s(u, "nickName"), "profilePicture", s(u, "profilePicture"), "videoId", id(v)));
        }
        return r;
    }
    private Object addComment(JsonObject p, JsonObject me) {
        JsonObject v = find(videos, l(p, "videoId"), "视频");
        if (s(p, "comment").isBlank()) throw new Fail(400, "评论内容不能为空");
        arr(v, "comments").add(o("id", ++nextId, "userId", id(me), "comment", s(p, "comment").trim(), "createTime", now()));
        return comments(v);
    }
    private List<JsonObject> answers(JsonObject q) {
        return map(objs(q, "answers"), a -> { JsonObject u = users.getOrDefault(l(a, "userId"), new JsonObject());
            return pick(a, "answerContent", "answerUserId", l(a, "userId"), "answerUserNickname", s(u, "nickName"), "answerUserProfilePicture", s(u, "profilePicture")); });
    }
    private Object answer(JsonObject p, JsonObject me) {
        JsonObject q = obj(find(circles, l(p, "circleId"), "圈子"), "question");
        if (q == null || id(q) != l(p, "questionId")) throw new Fail(404, "问题不存在");
        if (s(p, "answerContent").isBlank()) throw new Fail(400, "回答内容不能为空");
        arr(q, "answers").add(o("userId", id(me), "answerContent", s(p, "answerContent").trim(), "createTime", now()));
        return answers(q);
    }
    /** One RankFocusList (hot list) of the news titles that pass the filter. */
    private List<JsonObject> rank(Predicate<JsonObject> f) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : where(news, f)) items.add(pick(n, "id", "focusIsTop", items.isEmpty() ? "1" : "0", "focusTitle", s(n, "newsTitle"), "sort", "" + items.size()));
        return List.of(o("focusType", 0, "focusList", items));
    }

    // ------------------------------------------------------------------ follow pages, circles, clubs, bloggers, home
    private static JsonObject banners(JsonObject c, JsonObject into) {
        pick(c, "bannerLinks,bannerUrl,capsuleLinks,capsuleUrl", "bannerStatus", s(c, "bannerUrl").isEmpty() ? "0" : "1",
                "capsuleStatus", s(c, "capsuleUrl").isEmpty() ? "0" : "1").entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }
    private List<JsonObject> videoVos(List<JsonObject> vs) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : vs) r.add(pick(v, "id", "circleEngName", s(circleOf(v), "circleEngName"), "circleName", s(v, "title"), "circlePortraitUrl", s(v, "frontUrl"), "sort", r.size()));
        return r;
    }
    private List<JsonObject> communities(Predicate<JsonObject> f) { return map(where(clubs, f), k -> pick(k, "communityName,communityPortraitUrl,id")); }

    private Object bloggerAttentions(JsonObject me) {
        List<Long> mine = followed("b", me);
        return banners(categories.get(0), o("myBloggerListVO", o("myBloggerList", map(where(new ArrayList<>(users.values()), u -> mine.contains(id(u))),
                u -> pick(u, "id,nickName,accountNo,profilePicture")), "type", "1"), "videoList", videoVos(videosBy(v -> mine.contains(l(v, "userId"))))));
    }
    private Object clubAttentions(JsonObject me) {
        List<Long> mine = followed("k", me);
        Set<Long> circ = clubs.stream().filter(k -> mine.contains(id(k))).map(k -> l(k, "circleId")).collect(Collectors.toSet());
        return banners(categories.get(0), o("activityList", activitiesOf(a -> circ.contains(l(a, "circleId"))),
                "circleCommunityVO", List.of(o("communityList", communities(k -> !mine.contains(id(k))), "communityType", 1)),
                "myCommunityListVO", o("myCommunityVOS", communities(k -> mine.contains(id(k))), "type", "2")));
    }
    private Object circleAttentions(JsonObject me) {
        List<Long> mine = followed("c", me);
        List<JsonObject> cs = where(circles, c -> mine.contains(id(c))), focus = new ArrayList<>();
        for (JsonObject c : cs) for (JsonObject k : objs(c, "knowledge"))
            focus.add(o("focusPortraitUrl", s(k, "knowledgePortraitUrl"), "focusId", id(k), "focusTitle", s(k, "knowledgeTitle")));
        return banners(categories.get(0), o("activityList", activitiesOf(a -> mine.contains(l(a, "circleId"))),
                "circleFocusUserBasicListVOS", o("focusList", focus, "type", "3"),
                "myCircleList", o("myCircleList", map(cs, c -> pick(c, "circleName,circlePortraitUrl,id,circleCategoryId", "sort", 0)), "type", "3"),
                "videoList", videoVos(videosBy(v -> mine.contains(l(v, "circleId"))))));
    }

    private Object circleDetail(JsonObject c, JsonObject me) {
        long cid = id(c);
        JsonObject q = obj(c, "question");
        return pick(c, "circleCategoryId,circleDesc,circleHeadPhotoUrl,circleName,circlePortraitUrl,id",
                "activityList", activitiesOf(a -> l(a, "circleId") == cid), "attentionStatus", follows("c", me, c) ? 1 : 0,
                "circleCommunityVO", List.of(o("communityList", communities(k -> l(k, "circleId") == cid), "communityType", 1)),
                "circleQuestion", q == null ? null : pick(q, "id,questionImgUrl,questionTitle", "circleAnswerVOList", answers(q)),
                "fansCount", fans("c", cid), "knowledgeList", !has(c, "knowledge") ? null : map(objs(c, "knowledge"), k -> pick(k, "id,knowledgeTitle,knowledgeEngTitle,knowledgePortraitUrl,knowledgeType",
                        "circleId", cid, "sort", 0, "circleName", s(c, "circleName"), "circlePortraitUrl", s(c, "circlePortraitUrl"))),
                "postCount", videosBy(v -> l(v, "circleId") == cid).size(), "sort", 0, "videoPage", 1, "focusList", rank(n -> l(n, "circleId") == cid));
    }

    private Object clubDetail(JsonObject k, JsonObject me) {
        JsonObject mgr = users.get(l(k, "managerId"));
        List<JsonObject> members = where(new ArrayList<>(users.values()), u -> in(arr(k, "members"), id(u)));
        return pick(k, "communityDesc,communityHeadPhotoUrl,communityName,communityPortraitUrl,id,circleId,groupId",
                "activityList", activitiesOf(a -> l(a, "circleId") == l(k, "circleId")), "attentionStatus", follows("k", me, k) ? 1 : 0,
                "communityImgList", objs(k, "photos").stream().map(x -> s(x, "imgUrl")).collect(Collectors.toList()),
                "communityManagerVO", mgr == null ? null : pick(mgr, "id,nickName,profilePicture,userDesc", "userLabel", null,
                        "communityGoodMemberList", map(members, u -> pick(u, "nickName,profilePicture", "userDesc", s(u, "signature")))),
                "fansCount", fans("k", id(k)), "userList", members.stream().map(u -> s(u, "profilePicture")).collect(Collectors.toList()));
    }

    private Object bloggerDetail(JsonObject u, JsonObject me) {
        long id = id(u);
        return pick(u, "accountNo,area,city,province,nickName,profilePicture,sex", "userId", id, "flag", follows("b", me, u), "activityList", attended(u),
                "circleFocusList", map(where(circles, c -> follows("c", u, c)), c -> o("focusPortraitUrl", s(c, "circlePortraitUrl"), "focusId", id(c),
                        "focusTitle", s(c, "circleName"))), "fansCount", fans("b", id), "fansGroupList", List.of(),
                "fellowUserCount", followed("b", u).size(), "statusCount", videosBy(v -> l(v, "userId") == id).size());
    }

    private Object homeCircle(JsonObject c) {
        Set<Long> cids = circles.stream().filter(x -> l(x, "circleCategoryId") == id(c)).map(Store::id).collect(Collectors.toSet());
        Predicate<JsonObject> mine = x -> cids.contains(l(x, "circleId"));
        JsonObject f = obj(c, "focus");
        List<JsonObject> replies = new ArrayList<>();   // latest answers in the category's circles
        for (JsonObject x : where(circles, x -> cids.contains(id(x)))) for (JsonObject a : objs(obj(x, "question"), "answers")) {
            JsonObject u = users.getOrDefault(l(a, "userId"), new JsonObject());
            replies.add(pick(a, "createTime", "id", replies.size() + 1, "nickName", s(u, "nickName"), "profilePicture", s(u, "profilePicture"), "replyContent", s(a, "answerContent")));
        }
        return banners(c, pick(c, "categoryDesc,categoryName,categoryTitle,id", "activityList", activitiesOf(mine),
                "circleBriefList", map(where(circles, x -> cids.contains(id(x))), x -> pick(x, "circleEngName,circleName,circlePortraitUrl,coverUrl,id")),
                "circleFocusHomeDisplay", f == null ? null : pick(f, "focusLead,focusPortraitUrl,focusTitle,id", "userBasicList", replies),
                "circleNewsList", map(where(news, mine), n -> o("newsId", s(n, "id"), "newsTitle", s(n, "newsTitle"))),
                "focusList", rank(mine), "videoList", map(videosBy(mine), this::mediumVideo)));
    }

    // ------------------------------------------------------------------ upload
    /** Keeps an uploaded file and applies it to the user: type 1 avatar, 2 gallery (newest first), 3 cover. Returns its URL. */
    synchronized String upload(String who, String token, int type, String fileName, byte[] bytes, String baseUrl) {
        JsonObject u = token != null && tokens.containsKey(token) ? users.get(tokens.get(token)) : resolve(who);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        if (type < 1 || type > 3) throw new Fail(400, "上传类型错误");
        if (bytes == null || bytes.length == 0) throw new Fail(400, "文件为空");
        String ext = fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = id(u) + "-" + (++nextId) + ext, url = baseUrl + "/files/" + name;
        files.put(name, bytes);
        if (type == 2) { JsonArray ph = new JsonArray(); ph.add(url); ph.addAll(arr(u, "photos")); u.add("photos", ph); }
        else u.addProperty(type == 1 ? "profilePicture" : "coverImg", url);
        return url;
    }
}
