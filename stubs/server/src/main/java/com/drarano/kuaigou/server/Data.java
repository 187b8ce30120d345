// Stand-in for the app's backend: the server's state, held in memory, and the seed data it starts with.
package com.drarano.kuaigou.server;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Everything the server knows. Callers lock on the instance while they read or change it. */
final class Data {

    static final class User {
        long id;
        String phone, name = "", nick = "", head = "", sex = "1", userType = "1";
        String cardNo = "", cardImg1 = "", cardImg2 = "", examineMes = "", summary = "", tgwId = "";
        String wx = "", qq = "", xl = "";
        int subStatus = 3;          // 0 reviewing, 1 certified, 2 refused, 3 never submitted
        String examineTime = "";
        long created;
        boolean banned;             // live_status 2
        int likes;                  // likes received (100161 and room likes)
        String recName = "", recAccount = "";
        int recType = 1;
        BigDecimal balanceMin = new BigDecimal("10.00");
    }

    static final class Good {
        long id, owner;
        String no, name, img, url, itemUrl, couponUrl, coupon, price, zkPrice, cate, commision, provcity, imgs;
        int type, status = 1, browsed;
    }

    static final class Room {
        long id, uid;
        String liveId, name, pic, location = "";
        int status;                 // 0 offline, 1 live
        long start, end;
        String replay = "";
        List<Long> goods = new ArrayList<>();
        int robots, seedViewers, likes;
        Set<String> viewers = new HashSet<>();
        boolean summarized = true;  // closed by the chat and not yet reported through 200031 -> false
    }

    static final class Video {
        long id, uid;
        String img, summary, path;
        int likes;
        Set<Long> likers = new HashSet<>();
        List<Long> goods = new ArrayList<>();
    }

    static final class Order {
        long id, uid;
        String orderId, goodNo, goodName, goodImg;
        BigDecimal price, commision;
        int status, type;           // status 1 finished, 2 in progress, 3 closed
        long created;
        boolean deleted;
    }

    static final class Cash {
        long uid;
        String tradeNo, recAccount, recName, recMes = "";
        int dealStatus, recType;    // 0 pending, 1 done, 2 failed
        long created, preSuccess, dealt;
        BigDecimal amount, poundage = BigDecimal.ZERO;
    }

    static final class Follow {
        long id, from, to;
        Follow(long id, long from, long to) { this.id = id; this.from = from; this.to = to; }
    }

    static final class Category {
        long id;
        String name, cateId;
        Category(long id, String cateId, String name) { this.id = id; this.cateId = cateId; this.name = name; }
    }

    static final class Version {
        String version, downUrl, remark;
        int coerce, versionNum;
    }

