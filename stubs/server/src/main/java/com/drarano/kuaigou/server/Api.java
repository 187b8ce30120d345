// Stand-in for the app's backend: the operations of POST txw-interface/APP/, one per `code` header.
package com.drarano.kuaigou.server;

import com.drarano.kuaigou.server.Data.Cash;
import com.drarano.kuaigou.server.Data.Category;
import com.drarano.kuaigou.server.Data.Follow;
import com.drarano.kuaigou.server.Data.Good;
import com.drarano.kuaigou.server.Data.Order;
import com.drarano.kuaigou.server.Data.Room;
import com.drarano.kuaigou.server.Data.User;
import com.drarano.kuaigou.server.Data.Version;
import com.drarano.kuaigou.server.Data.Video;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers one call: the code, the login token header and the JSON body in, the {mc, ms, data} envelope out. */
final class Api {

    static final String OK = "DELIVRD";
    static final String FAIL = "MWC:0000";
    static final String BAD_PARAM = "MWC:0002";
    static final String LOGIN = "MWC:0003";
    static final long SMS_TTL = 5 * 60_000L;
    static final long UPLOAD_TTL = 60 * 60_000L;

    /** The reply envelope. mc is never null or empty. */
    static final class Reply {
        final String mc, ms;
        final Object data;
        Reply(String mc, String ms, Object data) { this.mc = mc; this.ms = ms == null ? "" : ms; this.data = data; }
    }

    interface ChatHook {
        void roomClosed(Room room, User anchor);

        int viewers(long anchorId);
    }

    private final Data d;
    private final SecureRandom random = new SecureRandom();
    ChatHook chat;

    Api(Data d) { this.d = d; }

    static Reply ok(Object data) { return new Reply(OK, "", data); }
    static Reply ok(Object data, String ms) { return new Reply(OK, ms, data); }
    static Reply err(String mc, String ms) { return new Reply(mc, ms, null); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---------------------------------------------------------------- lenient reading of the body

    static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString().trim();
        return e.toString();
    }

    static long l(JsonObject b, String k, long def) {
        String v = s(b, k);
        if (v.isEmpty()) return def;
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject b, String k, int def) {
        return (int) l(b, k, def);
    }

    static List<String> list(JsonObject b, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = b.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (x != null && !x.isJsonNull()) out.add(x.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        }
        return out;
    }

