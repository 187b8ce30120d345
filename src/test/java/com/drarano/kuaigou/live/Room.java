package com.drarano.kuaigou.live;

import com.drarano.kuaigou.Session;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What another phone does in a live room, for the tests: plain calls to the stand-in server's API
 * and a second chat member (a socket.io client, as another viewer's or the anchor's app).
 */
final class Room {
    private Room() {
    }

    /** An unused phone number of this test area's range. */
    static String newPhone() {
        return "1371000" + String.format("%04d", new Random().nextInt(10000));
    }

    /** POST txw-interface/APP/ with the code and token headers; the whole reply {mc, ms, data}. */
    static JsonObject call(String code, String token, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8360/txw-interface/APP/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("code", code);
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs a phone in by SMS code as another phone would; returns the login token. */
    static String token(String phone) throws Exception {
        JsonObject send = new JsonObject();
        send.addProperty("phone", phone);
        call("100021", null, send);
        JsonObject login = new JsonObject();
        login.addProperty("loginType", 1);
        login.addProperty("uname", phone);
        login.addProperty("ucode", Session.smsCode(phone));
        return call("100011", null, login).getAsJsonObject("data").get("token").getAsString();
    }

    /** The room details (200041) as the given user sees them. */
    static JsonObject details(String token, long anchor) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("masterID", anchor);
        return call("200041", token, b).getAsJsonObject("data");
    }

    /** The anchor opens a new live room with its first goods (200011); returns its token. */
    static String openRoom(String anchorPhone) throws Exception {
        String token = token(anchorPhone);
        JsonObject page = new JsonObject();
        page.addProperty("curPage", 1);
        page.addProperty("pageSize", 10);
        JsonArray goods = call("400021", token, page).getAsJsonArray("data");
        JsonArray picked = new JsonArray();
        for (int i = 0; i < Math.min(3, goods.size()); i++) {
            picked.add(goods.get(i).getAsJsonObject().get("good_no"));
        }
        JsonObject room = new JsonObject();
        room.addProperty("liveName", "测试直播间");
        room.add("liveGoodIds", picked);
        JsonObject reply = call("200011", token, room);
        if (!"DELIVRD".equals(reply.get("mc").getAsString())) {
            throw new AssertionError("room not opened: " + reply);
        }
        return token;
    }

    /** Another member of a room's chat. */
    static final class Member {
        final List<JSONObject> got = new CopyOnWriteArrayList<>();
        final Socket socket;

        Member(long room, String userId, String userType, String nick) throws Exception {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.transports = new String[]{"websocket"};
            socket = IO.socket("http://localhost:8361", options);
            final JSONObject join = new JSONObject().put("roomID", String.valueOf(room)).put("user_id", userId)
                    .put("user_type", userType).put("nickName", nick).put("imgUrl", "").put("gender", "1");
            socket.on(Socket.EVENT_CONNECT, args -> socket.emit("join", join));
            socket.on("sys", args -> got.add((JSONObject) args[0]));
            socket.connect();
        }

        /** The last message with this cmd, waiting up to 10 s in real time. */
        JSONObject await(int cmd) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                for (int i = got.size() - 1; i >= 0; i--) {
                    if (got.get(i).optInt("cmd") == cmd) {
                        return got.get(i);
                    }
                }
                Thread.sleep(20);
            }
            throw new AssertionError("no message " + cmd + " in " + got);
        }

        void send(JSONObject msg) {
            socket.emit("msg", msg);
        }

        static JSONObject cmd(int cmd) {
            try {
                return new JSONObject().put("cmd", cmd);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        void leave() {
            socket.disconnect();
        }
    }
}