    static final class Image {
        final String type;
        final byte[] bytes;
        Image(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    final String base;             // http://host:port
    final String host;
    final int chatPort;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();        // login token -> user id
    final Map<String, String> smsCodes = new LinkedHashMap<>();    // phone -> code
    final Map<String, Long> smsSent = new LinkedHashMap<>();       // phone -> time sent
    final Map<String, Long> uploadTokens = new LinkedHashMap<>();  // upload token -> user id
    final Map<String, Long> uploadTokenTime = new LinkedHashMap<>();
    final Map<Long, Good> goods = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();           // anchor id -> current or last room
    final List<Video> videos = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Cash> cash = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final Map<String, Integer> keywords = new LinkedHashMap<>();   // keyword -> times searched
    final Map<Integer, Version> versions = new LinkedHashMap<>();  // appType -> newest version
    final Map<String, Image> images = new LinkedHashMap<>();
    final List<String[]> browseLog = new ArrayList<>();            // {user id or "guest", good_no, time}

    long nextUser = 2001, nextGood = 1, nextRoom = 1, nextVideo = 1, nextOrder = 1, nextFollow = 1, nextLive = 80001;

    Data(String host, int port, int chatPort) {
        this.host = host;
        this.base = "http://" + host + ":" + port;
        this.chatPort = chatPort;
        seed();
    }

    // ---------------------------------------------------------------- queries

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User userByOpenid(int type, String openid) {
        if (openid == null || openid.isEmpty()) return null;
        for (User u : users.values()) if (openid.equals(openid(u, type))) return u;
        return null;
    }

    static String openid(User u, int type) {
        return type == 2 ? u.qq : type == 3 ? u.wx : type == 4 ? u.xl : null;
    }

    static void setOpenid(User u, int type, String openid) {
        if (type == 2) u.qq = openid;
        else if (type == 3) u.wx = openid;
        else if (type == 4) u.xl = openid;
    }

    Follow follow(long from, long to) {
        for (Follow f : follows) if (f.from == from && f.to == to) return f;
        return null;
    }

    int followCount(long uid) {
        int n = 0;
        for (Follow f : follows) if (f.from == uid) n++;
        return n;
    }

    int fansCount(long uid) {
        int n = 0;
        for (Follow f : follows) if (f.to == uid) n++;
        return n;
    }

    /** 0 offline, 1 live, 2 banned, as the client reads live_status. */
    int liveStatus(User anchor) {
        if (anchor.banned) return 2;
        Room r = rooms.get(anchor.id);
        return r != null && r.status == 1 ? 1 : 0;
    }

    Good goodByNo(String no) {
        for (Good g : goods.values()) if (g.no.equals(no)) return g;
        return null;
    }

    int totalViewers(Room r) {
        return r.seedViewers + r.robots + r.viewers.size();
    }

    String newToken() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    // ---------------------------------------------------------------- wallet, computed from orders and withdrawals

    BigDecimal commision(long uid, int status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders) if (o.uid == uid && o.status == status) sum = sum.add(o.commision);
        return sum;
    }

    BigDecimal withdrawn(long uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Cash c : cash) if (c.uid == uid && c.dealStatus != 2) sum = sum.add(c.amount).add(c.poundage);
        return sum;
    }

