package com.drarano.kuaigou.live;

import com.drarano.kuaigou.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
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

    /** An unused phone number of this test area's range (1371000xxxx). */
    static String newPhone() {
        return Backend.newPhone("1371000");
    }

    /** The room details (200041) as the given user sees them. */
    static JsonObject details(String token, long anchor) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("masterID", anchor);
        return Backend.post("200041", token, b.toString()).getAsJsonObject("data");
    }

    /** The anchor opens a new live room with its first goods (200011); returns its token. */
    static String openRoom(String anchorPhone) throws Exception {
        String token = Backend.signIn(anchorPhone);
        JsonObject page = new JsonObject();
        page.addProperty("curPage", 1);
        page.addProperty("pageSize", 10);
        JsonArray goods = Backend.post("400021", token, page.toString()).getAsJsonArray("data");
        JsonArray picked = new JsonArray();
        for (int i = 0; i < Math.min(3, goods.size()); i++) {
            picked.add(goods.get(i).getAsJsonObject().get("good_no"));
        }
        JsonObject room = new JsonObject();
        room.addProperty("liveName", "测试直播间");
        room.add("liveGoodIds", picked);
        JsonObject reply = Backend.post("200011", token, room.toString());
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
