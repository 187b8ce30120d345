/*
 * Holds one shared socket.io connection to a live room's chat server and relays its events to a UI
 * Handler. init stores the Activity, Handler and room details, loads the saved LoginResponse
 * through PrefsStore (falling back to guest values), builds the server URL and connects. On
 * connect it emits a "join" with the user and room fields, requests room status and starts a
 * heartbeat that repeats every 8 seconds; every "sys" event is forwarded to the Handler as a
 * Message whose what is the server's cmd. A shared missed-heartbeat counter, fed by the timer, by
 * "ping" events and by 7001 replies, triggers a 10001 timeout message once it reaches 26. The send
 * methods use the socket directly, so they belong between init and destroy; destroy sends a leave,
 * detaches every listener and resets the counters for the next init.
 */
package com.drarano.kuaigou.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.drarano.kuaigou.model.http.response.LiveDetailsResponse;
import com.drarano.kuaigou.model.http.response.LoginResponse;
import com.drarano.kuaigou.ui.live.listener.OnCompleteListener;
import com.vondear.rxtools.k;
import com.vondear.rxtools.view.RxToast;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {

    private Activity activity;
    private LiveDetailsResponse details;
    /**
     * Reused across connects and rejoins; each put overwrites the same fields, so it always
     * carries the values from the latest init.
     */
    private JSONObject joinJson = new JSONObject();
    private String roomId, anchorId, userId, userType, nickName, imgUrl, gender, roomNum, socketUrl;
    private int robotNum;
    /**
     * 0 marks the first join of a session; after a join it is 1, so rejoins report a reconnect.
     */
    private int reconnectCount = 0;
    private JSONObject heartbeatJson;
    private OnCompleteListener liveListener;

    private static SocketManager instance;
    private Handler handler;

    public static SocketManager getInstance() {
        // Lazily creates the single instance that every caller shares, along with its socket and
        // counters.
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }

            }
        }
        return instance;
    }

    private IO.Options socketOptions;
    private Socket socket;
    private Gson gson = new Gson();
    private LoginResponse loginResponse;

    /**
     * 初始化必要参数
     *
     * @param details 直播详情，包含聊天服务器地址
     * @param type    用户类型
     */
    public void init(Activity activity, LiveDetailsResponse details, String type, Handler handler, OnCompleteListener liveListener) {
        this.handler = handler;
        this.activity = activity;
        this.userType = type;
        this.details = details;
        this.anchorId = details.getUid() + "";
        this.liveListener = liveListener;
        loginResponse = (LoginResponse) PrefsStore.loadObject(LoginResponse.class);
        if (loginResponse == null) {
            loginResponse = new LoginResponse();
            // The guest branch also overrides the passed-in type with "102", so a guest never
            // takes the "100" room branch in connectListener.
            nickName = "游客";
            userId = "1111";
            userType = "102";
        } else {
            userId = loginResponse.getId();
            nickName = loginResponse.getNick_name();
            imgUrl = loginResponse.getHead_img();
            gender = loginResponse.getSex();
        }
        robotNum = details.getRobotNum();
        roomNum = details.getRoomNum();
        socketUrl = "http://" + details.getChartIpPort().getChartIp() + ":" + details.getChartIpPort().getChartPort();
        // Connection is asynchronous; the join is sent later from connectListener, once the server
        // accepts.
        connectSocket();
    }

    /**
     * Socket连接监听
     */
    private Emitter.Listener connectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // socket.io callbacks run off the UI thread, which is why the toast listeners below
            // hop to runOnUiThread.
            k.d("SocketUtil", "连接成功");
            if (joinJson != null) {
                // User type "100" joins the room named by the logged-in user's own id; every other
                // type joins the anchor's room.
                roomId = userType.equals("100") ? loginResponse.getId() : anchorId;
                try {
                    joinJson.put("roomID", roomId).put("user_id", userId)
                            .put("user_type", userType).put("nickName", nickName)
                            .put("imgUrl", imgUrl).put("gender", gender)
                            .put("robotNum", robotNum).put("roomNum", roomNum)
                            .put("reconnect", reconnectCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                socket.emit("join", joinJson); //进入聊天室
                // Removing any pending run first keeps repeated connects from stacking several
                // 8-second heartbeat loops.
                heartbeatHandler.removeCallbacks(heartbeatRunnable);
                heartbeatHandler.postDelayed(heartbeatRunnable, 8000);//开始心跳
                reconnectCount = 1;
                sendRoomStatus();//房间状态
                // Sends one heartbeat immediately; heartbeatRunnable sends the following ones
                // every 8 s.
                sendHeartbeat();//开始心跳
            }
        }
    };

    // 重新连接监听
    private Emitter.Listener reconnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            k.d("SocketUtil", "onReconnectSucc");
            //重新加入房间
            rejoinRoom();
        }
    };
    // 连接错误监听
    private Emitter.Listener connectErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every connect error toasts, but the block below runs only once per init,
                        // because liveListener is nulled after its first use.
                        RxToast.d("网络异常，请检查网络状况");
                        if (liveListener != null) {
                            liveListener.onComplete();
                            liveListener = null;
                            //重新加入房间
                            if (socket != null && socket.connected()) {
                                // Only rejoins if the socket is connected again by the time this
                                // UI-thread task runs.
                                rejoinRoom();
                            }
                        }
                    }
                });
            }
        }
    };
    // 连接超时监听
    private Emitter.Listener connectTimeoutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxToast.d("网络异常，请检查网络状况");
                }
            });
        }
    };
    /**
     * Counter shared by pingListener, sendHeartbeat and the 7001 case of systemListener; any of
     * them may raise or reset it.
     */
    private int missedHeartbeats = 0;

    private Emitter.Listener pingListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // A ping carrying data counts as a live server and clears the misses; an empty ping
            // counts as one miss.
            if (args != null && args.length != 0) {
                missedHeartbeats = 0;
                JSONObject data = (JSONObject) args[0];
                k.d("SocketUtil", "心跳接收数据:" + data.toString());
            } else {
                // Equality fires exactly once: with the counter starting at 0, the 27th
                // consecutive empty ping sees 26, disconnects and posts the timeout, then the
                // counter moves to 27 and never matches again until reset.
                if (missedHeartbeats == 26) {
                    socket.disconnect();
                    Log.i("haha", "26.onHeartBeat");
                    sendTimeoutMessage();
                }
                missedHeartbeats++;
            }
            try {
                // Built once with the nickName current at that time and reused; destroy nulls it
                // so the next session rebuilds it.
                if (heartbeatJson == null) {
                    heartbeatJson = new JSONObject();
                    heartbeatJson.put("cmd", 7001).put("msg", "心跳响应").put("nickName", nickName);
                }
                if (socket != null) {
                    // Every ping, empty or not, is answered with the 7001 heartbeat.
                    socket.emit("msg", heartbeatJson);//发送心跳
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private boolean liked = false;//默认false为1个赞，true为多个赞
    private Message message;

    private void connectSocket() {
        socketOptions = new IO.Options();
        // forceNew gives each connect its own manager rather than sharing one, and the transport
        // list restricts it to WebSocket with no polling fallback.
        socketOptions.forceNew = true;
        socketOptions.transports = new String[]{"websocket"};
        try {
            if (socket == null) {
                socket = IO.socket(socketUrl, socketOptions);
                socket.on("connect", connectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("connect_timeout", connectTimeoutListener);
                socket.on("sys", systemListener);
                socket.on("ping", pingListener);
                Log.d("SocketUtil", "mSocket == null");
            } else {
                Log.d("SocketUtil", "mSocket != null");
                // Detaching the listeners before dropping the old socket keeps its late callbacks
                // from touching the shared state used by the new one.
                socket.off("connect", connectListener);
                socket.off("connect_error", connectErrorListener);
                socket.off("connect_timeout", connectTimeoutListener);
                socket.off("sys", systemListener);
                socket.off("ping", pingListener);
                socket.disconnect();
                socket = IO.socket(socketUrl, socketOptions);
                socket.on("connect", connectListener);
                socket.on("connect_error", connectErrorListener);
                socket.on("connect_timeout", connectTimeoutListener);
                socket.on("sys", systemListener);
                socket.on("ping", pingListener);
            }
            if (!socket.connected()) {
                Log.d("SocketUtil", "!mSocket.connected");
            } else {
                socket.disconnect();
                Log.d("SocketUtil", "mSocket.已经connected");
            }
            // Runs on both branches; the old socket, if any, was already disconnected above.
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int cmd = -1;
    private Emitter.Listener systemListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            systemMsg = (JSONObject) args[0];
            if (systemMsg != null) {
                k.d("SocketUtil", "onSystemMsg:" + systemMsg.toString());
                try {
                    // A message without an integer "cmd" throws here and is dropped, never
                    // reaching the Handler.
                    cmd = systemMsg.getInt("cmd");
                    message = Message.obtain();
                    // The UI Handler branches on the server cmd directly; the timeout message uses
                    // 10001 instead.
                    message.what = cmd;
                    switch (cmd) {
                        case 1001:
                        case 1002:
                        case 1003:
                        case 1004://弹幕聊天
                        case 1005:
                        case 1006:
                            break;
                        case 2001://状态
                            break;
                        case 7001://心跳
                            // A 7001 reply tells the next sendHeartbeat tick not to count a miss
                            // and clears earlier misses.
                            heartbeatReceived = true;
                            missedHeartbeats = 0;
                            break;
                        default:
                            break;
                    }
                    //发送至UI
                    if (handler != null) {
                        // Every parsed message, heartbeat replies included, reaches the Handler
                        // with the raw JSON as obj.
                        message.obj = systemMsg;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };
    private JSONObject systemMsg;

    /**
     * 发送弹幕聊天msg
     *
     * @param nickName 昵称
     * @param msg      消息内容
     */
    public void sendChat(String nickName, String msg) {
        try {
            JSONObject send = new JSONObject();
            // 1004 is the chat command; the nickName parameter is sent, not the stored one.
            send.put("cmd", 1004);
            JSONObject data = new JSONObject();
            data.put("nickName", nickName);
            data.put("msgbody", msg);
            send.put("data", data);
            // socket is used without a null check, so this must run between init and destroy.
            socket.emit("msg", send);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送房间状态
     */
    public void sendRoomStatus() {
        try {
            JSONObject send = new JSONObject();
            send.put("cmd", 2001);
            socket.emit("msg", send);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新加入房间
     */
    public void rejoinRoom() {
        if (joinJson != null) {
            try {
                // Only the reconnect flag changes; room and user fields stay as the last connect
                // set them.
                joinJson.put("reconnect", reconnectCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            socket.emit("join", joinJson); //重新加入房间
            sendRoomStatus();//房间状态
        }
    }

    /**
     * 发送点赞，首次为单个赞，之后为多个赞
     */
    public void sendLike() {
        try {
            JSONObject send = new JSONObject();
            send.put("cmd", 6001);
            send.put("msg", "zan");
            send.put("nickName", nickName);
            // First call: liked is false, so liked ^= true sets it to true and yields true, giving
            // 0; every later call sees true and sends 1 until destroy resets liked.
            send.put("multi_like", (liked == false) ? ((liked ^= true) ? 0 : 1) : 1);
            socket.emit("msg", send);//发送点赞
            k.d("SocketUtil", "点赞:" + send.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by a 7001 reply in systemListener and consumed by the next sendHeartbeat tick.
     */
    private boolean heartbeatReceived = false;

    private void sendHeartbeat() {
        // A tick with no 7001 since the previous tick counts one miss; a received reply clears the
        // flag for the next interval.
        if (!heartbeatReceived) {
            missedHeartbeats++;
        } else {
            heartbeatReceived = false;
        }
        // With only the 8-second timer counting, 26 silent ticks take about 208 s; because the
        // test is >=, each later silent tick posts the timeout again.
        if (missedHeartbeats >= 26) {
            //心跳丢失过多，通知Handler
            sendTimeoutMessage();
            Log.i("haha", "26.sendHeartMsg");
        }
        if (heartbeatJson == null) {
            heartbeatJson = new JSONObject();
            try {
                heartbeatJson.put("cmd", 7001).put("msg", "心跳响应").put("nickName", nickName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (socket != null) {
            k.d("Room", "心跳发送数据:" + heartbeatJson.toString());
            socket.emit("msg", heartbeatJson);//发送心跳
        }
    }

    /**
     * 定时发送心跳
     */
    Handler heartbeatHandler = new Handler();
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                sendHeartbeat();
            }
            // Reschedules even when the Activity is gone; the loop stops only through
            // removeCallbacks in connectListener or destroy.
            heartbeatHandler.postDelayed(this, 8000);
        }
    };

    /**
     * 通知Handler心跳超时
     */
    public void sendTimeoutMessage() {
        Message message = new Message();
        // 10001 is the what value the UI Handler receives for a heartbeat timeout.
        message.what = 10001;
        handler.sendMessage(message);
    }

    public void destroy() {
        if (socket != null) {
            Log.i("SocketUtils", "destroySocketConnect--------------------");
            // The leave is emitted before disconnect so it goes out over the still-open
            // connection.
            sendLeave();
            socket.disconnect();
            socket.off("connect", connectListener);
            socket.off("connect_error", connectErrorListener);
            socket.off("connect_timeout", connectTimeoutListener);
            socket.off("sys", systemListener);
            socket.off("ping", pingListener);
            // Nulling the socket makes the next connectSocket create a fresh one with new
            // listeners.
            socket = null;
            liveListener = null;
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
            systemMsg = null;
        }

        if (handler != null) {
            // Drops any pending messages so nothing reaches the UI after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        clearReferences();
        // Resets the per-session state so the next init starts with a first join, zero misses and
        // a single first like.
        heartbeatJson = null;
        missedHeartbeats = 0;
        reconnectCount = 0;
        liked = false;
    }

    /**
     * 发送离开消息
     */
    public void sendLeave() {
        try {
            JSONObject send = new JSONObject();
            // 8001 is the leave command.
            send.put("cmd", 8001);
            socket.emit("msg", send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearReferences() {
        liveListener = null;
        // Releasing the Activity keeps the long-lived singleton from holding a finished screen.
        activity = null;
    }

}
