// Tests of the stand-in for the app's backend: sign-in, a broadcast with its chat room seen through the app's
// socket.io client (io.socket:socket.io-client 1.0.0), the image upload and the update download.
package com.drarano.kuaigou.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.socket.client.IO;
import io.socket.client.Socket;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ServerTest {

    private static KuaigouServer server;
    private static int port, chatPort;

    @BeforeClass
    public static void start() throws Exception {
        port = freePort();
        chatPort = freePort();
        server = new KuaigouServer("localhost", "127.0.0.1", port, chatPort);
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static JsonObject call(String code, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/txw-interface/APP/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("code", code);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String signIn(String phone) throws Exception {
        assertEquals("DELIVRD", call("100021", null, "{\"phone\":\"" + phone + "\"}").get("mc").getAsString());
        String code;
        synchronized (server.data()) {
            code = server.data().smsCodes.get(phone);
        }
        JsonObject wrong = call("100011", null, "{\"uname\":\"" + phone + "\",\"ucode\":\"x\",\"loginType\":1}");
        assertEquals("验证码错误", wrong.get("ms").getAsString());
        JsonObject r = call("100011", null, "{\"uname\":\"" + phone + "\",\"ucode\":\"" + code + "\",\"loginType\":1}");
        assertEquals("DELIVRD", r.get("mc").getAsString());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void signInAndSession() throws Exception {
        String token = signIn("13900000007");
        JsonObject me = call("100091", token, "{\"uid\":\"1007\"}");
        assertEquals("小明", me.getAsJsonObject("data").get("nick_name").getAsString());
        JsonObject noLogin = call("100091", "unknown", "{}");
        assertEquals("MWC:0003", noLogin.get("mc").getAsString());
        assertEquals("", noLogin.get("ms").getAsString());
        // third party: a known openid signs in, an unknown one must bind a phone
        assertEquals("DELIVRD", call("100011", "wx_openid_1007",
                "{\"uname\":\"wx_openid_1007\",\"ucode\":\"\",\"loginType\":3}").get("mc").getAsString());
        assertEquals("MWC:0003", call("100011", "wx_new", "{\"uname\":\"wx_new\",\"ucode\":\"\",\"loginType\":3}")
                .get("mc").getAsString());
        call("100021", null, "{\"phone\":\"13900000007\"}");
        String code;
        synchronized (server.data()) {
            code = server.data().smsCodes.get("13900000007");
        }
        String bind = "{\"uname\":\"13900000007\",\"ucode\":\"" + code + "\",\"loginType\":3,\"token\":\"wx_new\",\"sex\":0,\"isTip\":%d}";
        JsonObject tip = call("100081", "wx_new", String.format(bind, 1));
        assertEquals("MWC:0008", tip.get("mc").getAsString());
        assertEquals("139****0007", tip.get("ms").getAsString());
        JsonObject bound = call("100081", "wx_new", String.format(bind, 0));
        assertEquals("DELIVRD", bound.get("mc").getAsString());
        assertEquals("wx_new", bound.getAsJsonObject("data").get("wx_openid").getAsString());
    }

    private static Socket connect(BlockingQueue<JSONObject> inbox, JSONObject join) throws Exception {
        IO.Options opts = new IO.Options();
        opts.forceNew = true;
        opts.transports = new String[]{"websocket"};
        Socket s = IO.socket("http://localhost:" + chatPort, opts);
        s.on("sys", args -> inbox.add((JSONObject) args[0]));
        s.on(Socket.EVENT_CONNECT, args -> {
            s.emit("join", join);
            try {
                s.emit("msg", new JSONObject().put("cmd", 2001));
                s.emit("msg", new JSONObject().put("cmd", 7001).put("msg", "心跳响应").put("nickName", join.get("nickName")));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        s.connect();
        return s;
    }

    private static JSONObject next(BlockingQueue<JSONObject> inbox, int cmd) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            JSONObject m = inbox.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (m != null && m.getInt("cmd") == cmd) return m;
        }
        throw new AssertionError("no sys message " + cmd);
    }

    @Test
    public void broadcastWithChat() throws Exception {
        String anchor = signIn("13800000004");
        String viewer = signIn("13900000009");
        assertEquals("您已违规，无法发起直播~", call("200011", signIn("13800000006"),
                "{\"liveName\":\"x\",\"liveGoodIds\":[\"1\"]}").get("ms").getAsString());
        JsonObject goods = call("400021", anchor, "{\"good_cate\":\"103\",\"curPage\":1,\"pageSize\":20}");
        String goodNo = goods.getAsJsonArray("data").get(0).getAsJsonObject().get("good_no").getAsString();
        JsonObject live = call("200011", anchor, "{\"liveName\":\"测试直播\",\"liveGoodIds\":[\"" + goodNo + "\"],\"goodTypes\":[\"2\"]}");
        String liveId = live.getAsJsonObject("data").get("liveId").getAsString();
        assertEquals("请先关闭直播", call("200011", anchor, "{\"liveName\":\"again\",\"liveGoodIds\":[\"" + goodNo + "\"]}")
                .get("ms").getAsString());
        JsonObject rtmp = call("200021", anchor, "{\"liveId\":\"" + liveId + "\"}").getAsJsonObject("data");
        assertEquals("rtmp://localhost/live/" + liveId, rtmp.get("stmurl").getAsString());
        assertEquals(String.valueOf(chatPort), rtmp.get("chatPort").getAsString());

        BlockingQueue<JSONObject> anchorBox = new LinkedBlockingQueue<>();
        BlockingQueue<JSONObject> viewerBox = new LinkedBlockingQueue<>();
        Socket a = connect(anchorBox, new JSONObject().put("roomID", "1004").put("user_id", "1004")
                .put("user_type", "100").put("nickName", "衣橱日记").put("gender", "2").put("reconnect", 0));
        assertEquals(0, next(anchorBox, 7001).getInt("cur_viewers"));
        Socket v = connect(viewerBox, new JSONObject().put("roomID", "1004").put("user_id", "1009")
                .put("user_type", "101").put("nickName", "小红").put("gender", "2").put("reconnect", 0));
        assertEquals("小红", next(anchorBox, 1001).getString("nickName"));
        JSONObject status = next(viewerBox, 2001);
        assertNotNull(status.getString("msgbody"));
        assertEquals(1, next(viewerBox, 7001).getInt("cur_viewers"));

        v.emit("msg", new JSONObject().put("cmd", 1004).put("data", new JSONObject().put("nickName", "小红").put("msgbody", "你好")));
        JSONObject chat = next(anchorBox, 1004);
        assertEquals("小红", chat.getString("nickName"));
        assertEquals("你好", chat.getJSONObject("data").getString("msgbody"));
        assertEquals("你好", next(viewerBox, 1004).getJSONObject("data").getString("msgbody"));
        v.emit("msg", new JSONObject().put("cmd", 6001).put("msg", "zan").put("nickName", "小红").put("multi_like", 0));
        next(anchorBox, 6001);

        JsonObject details = call("200041", viewer, "{\"masterID\":\"1004\"}").getAsJsonObject("data");
        assertEquals(1, details.get("live_status").getAsInt());
        assertEquals(1, details.get("vlike").getAsInt());

        JsonObject closed = call("200031", anchor, "").getAsJsonObject("data");
        assertEquals("1", closed.get("totalViewers").getAsString());
        assertTrue(closed.get("liveTime").getAsLong() > 0);
        assertEquals(1, next(viewerBox, 1003).getInt("total_views"));
        JsonObject after = call("200041", viewer, "{\"masterID\":\"1004\"}").getAsJsonObject("data");
        assertEquals(0, after.get("live_status").getAsInt());
        assertTrue(after.get("over_play_url").getAsString().contains(liveId));
        a.close();
        v.close();
    }

    @Test
    public void anchorLeavingEndsRoom() throws Exception {
        String anchor = signIn("13800000001");   // seeded live room
        BlockingQueue<JSONObject> anchorBox = new LinkedBlockingQueue<>();
        BlockingQueue<JSONObject> guestBox = new LinkedBlockingQueue<>();
        Socket a = connect(anchorBox, new JSONObject().put("roomID", "1001").put("user_id", "1001")
                .put("user_type", "100").put("nickName", "小糖"));
        next(anchorBox, 7001);
        Socket g = connect(guestBox, new JSONObject().put("roomID", "1001").put("user_id", "1111")
                .put("user_type", "102").put("nickName", "游客"));
        int seen = next(guestBox, 7001).getInt("cur_viewers");
        a.emit("msg", new JSONObject().put("cmd", 8001));
        JSONObject exit = next(guestBox, 1003);
        assertEquals("小糖", exit.getString("nickName"));
        JsonObject closed = call("200031", anchor, "");
        assertEquals("DELIVRD", closed.get("mc").getAsString());
        assertEquals("MWC:0006", call("200031", anchor, "").get("mc").getAsString());
        assertTrue(seen > 1);
        // a room that is not live answers the join with 1003 at once
        BlockingQueue<JSONObject> lateBox = new LinkedBlockingQueue<>();
        Socket late = connect(lateBox, new JSONObject().put("roomID", "1005").put("user_id", "1111")
                .put("user_type", "102").put("nickName", "游客"));
        next(lateBox, 1003);
        a.close();
        g.close();
        late.close();
    }

    @Test
    public void uploadAndDownload() throws Exception {
        String token = signIn("13900000008");
        String up = call("500021", token, "").getAsJsonObject("data").get("token").getAsString();
        String boundary = "b0undary";
        byte[] png = Data.png(4, 4, 0xff0000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + up + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"images_type\"\r\n\r\nuser_img\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"images_file\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/api/manage/setup/images.do").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        JsonObject r = JsonParser.parseString(new String(read(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("DELIVRD", r.get("mc").getAsString());
        String show = r.getAsJsonObject("data").get("show_url").getAsString();
        assertTrue(show.startsWith("http://localhost:" + port + "/images/user_img_"));
        byte[] back = read(new URL(show).openStream());
        assertEquals(png.length, back.length);

        String downUrl = call("500031", null, "{\"appType\":2}").getAsJsonObject("data").get("downUrl").getAsString();
        HttpURLConnection d = (HttpURLConnection) new URL(downUrl).openConnection();
        assertEquals(200, d.getResponseCode());
        assertTrue(d.getContentLengthLong() > 100_000);
    }
}
