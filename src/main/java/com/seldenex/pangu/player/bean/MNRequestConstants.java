/*
 * Error codes, request codes and server addresses used by requests. A flag read from PanguManager
 * when the class loads picks between test and production hosts for most addresses, and each
 * endpoint is built by appending a path to a base host.
 */
package com.seldenex.pangu.player.bean;

import com.seldenex.pangu.utils.PanguManager;

/**
 * Desc: 服务器请求的地址
 */
public class MNRequestConstants {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_LOGIN_TOKEN = 1001;  //接口token过期

    /**
     * Codes identifying the info, time deviation and time shift requests.
     */
    public static final int REQ_CODE_GET_INFO = 1;
    public static final int REQ_CODE_GET_DEVIATION = 2;
    public static final int REQ_CODE_GET_TIME_SHIFT = 3;

    public static final String WS_DOMAIN = "http://sdkoptedge.chinanetcenter.com";
    /**
     * Not final and read once at class load; reassigning it later does not change URL_GET_INFO,
     * which was already built from it.
     */
    public static String DRARANO_URL = PanguManager.ISTEST ? "http://mwlivetest.streamhost.example" : "http://mwlive.streamhost.example";
    public static String URL_GET_INFO = DRARANO_URL + "/api/mwlive/live/get_info.do";
    public static String URL_GET_DEVIATION = PanguManager.ISTEST ? "http://testtms.streamhost.example/syn/timestamp" : "http://tms.streamhost.example/syn/timestamp";
    public static String GET_TIME_SHIFT_PLAY_URL = PanguManager.ISTEST ? "http://testtms.streamhost.example/gettimeshiftinfo" : "http://tms.streamhost.example/gettimeshiftinfo";
    /**
     * Final, so this host and every endpoint built from it stay fixed once the class loads.
     */
    public static final String MAIN_HOST = PanguManager.ISTEST ? "http://opentest.streamhost.example/api" : "http://open.streamhost.example/api";
    public static final String NOTIFY_UPLOAD_COMPLETED = MAIN_HOST + "/video/file/jdk_file_upload.do";
    //获取上传token
    public static final String UPLOAD_TOKEN = MAIN_HOST + "/video/file/jdk_upload_token.do";
    //申请用户标识及加密串
    public static final String GET_TOKEN = MAIN_HOST + "/manage/user/get_token.do";
    //直播人获取，直播token
    public static final String GET_TOKEN_APPID = MAIN_HOST + "/manage/apply/userApplySign.do";
    //直播间创建
    public static final String CREATE_LIVE = MAIN_HOST + "/manage/live/create.do";
    //获取用户信息
    public static final String USER_BASIC_INFO = MAIN_HOST + "/manage/user/load.do";
    //获取直播间状态
    public static final String LIVE_STATUS = MAIN_HOST + "/manage/live/ykget_info.do";
    //获取录播视频列表
    public static final String VIDEO_LIST = MAIN_HOST + "/manage/live/reclist_search.do";

}
