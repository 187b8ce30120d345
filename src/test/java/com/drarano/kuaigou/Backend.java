package com.drarano.kuaigou;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The stand-in server asked directly, as another phone would: setting up and reading back server state. */
public final class Backend {
    private static final long BASE = System.currentTimeMillis() / 100;
    private static int next;

    private Backend() {
    }

    /** A phone of the area's new-user range (the prefix, then four digits) not used before by this run. */
    public static synchronized String newPhone(String prefix) {
        return prefix + String.format("%04d", (BASE + next++) % 10000);
    }

    /** POST txw-interface/APP/ with the code and token headers (no token: null); the whole reply {mc, ms, data}. */
    public static JsonObject post(String code, String token, String json) throws Exception {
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

    /** Signs a phone in on the server (SMS code, then 100011) as another phone would, and returns its token. */
    public static String signIn(String phone) throws Exception {
        post("100021", null, "{\"phone\":\"" + phone + "\"}");
        return post("100011", null, "{\"uname\":\"" + phone + "\",\"ucode\":\"" + Session.smsCode(phone) + "\",\"loginType\":1}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** What the server holds of the token's user (100091). */
    public static JsonObject user(String token) throws Exception {
        return post("100091", token, "{}").getAsJsonObject("data");
    }

    public static void follow(String token, long userId) throws Exception {
        post("100111", token, "{\"puid\":" + userId + "}");
    }

    public static void unFollow(String token, long userId) throws Exception {
        post("100121", token, "{\"puid\":" + userId + "}");
    }
}
