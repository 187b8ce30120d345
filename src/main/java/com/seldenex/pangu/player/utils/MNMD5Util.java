/*
 * Produces lowercase hex MD5 digests of strings in two ways, both hashing the string's bytes in
 * the platform default charset. getMd5Value builds the hex itself, logs it and returns an empty
 * string if MD5 is unavailable. stringToMD5 delegates to byteArrayToHex and returns null instead.
 * Both yield 32 hex characters for the 16-byte digest.
 */
package com.seldenex.pangu.player.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MNMD5Util {
    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();
            for (byte aB : b) {
                // Adding 256 maps a negative signed byte into 0-255, e.g. -1 becomes 255 and then
                // "ff"; values below 16 get a leading zero so each byte gives two digits.
                i = aB;
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            Log.d("MNMD5Util", "buf:" + buf.toString());
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String byteArrayToHex(byte[] byteArray) {  
        // 首先初始化一个字符数组，用来存放每个16进制字符  
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f' };  
        // new一个字符数组，这个就是用来组成结果字符串的（解释一下：一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方））  
        char[] resultCharArray =new char[byteArray.length * 2];  
        // 遍历字节数组，通过位运算（位运算效率高），转换成字符放到字符数组中去  
        int index = 0;  
        for (byte b : byteArray) {  
           // b>>>4 first widens b to an int with sign extension, so & 0xf is needed to keep only
           // the high nibble; e.g. -1 (0xff) gives index 15, 'f'.
           resultCharArray[index++] = hexDigits[b>>>4 & 0xf];  
           resultCharArray[index++] = hexDigits[b& 0xf];  
        }  
        // 字符数组组合成字符串返回  
        return new String(resultCharArray);
    }
    /** 
     * 用于获取一个String的md5值 
     * @param str 
     * @return 
     */  
    public static String stringToMD5(String str) {  
        byte[] hash;  
        try {  
           hash= MessageDigest.getInstance("MD5").digest(str.getBytes());  
        } catch (NoSuchAlgorithmException e) {  
           return null;  
        }  
        return byteArrayToHex(hash);  
    } 
}