    static <T> List<T> page(List<T> all, JsonObject b, int defSize) {
        int cur = Math.max(1, i(b, "curPage", 1));
        int size = i(b, "pageSize", defSize);
        if (size <= 0) size = defSize;
        size = Math.min(size, 200);
        int from = (cur - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static boolean isMobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    // ---------------------------------------------------------------- dispatch

    Reply handle(String code, String token, JsonObject b) {
        synchronized (d) {
            User me = d.userByToken(token);
            switch (code) {
                case "100021": return sendCode(b);
                case "100011": return login(b);
                case "100081": return bindPhone(b);
                case "100041": return userDetails(me, b);
                case "100161": return anchorLike(me, b);
                case "200121": return liveList(me, b, 1);
                case "200131": return liveList(me, b, 2);
                case "200111": return recommended(me);
                case "200041": return liveDetails(me, b);
                case "200151": return search(me, b);
                case "300011": return videos(me, b);
                case "400011": return categories();
                case "400031": return browse(me, b);
                case "500011": return keywords();
                case "500031": return version(b);
                default: break;
            }
            if (me == null) {
                boolean known = switch (code) {
                    case "100031", "100051", "100061", "100071", "100091", "100111", "100121", "100141", "100151",
                         "101011", "101021", "101031", "101041", "200011", "200021", "200031", "200141",
                         "300021", "400021", "500021", "600011", "600021", "600031" -> true;
                    default -> false;
                };
                return known ? err(LOGIN, "") : err("MWC:0001", "未知的接口代码 " + code);
            }
            switch (code) {
                case "100031": return updateUser(me, b);
                case "100051": return updateBind(me, b);
                case "100061": return submitCert(me, b);
                case "100071": return ok(m("sub_status", me.subStatus, "examine_mes", me.examineMes));
                case "100091": return ok(logDetails(me));
                case "100111": return addFollow(me, b);
                case "100121": return unFollow(me, b);
                case "100141": return followList(me, b, false);
                case "100151": return followList(me, b, true);
                case "101011": return wallet(me);
                case "101021": return setAccount(me, b);
                case "101031": return apply(me, b);
                case "101041": return cashRecords(me, b);
                case "200011": return createLive(me, b);
                case "200021": return rtmp(me, b);
                case "200031": return closeLive(me);
                case "200141": return liveList(me, b, 3);
                case "300021": return videoLike(me, b);
                case "400021": return anchorGoods(me, b);
                case "500021": return uploadToken(me);
                case "600011": return orders(me, b);
                case "600021": return deleteOrder(me, b);
                case "600031": return orderInfo(me, b);
                default: return err("MWC:0001", "未知的接口代码 " + code);
            }
        }
    }

    // ---------------------------------------------------------------- account

    private Reply sendCode(JsonObject b) {
        String phone = s(b, "phone");
        if (!isMobile(phone)) return err(BAD_PARAM, "请输入正确手机号码");
        long now = System.currentTimeMillis();
        String code = String.format("%06d", random.nextInt(1_000_000));
        d.smsCodes.put(phone, code);
        d.smsSent.put(phone, now);
        System.out.println("SMS to " + phone + ": " + code);
        System.out.flush();
        return ok(null, "验证码已发送");
    }

    /** null when the code is right (and it is used up), otherwise the text to show. */
    private String checkCode(String phone, String code) {
        String want = d.smsCodes.get(phone);
        if (want == null) return "请先获取验证码";
        if (System.currentTimeMillis() - d.smsSent.get(phone) > SMS_TTL) {
            d.smsCodes.remove(phone);
            return "验证码已过期，请重新获取";
        }
        if (!want.equals(code)) return "验证码错误";
        d.smsCodes.remove(phone);
        return null;
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = d.nextUser++;
        u.phone = phone;
        u.nick = "用户" + phone.substring(phone.length() - 4);
        u.created = System.currentTimeMillis();
        d.users.put(u.id, u);
        return u;
    }

    private Map<String, Object> session(User u) {
        String token = d.newToken();
        d.tokens.put(token, u.id);
        Map<String, Object> r = loginData(u);
        r.put("token", token);
        return r;
    }

    private Map<String, Object> loginData(User u) {
        return m("id", String.valueOf(u.id), "create_time", String.valueOf(u.created), "name", u.name,
                "phone", u.phone, "xl_openid", u.xl, "wx_openid", u.wx, "qq_openid", u.qq,
                "user_type", u.userType, "sub_status", u.subStatus, "card_no", u.cardNo, "status", "1",
                "examine_time", u.examineTime, "fcount", String.valueOf(d.followCount(u.id)),
                "lcount", String.valueOf(u.likes), "fscount", String.valueOf(d.fansCount(u.id)),
                "nick_name", u.nick, "head_img", u.head, "user_name", u.phone, "card_img1", u.cardImg1,
                "card_img2", u.cardImg2, "sex", u.sex, "user_summary", u.summary, "tgw_id", u.tgwId);
    }

    private Reply login(JsonObject b) {
        int type = i(b, "loginType", 1);
        if (type == 1) {
            String phone = s(b, "uname");
            if (!isMobile(phone)) return err(BAD_PARAM, "请输入正确手机号码");
            String bad = checkCode(phone, s(b, "ucode"));
            if (bad != null) return err(FAIL, bad);
            User u = d.userByPhone(phone);
            if (u == null) u = newUser(phone);
            return ok(session(u), "登录成功");
        }
        if (type < 2 || type > 4) return err(BAD_PARAM, "不支持的登录方式");
        String openid = s(b, "uname");
        if (openid.isEmpty()) openid = s(b, "token");
        if (openid.isEmpty()) return err(BAD_PARAM, "");
        User u = d.userByOpenid(type, openid);
        if (u == null) return err(LOGIN, "");   // no account yet: the app asks to bind a phone
        return ok(session(u), "登录成功");
    }

    private Reply bindPhone(JsonObject b) {
        String phone = s(b, "uname");
        int type = i(b, "loginType", 0);
        String openid = s(b, "token");
        if (!isMobile(phone)) return err(BAD_PARAM, "请输入正确手机号码");
        if (type < 2 || type > 4 || openid.isEmpty()) return err(BAD_PARAM, "");
        String bad = checkCode(phone, s(b, "ucode"));
        if (bad != null) return err(FAIL, bad);
        User u = d.userByPhone(phone);
        String bound = u == null ? "" : Data.openid(u, type);
        if (u != null && !bound.isEmpty() && !bound.equals(openid) && i(b, "isTip", 1) == 1) {
            // the code stays valid, so that the app can send again with isTip 0
            d.smsCodes.put(phone, s(b, "ucode"));
            return err("MWC:0008", mask(phone));
        }
        User other = d.userByOpenid(type, openid);
        if (other != null && other != u) Data.setOpenid(other, type, "");
        if (u == null) {
            u = newUser(phone);
            if (!s(b, "nickName").isEmpty()) u.nick = s(b, "nickName");
            u.head = s(b, "headImg");
            int sex = i(b, "sex", 0);
            if (sex == 1 || sex == 2) u.sex = String.valueOf(sex);
        }
        Data.setOpenid(u, type, openid);
        return ok(session(u), "绑定成功");
    }

    private Reply updateBind(User me, JsonObject b) {
        int type = i(b, "type", 0);
        String openid = s(b, "token");
        if (type < 2 || type > 4 || openid.isEmpty()) return err(BAD_PARAM, "");
        User other = d.userByOpenid(type, openid);
        if (other != null && other != me) {
            if (i(b, "isTip", 1) == 1) return err("MWC:0008", mask(other.phone));
            Data.setOpenid(other, type, "");
        }
        Data.setOpenid(me, type, openid);
        return ok(null, "绑定成功");
    }

    private Reply updateUser(User me, JsonObject b) {
        boolean changed = false;
        String head = s(b, "headImg"), nick = s(b, "nickName"), sex = s(b, "sex");
        if (!head.isEmpty()) { me.head = head; changed = true; }
        if (!nick.isEmpty()) {
            if (nick.length() > 15) return err(BAD_PARAM, "昵称不能超过15个字");
            me.nick = nick;
            changed = true;
        }
        if (sex.equals("1") || sex.equals("2")) { me.sex = sex; changed = true; }
        if (!changed) return err(BAD_PARAM, "没有要修改的资料");
        return ok(m(), "修改成功");
    }

    private Reply userDetails(User me, JsonObject b) {
        User u = d.users.get(l(b, "uid", -1));
        if (u == null) return err(BAD_PARAM, "用户不存在");
        Follow f = me == null ? null : d.follow(me.id, u.id);
        return ok(m("id", u.id, "fcount", d.followCount(u.id), "name", u.name, "nick_name", u.nick,
                "fscount", d.fansCount(u.id), "sex", Integer.parseInt(u.sex), "user_summary", u.summary,
                "user_type", Integer.parseInt(u.userType), "head_img", u.head, "flowId", f == null ? 0 : f.id,
                "lcount", u.likes));
    }

    private Map<String, Object> logDetails(User u) {
        return m("user_type", Integer.parseInt(u.userType), "card_no", u.cardNo, "id", u.id, "phone", u.phone,
                "wx_openid", u.wx, "xl_openid", u.xl, "tgw_id", u.tgwId, "card_img2", u.cardImg2,
                "card_img1", u.cardImg1, "user_name", u.phone, "create_time", String.valueOf(u.created),
                "status", 1, "user_summary", u.summary, "nick_name", u.nick, "head_img", u.head, "qq_openid", u.qq,
                "fcount", d.followCount(u.id), "examine_time", u.examineTime, "name", u.name,
                "fscount", d.fansCount(u.id), "lcount", u.likes, "sub_status", u.subStatus,
                "sex", Integer.parseInt(u.sex));
    }

    private Reply submitCert(User me, JsonObject b) {
        if (me.subStatus == 1) return err(FAIL, "您已通过实名认证");
        if (me.subStatus == 0) return err(FAIL, "认证资料审核中，请耐心等待");
        String name = s(b, "name"), card = s(b, "card_no"), img1 = s(b, "card_img1"), img2 = s(b, "card_img2");
        if (name.isEmpty()) return err(BAD_PARAM, "请输入真实姓名");
        if (!card.matches("\\d{17}[0-9Xx]")) return err(BAD_PARAM, "请输入正确的身份证号码");
        if (img1.isEmpty() || img2.isEmpty()) return err(BAD_PARAM, "请上传身份证正反面照片");
        me.name = name;
        me.cardNo = card;
        me.cardImg1 = img1;
        me.cardImg2 = img2;
        me.subStatus = 0;
        me.examineMes = "";
        me.examineTime = "";
        return ok(m(), "提交成功，请等待审核");
    }

    // ---------------------------------------------------------------- follows and likes

    private Reply addFollow(User me, JsonObject b) {
        User u = d.users.get(l(b, "puid", -1));
        if (u == null) return err(BAD_PARAM, "用户不存在");
        if (u == me) return err(FAIL, "不能关注自己");
        if (d.follow(me.id, u.id) != null) return err(FAIL, "已关注");
        d.follows.add(new Follow(d.nextFollow++, me.id, u.id));
        return ok(m(), "关注成功");
    }

    private Reply unFollow(User me, JsonObject b) {
        Follow f = d.follow(me.id, l(b, "puid", -1));
        if (f == null) return err(FAIL, "未关注");
        d.follows.remove(f);
        return ok(m(), "已取消关注");
    }

    private Reply followList(User me, JsonObject b, boolean fans) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Follow> all = new ArrayList<>();
        for (Follow f : d.follows) if (fans ? f.to == me.id : f.from == me.id) all.add(f);
        all.sort(Comparator.comparingLong((Follow f) -> f.id).reversed());
        for (Follow f : page(all, b, 10)) {
            User u = d.users.get(fans ? f.from : f.to);
            Map<String, Object> row = m("fcount", d.followCount(u.id), "fscount", d.fansCount(u.id),
                    "headImg", u.head, "liveStatus", d.liveStatus(u), "nickName", u.nick, "userId", u.id,
                    "userType", Integer.parseInt(u.userType));
            if (fans) {
                Follow back = d.follow(me.id, u.id);
                row.put("followId", back == null ? 0 : back.id);
            }
            out.add(row);
        }
        return ok(out);
    }

    private Reply anchorLike(User me, JsonObject b) {
        User anchor = d.users.get(l(b, "mastId", -1));
        if (anchor == null) return err(BAD_PARAM, "主播不存在");
        anchor.likes++;
        Room r = d.rooms.get(anchor.id);
        if (r != null) r.likes++;
        return ok(m("masterID", String.valueOf(anchor.id)), "点赞成功");
    }

    private Reply videoLike(User me, JsonObject b) {
        long vid = l(b, "vid", -1);
        String type = s(b, "type");
        for (Video v : d.videos) {
            if (v.id != vid) continue;
            if ("1".equals(type)) {
                if (!v.likers.add(me.id)) return err(FAIL, "已经赞过了");
                v.likes++;
                User owner = d.users.get(v.uid);
                if (owner != null) owner.likes++;
                return ok(null, "点赞成功");
            } else if ("0".equals(type)) {
                if (!v.likers.remove(me.id)) return err(FAIL, "还没有赞过");
                v.likes--;
                User owner = d.users.get(v.uid);
                if (owner != null) owner.likes--;
                return ok(null, "已取消点赞");
            }
            return err(BAD_PARAM, "");
        }
        return err(BAD_PARAM, "视频不存在");
    }

    // ---------------------------------------------------------------- live rooms

    private List<Map<String, Object>> goodsShort(Room r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (long id : r.goods) {
            Good g = d.goods.get(id);
            out.add(m("good_name", g.name, "good_url", g.url, "good_img", g.img, "good_coupon_url", g.couponUrl,
                    "good_coupon", g.coupon, "good_price", g.price));
        }
        return out;
    }

    private Map<String, Object> liveRow(Room r) {
        User u = d.users.get(r.uid);
        return m("id", r.id, "uid", r.uid, "live_id", r.liveId, "head_img", u.head, "nick_name", u.nick,
                "live_name", r.name, "live_status", d.liveStatus(u), "goods", goodsShort(r));
    }

    private int heat(Room r) {
        return (r.status == 1 ? 1_000_000 : 0) + d.totalViewers(r) + r.likes / 10;
    }

    private Reply liveList(User me, JsonObject b, int kind) {
        List<Room> all = new ArrayList<>(d.rooms.values());
        if (kind == 3) all.removeIf(r -> d.follow(me.id, r.uid) == null);
        if (kind == 1) all.sort(Comparator.comparingInt(this::heat).reversed());
        else all.sort(Comparator.comparingInt((Room r) -> r.status).thenComparingLong(r -> r.start).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Room r : page(all, b, 10)) out.add(liveRow(r));
        return ok(out);
    }

    private Reply recommended(User me) {
        List<Room> all = new ArrayList<>(d.rooms.values());
        all.removeIf(r -> me != null && r.uid == me.id);
        all.sort(Comparator.comparingInt(this::heat).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Room r : all) {
            User u = d.users.get(r.uid);
            out.add(m("id", r.id, "uid", r.uid, "live_id", r.liveId, "head_img", u.head, "nick_name", u.nick,
                    "live_name", r.name, "live_status", d.liveStatus(u)));
        }
        return ok(out);
    }

    Map<String, Object> details(User me, User anchor) {
        Room r = d.rooms.get(anchor.id);
        int status = d.liveStatus(anchor);
        List<Map<String, Object>> goods = new ArrayList<>();
        if (r != null) {
            for (long id : r.goods) {
                Good g = d.goods.get(id);
                goods.add(m("good_cate", g.cate, "good_coupon", g.coupon, "good_coupon_url", g.couponUrl,
                        "good_img", g.img, "good_imgs", g.imgs, "good_item_url", g.itemUrl, "good_name", g.name,
                        "good_no", g.no, "good_price", g.price, "good_provcity", g.provcity,
                        "good_status", g.status, "good_type", g.type, "good_url", g.url,
                        "good_zk_price", g.zkPrice, "id", g.id, "platform_commision", g.commision,
                        "platform_rate", "0.20"));
            }
        }
        int current = r == null || r.status != 1 ? 0 : (chat == null ? 0 : chat.viewers(anchor.id));
        return m("fcount", d.followCount(anchor.id), "fscount", d.fansCount(anchor.id),
                "m3u8_play_url", r == null ? "" : d.base + "/live/" + r.liveId + ".m3u8",
                "moblie_play_url", r == null || r.status != 1 ? "" : d.playUrl(r),
                "over_play_url", r == null || r.status == 1 ? "" : r.replay,
                "head_img", anchor.head, "nick_name", anchor.nick, "id", r == null ? 0 : r.id,
                "totalViewers", r == null ? 0 : d.totalViewers(r), "pic_url", r == null ? anchor.head : r.pic,
                "uid", anchor.id, "live_name", r == null ? "" : r.name, "tgwId", anchor.tgwId,
                "live_id", r == null ? "" : r.liveId, "location", r == null ? "" : r.location,
                "live_status", status, "sex", Integer.parseInt(anchor.sex),
                "isfollow", me != null && d.follow(me.id, anchor.id) != null ? 1 : 0,
                "user_type", me != null && me.id == anchor.id ? 2 : 1,
                "create_time", r == null ? "" : String.valueOf(r.start), "robotNum", r == null ? 0 : r.robots,
                "viewerNum", current + (r == null || r.status != 1 ? 0 : r.robots),
                "roomNum", r == null ? "" : r.liveId, "vlike", r == null ? 0 : r.likes, "goods", goods,
                "chartIpPort", m("chartIp", d.host, "chartPort", String.valueOf(d.chatPort)));
    }

    private Reply liveDetails(User me, JsonObject b) {
        User anchor = d.users.get(l(b, "masterID", -1));
        if (anchor == null) return err(BAD_PARAM, "主播不存在");
        return ok(details(me, anchor));
    }

    private Reply createLive(User me, JsonObject b) {
        if (me.banned) return err("MWC:0007", "您已违规，无法发起直播~");
        Room old = d.rooms.get(me.id);
        if (old != null && old.status == 1) return err("MWC:0005", "请先关闭直播");
        if (me.subStatus != 1 || !"2".equals(me.userType)) return err(FAIL, "请先完成主播认证");
        String name = s(b, "liveName");
        if (name.isEmpty()) return err(BAD_PARAM, "请输入直播标题");
        List<Long> goods = new ArrayList<>();
        for (String no : list(b, "liveGoodIds")) {
            Good g = d.goodByNo(no);
            if (g != null && g.owner == me.id && !goods.contains(g.id)) goods.add(g.id);
        }
        if (goods.isEmpty()) return err(BAD_PARAM, "请选择推荐商品");
        Room r = new Room();
        r.id = d.nextRoom++;
        r.uid = me.id;
        r.liveId = String.valueOf(d.nextLive++);
        r.name = name;
        r.pic = s(b, "imgUrl").isEmpty() ? me.head : s(b, "imgUrl");
        r.status = 1;
        r.start = System.currentTimeMillis();
        r.goods = goods;
        d.rooms.put(me.id, r);
        return ok(m("liveId", r.liveId), "创建成功");
    }

    private Reply rtmp(User me, JsonObject b) {
        Room r = d.rooms.get(me.id);
        if (r == null || !r.liveId.equals(s(b, "liveId"))) return err(BAD_PARAM, "直播间不存在");
        if (r.status != 1) return err("MWC:0006", "");
        return ok(m("roomId", r.liveId, "chatIp", d.host, "chatPort", String.valueOf(d.chatPort),
                "robotNum", r.robots, "stmurl", d.playUrl(r)));
    }

    /** Ends the anchor's live room; the chat calls it too when the anchor leaves. */
    Room endRoom(User anchor, boolean byChat) {
        Room r = d.rooms.get(anchor.id);
        if (r == null || r.status != 1) return null;
        r.status = 0;
        r.end = System.currentTimeMillis();
        r.replay = d.replayUrl(r);
        r.summarized = !byChat;
        if (chat != null) chat.roomClosed(r, anchor);
        return r;
    }

    private Reply closeLive(User me) {
        Room r = endRoom(me, false);
        if (r == null) {
            r = d.rooms.get(me.id);
            if (r == null || r.summarized) return err("MWC:0006", "");
            r.summarized = true;   // closed by the chat a moment ago: report it once
        }
        return ok(m("liveTime", r.end - r.start, "totalViewers", String.valueOf(d.totalViewers(r))), "直播已结束");
    }

    // ---------------------------------------------------------------- search, videos, goods

    private void counted(String kw, boolean found) {
        if (found && !kw.isEmpty()) d.keywords.merge(kw, 1, Integer::sum);
    }

    private static boolean has(String text, String kw) {
        return text != null && text.toLowerCase().contains(kw.toLowerCase());
    }

    private Reply search(User me, JsonObject b) {
        String kw = s(b, "search");
        List<Map<String, Object>> lives = new ArrayList<>();
        List<Map<String, Object>> anchors = new ArrayList<>();
        if (!kw.isEmpty()) {
            List<Room> rooms = new ArrayList<>(d.rooms.values());
            rooms.sort(Comparator.comparingInt(this::heat).reversed());
            for (Room r : rooms) {
                User u = d.users.get(r.uid);
                if (has(r.name, kw) || has(u.nick, kw)) lives.add(liveRow(r));
            }
            for (User u : d.users.values()) {
                if (!"2".equals(u.userType) || !(has(u.nick, kw) || String.valueOf(u.id).equals(kw))) continue;
                Room r = d.rooms.get(u.id);
                Follow f = me == null ? null : d.follow(me.id, u.id);
                anchors.add(m("id", r == null ? 0 : r.id, "uid", u.id, "fscount", d.fansCount(u.id),
                        "live_name", r == null ? "" : r.name, "head_img", u.head, "nick_name", u.nick,
                        "live_status", d.liveStatus(u), "flowId", f == null ? 0 : f.id,
                        "live_id", r == null ? "" : r.liveId));
            }
        }
        counted(kw, !lives.isEmpty() || !anchors.isEmpty());
        return ok(m("lives", lives, "anchors", anchors));
    }

    private Map<String, Object> goodFull(Good g) {
        return m("commision", g.commision, "good_cate", g.cate, "good_coupon", g.coupon,
                "good_coupon_url", g.couponUrl, "good_img", g.img, "good_item_url", g.itemUrl, "good_name", g.name,
                "good_no", g.no, "good_price", g.price, "good_type", g.type, "good_url", g.url, "id", g.id);
    }

    private Reply videos(User me, JsonObject b) {
        String kw = s(b, "keyWord");
        List<Video> all = new ArrayList<>();
        for (Video v : d.videos) {
            boolean hit = kw.isEmpty();
            for (long g : v.goods) hit |= has(d.goods.get(g).name, kw);
            if (hit) all.add(v);
        }
        counted(kw, !all.isEmpty());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Video v : page(all, b, 10)) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (long id : v.goods) {
                Good g = d.goods.get(id);
                goods.add(m("good_name", g.name, "good_img", g.img, "good_no", g.no, "good_price", g.price,
                        "good_url", g.url, "good_coupon_url", g.couponUrl, "good_coupon", g.coupon,
                        "good_type", g.type));
            }
            out.add(m("id", v.id, "vimg", v.img, "vlike", v.likes, "vsummary", v.summary, "vpath", v.path,
                    "flowId", me != null && v.likers.contains(me.id) ? 1 : 0, "goods", goods));
        }
        return ok(out);
    }

    private Reply categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : d.categories) out.add(m("id", c.id, "cate_name", c.name, "cate_id", c.cateId));
        return ok(out);
    }

    private Reply anchorGoods(User me, JsonObject b) {
        String cate = s(b, "good_cate");
        List<Good> all = new ArrayList<>();
        for (Good g : d.goods.values()) if (g.owner == me.id && (cate.isEmpty() || cate.equals(g.cate))) all.add(g);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Good g : page(all, b, 20)) out.add(goodFull(g));
        return ok(out);
    }

    private Reply browse(User me, JsonObject b) {
        Good g = d.goodByNo(s(b, "good_no"));
        if (g == null) return err(BAD_PARAM, "商品不存在");
        g.browsed++;
        d.browseLog.add(new String[]{me == null ? "guest" : String.valueOf(me.id), g.no,
                String.valueOf(System.currentTimeMillis())});
        return ok(m(), "");
    }

    private Reply keywords() {
        List<Map.Entry<String, Integer>> all = new ArrayList<>(d.keywords.entrySet());
        all.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = 0; n < Math.min(10, all.size()); n++) out.add(m("key_word", all.get(n).getKey()));
        return ok(out);
    }

    private Reply uploadToken(User me) {
        String t = d.newToken();
        d.uploadTokens.put(t, me.id);
        d.uploadTokenTime.put(t, System.currentTimeMillis());
        return ok(m("token", t));
    }

    /** The user an upload token was given to, or null when it is unknown or too old. */
    Long uploader(String token) {
        synchronized (d) {
            Long uid = d.uploadTokens.get(token);
            if (uid == null || System.currentTimeMillis() - d.uploadTokenTime.get(token) > UPLOAD_TTL) return null;
            return uid;
        }
    }

    private Reply version(JsonObject b) {
        Version v = d.versions.get(i(b, "appType", 2));
        if (v == null) return err(BAD_PARAM, "不支持的客户端类型");
        return ok(m("version", v.version, "downUrl", v.downUrl, "coerce", v.coerce, "versionNum", v.versionNum,
                "remark", v.remark));
    }

    // ---------------------------------------------------------------- wallet and orders

    private Reply wallet(User me) {
        return ok(m("rec_name", me.recName, "pre_balance", Data.money(d.commision(me.id, 2)),
                "balance", Data.money(d.balance(me.id)), "rec_account", me.recAccount,
                "balance_min", Data.money(me.balanceMin), "his_balance", Data.money(d.commision(me.id, 1)),
                "rec_type", me.recType));
    }

    private Reply setAccount(User me, JsonObject b) {
        String account = s(b, "rec_account"), name = s(b, "rec_name");
        if (account.isEmpty() || name.isEmpty()) return err(BAD_PARAM, "请填写收款账号和姓名");
        me.recAccount = account;
        me.recName = name;
        me.recType = i(b, "rec_type", 1);
        return ok(null, "设置成功");
    }

    private Map<String, Object> cashRow(Cash c) {
        return m("trade_no", c.tradeNo, "deal_status", c.dealStatus, "pre_success_date", String.valueOf(c.preSuccess),
                "create_time", String.valueOf(c.created), "deal_time", c.dealStatus == 0 ? "" : String.valueOf(c.dealt),
                "rec_type", c.recType, "rec_account", c.recAccount, "rec_name", c.recName, "rec_mes", c.recMes,
                "balance", Data.money(c.amount), "poundage", Data.money(c.poundage));
    }

    private Reply apply(User me, JsonObject b) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(s(b, "balance"));
        } catch (NumberFormatException e) {
            return err(BAD_PARAM, "请输入正确的提取金额");
        }
        if (amount.scale() > 2) return err(BAD_PARAM, "提取金额最多两位小数");
        String account = s(b, "rec_account").isEmpty() ? me.recAccount : s(b, "rec_account");
        String name = s(b, "rec_name").isEmpty() ? me.recName : s(b, "rec_name");
        if (account.isEmpty() || name.isEmpty()) return err(BAD_PARAM, "请先设置收款账号");
        if (amount.compareTo(me.balanceMin) < 0) return err(FAIL, "提取金额不能少于" + Data.money(me.balanceMin) + "元");
        if (amount.compareTo(d.balance(me.id)) > 0) return err(FAIL, "可提取返利不足");
        Cash c = new Cash();
        c.uid = me.id;
        c.created = System.currentTimeMillis();
        c.tradeNo = "T" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(c.created))
                + String.format("%03d", d.cash.size() + 1);
        c.recAccount = account;
        c.recName = name;
        c.recType = i(b, "rec_type", me.recType);
        c.amount = amount.setScale(2, RoundingMode.HALF_UP);
        c.dealStatus = 0;
        c.preSuccess = c.created + 2 * 86_400_000L;
        d.cash.add(c);
        return ok(cashRow(c), "申请成功");
    }

    private Reply cashRecords(User me, JsonObject b) {
        List<Cash> all = new ArrayList<>();
        for (Cash c : d.cash) if (c.uid == me.id) all.add(0, c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cash c : page(all, b, 10)) out.add(cashRow(c));
        return ok(out);
    }

    private Reply orders(User me, JsonObject b) {
        int status = i(b, "orderStatus", 0);
        List<Order> all = new ArrayList<>();
        for (Order o : d.orders) {
            if (o.uid != me.id || o.deleted) continue;
            if (status == 1 && o.status != 1) continue;
            if (status == 2 && o.status == 1) continue;
            all.add(o);
        }
        all.sort(Comparator.comparingLong((Order o) -> o.created).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : page(all, b, 10)) {
            out.add(m("anchor_commision", Data.money(o.commision), "create_time", String.valueOf(o.created),
                    "good_img", o.goodImg, "id", o.id, "order_id", o.orderId, "order_status", o.status,
                    "order_type", o.type));
        }
        return ok(out);
    }

    private Order order(User me, JsonObject b) {
        long id = l(b, "order_id", -1);
        for (Order o : d.orders) if (o.id == id && o.uid == me.id && !o.deleted) return o;
        return null;
    }

    private Reply deleteOrder(User me, JsonObject b) {
        Order o = order(me, b);
        if (o == null) return err(BAD_PARAM, "订单不存在");
        o.deleted = true;
        return ok(null, "删除成功");
    }

    private Reply orderInfo(User me, JsonObject b) {
        Order o = order(me, b);
        if (o == null) return err(BAD_PARAM, "订单不存在");
        return ok(m("anchor_commision", Data.money(o.commision), "create_time", String.valueOf(o.created), "id", o.id,
                "good_no", o.goodNo, "good_name", o.goodName, "order_id", o.orderId,
                "order_price", Data.money(o.price), "order_status", o.status, "order_type", o.type));
    }
}
