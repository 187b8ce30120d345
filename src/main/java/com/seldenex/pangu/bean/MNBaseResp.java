/*
 * Base server reply holding a code and a message; only the exact code string 200 counts as
 * success.
 */
package com.seldenex.pangu.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Desc: 基本结构
 */
public class MNBaseResp implements Serializable{
    public String code;
    public String msg;

    public boolean isSuccess() {
        // A null or empty code counts as failure.
        if (!TextUtils.isEmpty(code)) {
            return TextUtils.equals("200",code);
        }
        return false;
    }
}
