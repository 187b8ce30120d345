// Stand-in for the app's backend: the live-room chat, a socket.io server (Engine.IO 3) for io.socket:socket.io-client 1.0.0.
package com.drarano.kuaigou.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.drarano.kuaigou.server.Data.Room;
import com.drarano.kuaigou.server.Data.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.drarano.kuaigou.server.Api.m;

/**
 * Rooms are keyed by the anchor's user id (the client's roomID). Client to server: "join" and "msg" (cmd 2001 room
 * status, 7001 heartbeat, 1004 chat, 6001 like, 8001 leave). Server to client: event "sys" with a cmd.
 */
final class Chat implements Api.ChatHook {

    static final class Member {
        SocketIOClient client;
        long room;
        String userId, userType, nick, img, viewerKey;
        int gender;
        boolean anchor;
    }

    private final Data d;
    private final Api api;
    private final SocketIOServer server;
    private final Map<UUID, Member> members = new LinkedHashMap<>();

    Chat(Data d, Api api, String bind, int port) {
        this.d = d;
        this.api = api;
        Configuration config = new Configuration();
        config.setHostname(bind);
        config.setPort(port);
        config.setTransports(Transport.WEBSOCKET, Transport.POLLING);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("join", Map.class, (client, data, ack) -> join(client, data));
        server.addEventListener("msg", Map.class, (client, data, ack) -> msg(client, data));
        server.addDisconnectListener(client -> {
            synchronized (d) {
                Member member = members.get(client.getSessionId());
                if (member != null) leave(member);
            }
        });
        api.chat = this;
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o) {
        try {
            return (long) Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void send(SocketIOClient client, Map<String, Object> msg) {
        client.sendEvent("sys", msg);
    }

    private List<Member> in(long room) {
        List<Member> out = new ArrayList<>();
        for (Member x : members.values()) if (x.room == room) out.add(x);
        return out;
    }

    private void broadcast(long room, Map<String, Object> msg, Member except) {
        for (Member x : in(room)) if (x != except) send(x.client, msg);
    }

    @Override
    public int viewers(long anchorId) {
        synchronized (d) {
            int n = 0;
            for (Member x : in(anchorId)) if (!x.anchor) n++;
            return n;
        }
    }

    private Map<String, Object> exit(Room r, User anchor) {
        return m("cmd", 1003, "msg", "主播已离开", "user_id", String.valueOf(anchor.id), "user_type", "100",
                "nickName", anchor.nick, "imgUrl", anchor.head, "gender", Integer.parseInt(anchor.sex),
                "live_start_time", r == null ? "" : String.valueOf(r.start),
                "live_end_time", r == null ? "" : String.valueOf(r.end), "vlike", r == null ? 0 : r.likes,
                "total_views", r == null ? 0 : d.totalViewers(r), "is_live_online", 0);
    }

    /** Called under the data lock when the room ends (HTTP 200031 or the anchor leaving). */
    @Override
    public void roomClosed(Room r, User anchor) {
        for (Member x : in(anchor.id)) {
            if (!x.anchor) send(x.client, exit(r, anchor));
            members.remove(x.client.getSessionId());
        }
    }

    private void join(SocketIOClient client, Map<?, ?> data) {
        synchronized (d) {
            long roomId = num(data.get("roomID"));
            User anchor = d.users.get(roomId);
            if (anchor == null || !"2".equals(anchor.userType)) {
                send(client, m("cmd", 1005, "msg", "房间不存在"));
                return;
            }
            if (anchor.banned) {
                send(client, m("cmd", 6002, "msg", "直播间已被封禁"));
                return;
            }
            Room r = d.rooms.get(roomId);
            if (r == null || r.status != 1) {
                send(client, exit(r, anchor));
                return;
            }
            Member x = new Member();
            x.client = client;
            x.room = roomId;
            x.userId = str(data.get("user_id"));
            x.userType = str(data.get("user_type"));
            x.nick = str(data.get("nickName"));
            x.img = str(data.get("imgUrl"));
            x.gender = (int) Math.max(0, num(data.get("gender")));
            x.anchor = "100".equals(x.userType) && String.valueOf(anchor.id).equals(x.userId);
            boolean guest = "102".equals(x.userType) || d.users.get(num(x.userId)) == null;
            x.viewerKey = guest ? "guest:" + client.getSessionId() : x.userId;
            if (!guest) {
                for (Member other : in(roomId)) {
                    if (other.client != client && other.userId.equals(x.userId)) {
                        send(other.client, m("cmd", 1006, "msg", "账号在其他设备进入了直播间"));
                        members.remove(other.client.getSessionId());
                    }
                }
            }
            members.put(client.getSessionId(), x);
            if (!x.anchor) r.viewers.add(x.viewerKey);
            broadcast(roomId, m("cmd", 1001, "nickName", x.nick, "user_id", x.userId, "user_type", x.userType,
                    "imgUrl", x.img, "gender", x.gender, "msg", x.nick + "进入直播间"), null);
        }
    }

    private void msg(SocketIOClient client, Map<?, ?> data) {
        synchronized (d) {
            Member x = members.get(client.getSessionId());
            if (x == null) return;   // not in a room (never joined, or the room has ended)
            User anchor = d.users.get(x.room);
            Room r = d.rooms.get(x.room);
            int cur = viewers(x.room) + r.robots;
            switch ((int) num(data.get("cmd"))) {
                case 2001:
                    send(client, m("cmd", 2001, "nickName", "系统消息",
                            "msgbody", "欢迎来到" + anchor.nick + "的直播间，当前" + cur + "人在看，请文明发言，理性购物",
                            "master_userid", anchor.id, "master_nikename", anchor.nick, "head_img_url", anchor.head,
                            "is_live_online", r.status, "room_online_users", cur, "live_start_time", String.valueOf(r.start),
                            "live_img_url", r.pic, "location", r.location, "play_url_rtmp", d.playUrl(r),
                            "play_url_m3u8", d.base + "/live/" + r.liveId + ".m3u8"));
                    break;
                case 7001:
                    User me = d.users.get(num(x.userId));
                    send(client, m("cmd", 7001, "msg", "心跳响应", "user_id", String.valueOf(anchor.id),
                            "sender_head", anchor.head, "user_type", 100, "nickName", anchor.nick,
                            "gender", Integer.parseInt(anchor.sex), "cur_viewers", cur, "total_views", d.totalViewers(r),
                            "v_like", r.likes, "isFollow", me != null && d.follow(me.id, anchor.id) != null ? 1 : 0,
                            "fcount", d.followCount(anchor.id), "fscount", d.fansCount(anchor.id)));
                    break;
                case 1004:
                    Object body = data.get("data");
                    String text = body instanceof Map ? str(((Map<?, ?>) body).get("msgbody")).trim() : "";
                    if (text.isEmpty()) return;
                    broadcast(x.room, m("cmd", 1004, "nickName", x.nick, "user_id", x.userId, "user_type", x.userType,
                            "data", m("nickName", x.nick, "msgbody", text)), null);
                    break;
                case 6001:
                    r.likes++;
                    anchor.likes++;
                    broadcast(x.room, m("cmd", 6001, "msg", "zan", "nickName", x.nick, "user_id", x.userId,
                            "multi_like", num(data.get("multi_like")), "v_like", r.likes), x);
                    break;
                case 8001:
                    leave(x);
                    break;
                default:
                    break;
            }
        }
    }

    private void leave(Member x) {
        members.remove(x.client.getSessionId());
        broadcast(x.room, m("cmd", 1002, "nickName", x.nick, "user_id", x.userId, "msg", x.nick + "离开了直播间"), null);
        if (x.anchor) api.endRoom(d.users.get(x.room), true);
    }
}
