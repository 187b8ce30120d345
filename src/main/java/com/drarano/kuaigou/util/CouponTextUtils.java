/*
 * Static helpers for text styling, input checks, layout tweaks and device details. The span
 * builders return new spannable text rather than touching views, and setTabSpacing reaches a
 * private TabLayout field by reflection. getDeviceInfo ties several together: it calls
 * checkPermission before reading the telephony device id, gets a MAC address through
 * getMacAddress, which tries network interfaces before WifiManager, and falls back to ANDROID_ID,
 * returning JSON text.
 */
package com.drarano.kuaigou.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drarano.kuaigou.app.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class CouponTextUtils {

    /**
     * Cached width in pixels; 0 means not yet read, so the first reading stays in use even if the
     * width later changes, for example after rotation.
     */
    private static int screenWidth;

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            // Needs App.onCreate to have run, since it goes through App.getInstance.
            screenWidth = App.getInstance().getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * 获取app的版本号
     */
    public static int getVersionCode(Context context) {
        // Returns -1 when the context or package manager is null, no package info comes back, or
        // the package is not found; RequestManager treats any server version above this as newer.
        if (context != null) {
            PackageManager mPackageManager = context.getPackageManager();
            if(mPackageManager != null) {
                try {
                    PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
                    if (mPackageInfo != null) {
                        return mPackageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return -1;
    }

    /**
     * From start up to the last character uses defSize and the last character alone uses
     * specialSize: for "12.5元" with start 0, "12.5" gets defSize and "元" specialSize. An empty
     * rawText makes the end index -1 and setSpan throws.
     */
    public static SpannableString createTwoSizeText(Context ctx, String rawText, int start, int lastTo, int defSize, int specialSize) {
        SpannableString ss1 = new SpannableString(rawText);
        ss1.setSpan(new AbsoluteSizeSpan(defSize), start, rawText.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置前面部分的字体大小
        ss1.setSpan(new AbsoluteSizeSpan(specialSize), rawText.length()-1, rawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置最后一个字的字体大小
        return ss1;
    }

    /**
     * Only the first occurrence of colorTxt is coloured; if it does not occur the text comes back
     * unstyled.
     */
    public static CharSequence colorSubstring(int color,String content,String colorTxt) {
        SpannableStringBuilder style=new SpannableStringBuilder(content);
        int i = content.indexOf(colorTxt);

        if (i!=-1) {
            style.setSpan(new ForegroundColorSpan(color),i,i+colorTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * The mask is x repeated len/2 times, placed from index len/4 + 1, both divisions rounding
     * down. For "13812345678" (11 characters) that is five copies at index 3, so "*" yields
     * "138*****678". An empty srcStr puts start index 1 past the end and replace throws.
     */
    public static String maskMiddle(String srcStr,String x){
        StringBuilder res = new StringBuilder (srcStr);
        StringBuilder X = new StringBuilder (x);
        int buff1 =res.length ()/2;
        for (int i = 1;i < buff1;i++){
            X.append (x);
        }
        int buff2 = buff1/2;
        res.replace (buff2+1,buff2+1+buff1,X.toString());
        return res.toString ();
    }
    /**
     * 参数：dp（既增大多少dp）
     * 效果：可以增大tab的间距，使tab平分
     */
    public static void setTabSpacing(TabLayout mTabs, int left, int right, int bottom) {
        // Looks up the field on the runtime class of mTabs; if it is absent or unreadable the
        // method returns without changing anything.
        Class<?> tabLayout = mTabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(mTabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }
        // Converts dp to pixels with the system display metrics and truncates: 3dp at density 2.75
        // is 8.25 and becomes 8.
        int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());
        int bottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip's width, and the
            // cleared padding leaves only these margins as gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftPx;
            params.rightMargin = rightPx;
            params.bottomMargin = bottomPx;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void toggleKeyboard(EditText et, boolean show) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(et, 0);
        } else {
            //隐藏键盘
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**
     * Returns false for a null context. From Android 6.0 it calls Context.checkSelfPermission
     * through reflection, and any error there leaves the result false; older releases ask
     * PackageManager whether this package holds the permission.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        boolean invokeCheckMethod = false;
        if (context == null) {
            return result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            invokeCheckMethod = true;
        } else {
            PackageManager localPackageManager = context.getPackageManager();
            if (localPackageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        if (invokeCheckMethod) {
            try {
                Class[] arrayOfClass = new Class[1];
                arrayOfClass[0] = String.class;
                Class<?> contextClass = Class.forName("android.content.Context");
                Method method = contextClass.getMethod("checkSelfPermission", arrayOfClass);
                Object[] arrayOfObject1 = new Object[1];
                arrayOfObject1[0] = permission;
                Object obj = method.invoke(context, arrayOfObject1);
                int value = ((Integer) obj).intValue();
                result = (value== PackageManager.PERMISSION_GRANTED);
            } catch (Throwable localThrowable) {
            }
        }
        return result;
    }

    /**
     * matches() requires the whole string to be ASCII digits, so "123" is true, "12a" false, and
     * an empty string true.
     */
    public static boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*"); //正则表达式
        Matcher isNum = pattern.matcher(str); //matcher是全匹配
        if( !isNum.matches() ) {
            return false;
        }
        return true;
    }

    /**
     * Each non-overlapping occurrence is coloured: searching "aa" in "aaa" colours only the first
     * two characters.
     */
    public static SpannableString colorMatches(int color, String content, String regex){
        SpannableString style=new SpannableString(content);
        // 关键字按原文匹配（搜索词中的符号不作正则）
        Pattern p = Pattern.compile(Pattern.quote(regex));
        // 要匹配的内容
        Matcher m = p.matcher(style);
        // 逐个找到匹配字符串
        while (m.find()) {
            // 匹配字符串在原始字符串中的开始位置
            int start = m.start();
            // 匹配字符串在原始字符串中的结束位置
            int end = m.end();
            style.setSpan(new ForegroundColorSpan(color),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
    /* 遍历当前设备上的所有网络接口，返回wlan0或eth0的硬件地址 */
    @TargetApi(9)
    private static String getMacFromInterfaces() {
        // Only the first interface named wlan0 or eth0 in enumeration order is read; if its
        // hardware address is null or empty the method returns null without trying the other name.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                final String intefaceName = networkInterface.getName();
                if ("wlan0".equals(intefaceName) || "eth0".equals(intefaceName)) {
                    /* 硬件地址可能会是null */
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (null == macBytes) {
                        return null;
                    }
                    if (macBytes.length == 0) {
                        return null;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte macByte : macBytes) {
                        // %02X prints a byte as unsigned two-digit hex, so byte -1 gives "FF:";
                        // the trailing colon is removed below.
                        builder.append(String.format("%02X:", macByte));
                    }

                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }

                    return builder.toString().toLowerCase(Locale.getDefault());
                }
            }

            return null;
        } catch (SocketException ignored) {
            // Every failure, including errors, yields null.
            return null;
        } catch (NoSuchMethodError ignored) {
            return null;
        }catch (Throwable ingored){
            return null;
        }
    }

    //将device_id和mac放到统一的json格式里面
    public static String getDeviceInfo(Context context) {
        // device_id falls back in order: the telephony device id, read only when READ_PHONE_STATE
        // passes checkPermission, then the MAC address, then ANDROID_ID. Any exception while
        // building the JSON makes the method return null.
        try {
            JSONObject json = new JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                try {
                    // getDeviceId can still throw SecurityException after the check; that counts
                    // as no id.
                    device_id = tm.getDeviceId();
                } catch (SecurityException e) {
                    device_id = null;
                }
            }
            String mac = getMacAddress(context);
            // JSONObject.put removes the key for a null value, so a null mac leaves "mac" out.
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

//    判断电话号码是否正确
    public static boolean isPhoneNumber(String phoneNumber) throws PatternSyntaxException {
        // Accepts exactly 11 digits starting with 1 and a second digit from 3 to 9: "13812345678"
        // passes, while "12812345678" and "+8613812345678" fail since the pattern is anchored at
        // both ends.
        String telRegex = "^((13[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(17[0-9])|(19[0-9])|(14[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 获取mac地址 wifi
     */
    public static String getMacAddress(Context context) {
        if (context == null) {
            return "";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0及以上先从网络接口读取
            String macSerial = getMacFromInterfaces();
            if(!TextUtils.isEmpty(macSerial)) {
                return macSerial;
            }
        }
        return getWifiMacAddress(context);
    }

    /**
     * 获取wifi的mac地址
     */
    private static String getWifiMacAddress(Context context) {
        try {
            if (context == null) {
                return "";
            }
            // wifi mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiInfo info = wifi.getConnectionInfo();
                String wifiMac = info.getMacAddress();
                return wifiMac;
            }
            return "";
        } catch (Throwable t) {
            return "";
        }

    }
}