    BigDecimal balance(long uid) {
        return commision(uid, 1).subtract(withdrawn(uid)).setScale(2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- images

    String seedImage(String name) {
        int h = name.hashCode();
        int rgb = 0x404040 | (h & 0xbfbfbf);
        images.put(name, new Image("image/png", png(48, 48, rgb)));
        return base + "/images/" + name;
    }

    /** A plain one-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length));
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---------------------------------------------------------------- seed

    private static final String[][] CATES = {
            {"101", "美妆"}, {"102", "服饰"}, {"103", "数码"}, {"104", "食品"}, {"105", "家居"}, {"106", "母婴"}};
    private static final String[][] NAMES = {
            {"保湿精华液", "哑光口红", "气垫粉底", "卸妆水", "防晒霜", "眼影盘"},
            {"纯棉T恤", "牛仔外套", "针织开衫", "运动卫衣", "百褶半裙", "休闲长裤"},
            {"蓝牙耳机", "快充充电宝", "机械键盘", "无线鼠标", "智能手环", "手机支架"},
            {"坚果礼盒", "手撕牛肉干", "芒果干", "螺蛳粉", "黑巧克力", "挂耳咖啡"},
            {"乳胶枕", "收纳箱", "香薰蜡烛", "床品四件套", "保温杯", "懒人沙发"},
            {"婴儿湿巾", "纸尿裤", "儿童水杯", "安抚奶嘴", "宝宝辅食碗", "爬行垫"}};
    private static final String[] PROV = {"浙江 杭州", "广东 深圳", "上海", "福建 厦门", "江苏 苏州", "四川 成都"};

    private User user(long id, String phone, String nick, String name, String sex, boolean anchor) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.nick = nick;
        u.name = name;
        u.sex = sex;
        u.head = seedImage("avatar_" + id + ".png");
        u.created = System.currentTimeMillis() - (200 - id % 100) * 86_400_000L;
        if (anchor) {
            u.userType = "2";
            u.subStatus = 1;
            u.cardNo = "11010119900101" + (1000 + id % 1000);
            u.cardImg1 = seedImage("card_" + id + "_front.png");
            u.cardImg2 = seedImage("card_" + id + "_back.png");
            u.examineTime = String.valueOf(u.created + 86_400_000L);
            u.tgwId = "mm_10086_" + id + "_" + (id * 7);
            u.summary = "每天晚上八点准时开播";
        }
        users.put(id, u);
        return u;
    }

    private void goodsFor(User u, int[][] picks) {
        for (int[] p : picks) {
            for (int n = p[1]; n < p[2]; n++) {
                Good g = new Good();
                g.id = nextGood++;
                g.owner = u.id;
                g.no = String.valueOf(560000000000L + g.id * 7919L);
                g.cate = CATES[p[0]][0];
                g.name = NAMES[p[0]][n] + (u.id == 1004 ? "" : " · " + u.nick + "同款");
                g.img = seedImage("good_" + g.id + ".png");
                g.imgs = g.img;
                g.type = g.id % 4 == 0 ? 3 : (g.id % 2 == 0 ? 2 : 1);
                BigDecimal price = new BigDecimal(19.9 + (g.id * 37) % 200).setScale(1, RoundingMode.HALF_UP);
                int coupon = (int) (5 + g.id % 4 * 5);
                g.price = price.toPlainString();
                g.coupon = String.valueOf(coupon);
                g.zkPrice = money(price.subtract(new BigDecimal(coupon)));
                g.commision = money(price.multiply(new BigDecimal("0.20")));
                g.provcity = PROV[(int) (g.id % PROV.length)];
                if (g.type == 3) {
                    g.url = base + "/goods/" + g.no + ".html";
                    g.itemUrl = g.url;
                    g.couponUrl = "";
                } else {
                    g.url = (g.type == 2 ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + g.no;
                    g.itemUrl = g.url;
                    g.couponUrl = "https://uland.taobao.com/coupon/edetail?itemId=" + g.no;
                }
                goods.put(g.id, g);
            }
        }
    }

    private List<Long> goodsOf(long uid, int max) {
        List<Long> l = new ArrayList<>();
        for (Good g : goods.values()) if (g.owner == uid && l.size() < max) l.add(g.id);
        return l;
    }

    private void room(User u, String name, int status, long startAgoMin, long lengthMin, int robots, int seedViewers, int likes) {
        Room r = new Room();
        r.id = nextRoom++;
        r.uid = u.id;
        r.liveId = String.valueOf(nextLive++);
        r.name = name;
        r.pic = seedImage("room_" + r.id + ".png");
        r.location = PROV[(int) (u.id % PROV.length)];
        r.status = status;
        r.start = System.currentTimeMillis() - startAgoMin * 60_000L;
        r.robots = robots;
        r.seedViewers = seedViewers;
        r.likes = likes;
        r.goods = goodsOf(u.id, 6);
        if (status == 0) {
            r.end = r.start + lengthMin * 60_000L;
            r.replay = replayUrl(r);
        }
        rooms.put(u.id, r);
    }

    String replayUrl(Room r) {
        return base + "/media/replay_" + r.liveId + ".m3u8";
    }

    String playUrl(Room r) {
        return "rtmp://" + host + "/live/" + r.liveId;
    }

    private void video(User u, String summary, int likes, int... goodIdx) {
        Video v = new Video();
        v.id = nextVideo++;
        v.uid = u.id;
        v.summary = summary;
        v.img = seedImage("video_" + v.id + ".png");
        v.path = base + "/media/video_" + v.id + ".mp4";
        v.likes = likes;
        List<Long> own = goodsOf(u.id, 100);
        for (int i : goodIdx) if (i < own.size()) v.goods.add(own.get(i));
        videos.add(v);
    }

    private void orders(User u, int count) {
        List<Long> own = goodsOf(u.id, 100);
        long now = System.currentTimeMillis();
        int[] cycle = {1, 2, 1, 3, 2, 1};
        for (int i = 0; i < count; i++) {
            Good g = goods.get(own.get(i % own.size()));
            Order o = new Order();
            o.id = nextOrder++;
            o.uid = u.id;
            o.orderId = String.valueOf(2019_0000_0000_00L + o.id * 1_000_003L);
            o.goodNo = g.no;
            o.goodName = g.name;
            o.goodImg = g.img;
            o.price = new BigDecimal(g.zkPrice);
            o.commision = o.price.multiply(new BigDecimal("0.20")).setScale(2, RoundingMode.HALF_UP);
            o.status = cycle[i % cycle.length];
            o.type = g.type == 2 ? 2 : 1;
            o.created = now - (i * 2L + 1) * 86_400_000L - i * 3_600_000L;
            orders.add(o);
        }
    }

    private void seed() {
        for (int i = 0; i < CATES.length; i++) categories.add(new Category(i + 1, CATES[i][0], CATES[i][1]));

        User a1 = user(1001, "13800000001", "小糖", "张小糖", "2", true);
        User a2 = user(1002, "13800000002", "阿杰数码", "李杰", "1", true);
        User a3 = user(1003, "13800000003", "零食铺子", "王芳", "2", true);
        User a4 = user(1004, "13800000004", "衣橱日记", "陈静", "2", true);
        User a5 = user(1005, "13800000005", "厨房达人", "赵强", "1", true);
        User a6 = user(1006, "13800000006", "违规主播", "孙磊", "1", true);
        a6.banned = true;
        User v7 = user(1007, "13900000007", "小明", "", "1", false);
        v7.wx = "wx_openid_1007";
        v7.qq = "qq_openid_1007";
        User v8 = user(1008, "13900000008", "用户0008", "", "1", false);
        v8.head = "";
        v8.subStatus = 2;
        v8.name = "周八";
        v8.cardNo = "110101199202028888";
        v8.cardImg1 = seedImage("card_1008_front.png");
        v8.cardImg2 = seedImage("card_1008_back.png");
        v8.examineMes = "身份证照片不清晰，请重新上传";
        v8.examineTime = String.valueOf(System.currentTimeMillis() - 86_400_000L);
        User v9 = user(1009, "13900000009", "小红", "", "2", false);
        v9.xl = "xl_openid_1009";
        v9.subStatus = 0;
        v9.name = "吴红";
        v9.cardNo = "110101199303039999";
        v9.cardImg1 = seedImage("card_1009_front.png");
        v9.cardImg2 = seedImage("card_1009_back.png");

        a1.recName = "张小糖";
        a1.recAccount = "13800000001";
        a2.recName = "李杰";
        a2.recAccount = "lijie@example.com";

        goodsFor(a1, new int[][]{{0, 0, 6}, {1, 0, 3}});
        goodsFor(a2, new int[][]{{2, 0, 6}, {4, 0, 2}});
        goodsFor(a3, new int[][]{{3, 0, 6}, {5, 0, 2}});
        goodsFor(a4, new int[][]{{0, 0, 6}, {1, 0, 6}, {2, 0, 6}, {3, 0, 6}, {4, 0, 6}, {5, 0, 6}});
        goodsFor(a5, new int[][]{{4, 0, 6}, {3, 0, 3}});
        goodsFor(a6, new int[][]{{1, 3, 6}});

        room(a1, "小糖的美妆课堂", 1, 40, 0, 23, 310, 1288);
        room(a2, "数码新品开箱", 1, 15, 0, 8, 96, 240);
        room(a3, "深夜零食铺", 1, 70, 0, 41, 522, 3020);
        room(a4, "秋冬穿搭分享", 0, 26 * 60, 75, 0, 861, 5120);
        room(a5, "十分钟家常菜", 0, 50 * 60, 42, 0, 402, 990);
        room(a6, "违规直播间", 0, 72 * 60, 20, 0, 37, 12);
        String[][] more = {{"果果穿搭", "1", "午后通勤穿搭"}, {"老王茶叶", "3", "明前龙井现场冲泡"}, {"萌宝妈妈", "5", "宝宝好物清单"},
                {"健身教练阿K", "2", "居家燃脂半小时"}, {"花花家居", "4", "小户型收纳改造"}, {"书香小店", "3", "下午茶零食试吃"}};
        for (int n = 0; n < more.length; n++) {
            User a = user(1010 + n, "138000000" + (10 + n), more[n][0], "", n % 2 == 0 ? "2" : "1", true);
            int cate = Integer.parseInt(more[n][1]);
            goodsFor(a, new int[][]{{cate, n % 3, n % 3 + 3}});
            room(a, more[n][2], n % 2, 30 + n * 25 + (n % 2 == 0 ? 24 * 60 : 0), 55, n % 2 == 1 ? 5 + n : 0,
                    60 + n * 17, 100 + n * 31);
            a.likes = 100 + n * 31;
        }
        a1.likes = 1288;
        a2.likes = 240;
        a3.likes = 3020;
        a4.likes = 5120;
        a5.likes = 990;
        a6.likes = 12;

        video(a1, "三分钟学会伪素颜妆，口红这样涂超显白", 128, 1, 2);
        video(a1, "夏天防晒霜怎么选？油皮干皮都看过来", 96, 4);
        video(a2, "百元蓝牙耳机横评，音质续航一次看懂", 214, 0, 5);
        video(a2, "机械键盘入门指南：青轴红轴茶轴区别", 77, 2);
        video(a3, "办公室必备零食清单，坚果礼盒开箱", 301, 0, 1);
        video(a3, "螺蛳粉的正确煮法，汤底浓郁不腥", 156, 3);
        video(a4, "小个子秋冬穿搭，一件牛仔外套三种搭配", 412, 7, 6);
        video(a4, "通勤穿搭一周不重样", 233, 8, 9, 10);
        video(a4, "宿舍收纳神器，十平米也能很整洁", 88, 25);
        video(a4, "宝宝辅食碗真实测评", 45, 34);
        video(a5, "十分钟家常菜：番茄炒蛋的秘诀", 190, 0);
        video(a5, "厨房好物：保温杯和收纳箱", 62, 4, 1);
        video(a1, "卸妆水测评，敏感肌放心用", 51, 3);
        video(a3, "黑巧克力和挂耳咖啡的下午茶搭配", 134, 4, 5);
        videos.get(0).likers.add(1007L);
        videos.get(0).likes++;

        long[][] f = {{1007, 1001}, {1007, 1004}, {1007, 1006}, {1008, 1001}, {1009, 1001}, {1009, 1002},
                {1009, 1003}, {1001, 1004}, {1004, 1001}, {1002, 1007}};
        for (long[] p : f) follows.add(new Follow(nextFollow++, p[0], p[1]));

        orders(a1, 12);
        orders(a4, 8);
        orders(a2, 3);
        Cash c1 = new Cash();
        c1.uid = 1001;
        c1.tradeNo = "T20190801120000001";
        c1.recAccount = a1.recAccount;
        c1.recName = a1.recName;
        c1.recType = 1;
        c1.amount = new BigDecimal("30.00");
        c1.dealStatus = 1;
        c1.created = System.currentTimeMillis() - 10 * 86_400_000L;
        c1.preSuccess = c1.created + 2 * 86_400_000L;
        c1.dealt = c1.created + 86_400_000L;
        cash.add(c1);
        Cash c2 = new Cash();
        c2.uid = 1001;
        c2.tradeNo = "T20190805093000002";
        c2.recAccount = a1.recAccount;
        c2.recName = "张晓糖";
        c2.recType = 1;
        c2.amount = new BigDecimal("20.00");
        c2.dealStatus = 2;
        c2.recMes = "收款账户姓名不符";
        c2.created = System.currentTimeMillis() - 6 * 86_400_000L;
        c2.preSuccess = c2.created + 2 * 86_400_000L;
        c2.dealt = c2.created + 86_400_000L;
        cash.add(c2);

        String[] kw = {"口红", "蓝牙耳机", "零食", "穿搭", "防晒", "坚果", "充电宝", "家常菜", "四件套", "纸尿裤"};
        for (int i = 0; i < kw.length; i++) keywords.put(kw[i], kw.length - i + 2);

        Version android = new Version();
        android.version = "1.1.0";
        android.versionNum = 2;
        android.coerce = 0;
        android.remark = "1. 直播间新增商品轮播\n2. 搜索支持主播和直播间\n3. 修复已知问题";
        android.downUrl = base + "/download/kuaigou-1.1.0.apk";
        versions.put(2, android);
        Version ios = new Version();
        ios.version = "1.1.0";
        ios.versionNum = 2;
        ios.remark = android.remark;
        ios.downUrl = base + "/download/kuaigou-1.1.0.ipa";
        versions.put(1, ios);
    }
}
