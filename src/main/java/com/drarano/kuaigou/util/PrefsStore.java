/*
 * Keeps the app's small persistent state (login flag, token, user profile fields, unread counters
 * and whole objects serialized with Gson) in one SharedPreferences file, with every method a
 * static call that fetches the file fresh. Most setters write with apply(), while saveInt,
 * saveBoolean and clearAll write with commit(). Objects are stored as JSON under their class's
 * fully qualified name, so saveObject, loadObject and clearObject must be given the same class to
 * meet.
 */
package com.drarano.kuaigou.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarano.kuaigou.app.App;

/**
 * SharedPreferences 读取工具类
 */
public class PrefsStore {

    /**
     * 获取 SharedPreferences 实例
     */
    public static SharedPreferences getPrefs() {
        // Every accessor goes through this method, so it relies on App.getInstance() already
        // returning the application Context; all data lives in the single file named market_sp.
        return App.getInstance().getSharedPreferences("market_sp", Context.MODE_PRIVATE);
    }


    /**
     * 存储是否登录状态
     */
    public static void setLogin(boolean isLogin) {
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // blocking, so a read right after this call already sees the new value.
        getPrefs().edit().putBoolean("login", isLogin).apply();
    }


    /**
     * 获取当前登录状态
     */
    public static boolean isLogin() {
        return getPrefs().getBoolean("login", false);
    }


    /**
     * 获取 fornt 标记
     */
    public static boolean isFront() {
        // Reads and writes must use the same key spelled exactly "fornt"; correcting the spelling
        // in one place only would make isFront always return the false default.
        return getPrefs().getBoolean("fornt", false);
    }

    /**
     * 存储 fornt 标记
     */
    public static void setFront(boolean isFront) {
        getPrefs().edit().putBoolean("fornt", isFront).apply();
    }


    /**
     * 获取Token
     */
    public static String getToken() {
        // Returns "" rather than null when no token was ever stored, so callers test for
        // emptiness, not null.
        return getPrefs().getString("token", "");
    }

    /**
     * 存储Token
     */
    public static void setToken(String token) {
        getPrefs().edit().putString("token", token).apply();
    }

    /**
     * 获取别名
     */
    public static String getAlias() {
        return getPrefs().getString("alias", "");
    }

    /**
     * 存储别名
     */
    public static void setAlias(String alias) {
        getPrefs().edit().putString("alias", alias).apply();
    }


    /**
     * 获取用户名
     */
    public static String getUserName() {
        return getPrefs().getString("user_name", "");
    }

    /**
     * 存储用户名
     */
    public static void setUserName(String name) {
        getPrefs().edit().putString("user_name", name).apply();
    }


    /**
     * 存储用户Id
     */
    public static void setUserId(String id) {
        getPrefs().edit().putString("user_id", id).apply();
    }

    /**
     * 获取用户Id
     */
    public static String getUserId() {
        return getPrefs().getString("user_id", "");
    }

    /**
     * 存储昵称
     */
    public static void setNick(String nick) {
        getPrefs().edit().putString("nick", nick).apply();
    }

    /**
     * 存储卡片图片1
     */
    public static void setCardImg1(String pic) {
        getPrefs().edit().putString("card_img1", pic).apply();
    }


    /**
     * 存储卡片图片2
     */
    public static void setCardImg2(String pic) {
        getPrefs().edit().putString("card_img2", pic).apply();
    }

    /**
     * 存储未读消息数
     */
    public static void setUnread(int size) {
        getPrefs().edit().putInt("unread", size).apply();
    }

    /**
     * 获取未读消息数
     */
    public static int getUnread() {
        return getPrefs().getInt("unread", 0);
    }


    /**
     * 存储关注数
     */
    public static void setNumFollow(String size) {
        getPrefs().edit().putString("num_follow", size).apply();
    }


    /**
     * 存储粉丝数
     */
    public static void setNumFans(String size) {
        getPrefs().edit().putString("num_fans", size).apply();
    }

    /**
     * 存储点赞数
     */
    public static void setNumLike(String size) {
        getPrefs().edit().putString("num_like", size).apply();
    }


    /**
     * 存储 auth 未读消息数
     */
    public static void setAuthUnread(int size) {
        getPrefs().edit().putInt("auth_unread", size).apply();
    }

    /**
     * 获取 auth 未读消息数
     */
    public static int getAuthUnread() {
        return getPrefs().getInt("auth_unread", 0);
    }

    /**
     * 存储主播未读消息数
     */
    public static void setAnchorUnread(int size) {
        getPrefs().edit().putInt("anchor_unread", size).apply();
    }

    /**
     * 获取主播未读消息数
     */
    public static int getAnchorUnread() {
        return getPrefs().getInt("anchor_unread", 0);
    }


    /**
     * 存储系统消息未读数
     */
    public static void setSysUnread(int size) {
        getPrefs().edit().putInt("sys_unread", size).apply();
    }

    /**
     * 获取系统消息未读数
     */
    public static int getSysUnread() {
        return getPrefs().getInt("sys_unread", 0);
    }


    /**
     * 获取保存的对象
     */
    public static Object loadObject(Class clazz) {
        // The key is the class name, so loadObject(LoginResponse.class) reads the entry written by
        // saveObject of a LoginResponse.
        String key = getClassKey(clazz);
        String json = getPrefs().getString(key, null);
        // Covers both a missing key (null default) and the "" that clearObject writes, so both
        // come back as null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse failure, such as JSON left by an older shape of the class, is swallowed
            // and reported as null, the same as no saved object.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 保存对象
     */
    public static void saveObject(Object object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        // The key comes from the runtime class, so a subclass instance is stored under the
        // subclass name and is not found by loadObject with the parent class.
        String key = getClassKey(object.getClass());
        getPrefs().edit().putString(key, json).apply();
    }


    /**
     * 清除该class的数据
     */
    public static void clearObject(Class clazz) {
        String key = getClassKey(clazz);
        // Writes an empty string instead of removing the key; loadObject treats it as absent.
        getPrefs().edit().putString(key, "").apply();
    }

    /**
     * 存储int数值
     */
    public static void saveInt(String name, int type) {
        // commit() writes synchronously and blocks the calling thread until the disk write ends;
        // its success result is ignored.
        getPrefs().edit().putInt(name, type).commit();
    }

    /**
     * 获取int值
     */
    public static int getInt2(String name, int def) {
        return getPrefs().getInt(name, def);
    }

    /**
     * 存储boolean值
     */
    public static void saveBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    /**
     * 获取boolean
     */
    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * 清空
     */
    public static void clearAll() {
        // Removes every key in the file, including login, token, counters and all saved objects.
        getPrefs().edit().clear().commit();
    }

    /**
     * 以类名作为存储的key
     */
    public static String getClassKey(Class<?> clazz) {
        // Uses the fully qualified name, for example
        // com.drarano.kuaigou.model.http.response.LoginResponse, so moving or renaming a class
        // orphans data saved under the old name.
        return clazz.getName();
    }

}
