package com.drarano.kuaigou.mine;

import com.drarano.kuaigou.Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Talks to the stand-in server directly, as another phone would: setting up and reading back server state. */
final class Api {
    private static final long BASE = System.currentTimeMillis() / 100;
    private static int next;

    private Api() {
    }

    /** A phone of this area's new-user range (1372000xxxx) not used before by this run. */
    static synchronized String newPhone() {
        return "1372000" + String.format("%04d", (BASE + next++) % 10000);
    }

    static JsonObject post(String code, String token, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8360/txw-interface/APP/").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("code", code);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Signs a phone in on the server (SMS code, then 100011) and returns its token. */
    static String signIn(String phone) throws Exception {
        post("100021", null, "{\"phone\":\"" + phone + "\"}");
        String code = Session.smsCode(phone);
        return post("100011", null, "{\"uname\":\"" + phone + "\",\"ucode\":\"" + code + "\",\"loginType\":1}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The user id behind a token (100091). */
    static long id(String token) throws Exception {
        return post("100091", token, "{}").getAsJsonObject("data").get("id").getAsLong();
    }

    static void follow(String token, long userId) throws Exception {
        post("100111", token, "{\"puid\":" + userId + "}");
    }

    static void unFollow(String token, long userId) throws Exception {
        post("100121", token, "{\"puid\":" + userId + "}");
    }

    /** The ids the token's user follows (100141, first 50). */
    static String follows(String token) throws Exception {
        StringBuilder ids = new StringBuilder();
        post("100141", token, "{\"curPage\":1,\"pageSize\":50}").getAsJsonArray("data")
                .forEach(row -> ids.append(row.getAsJsonObject().get("userId").getAsLong()).append(' '));
        return ids.toString().trim();
    }
}
