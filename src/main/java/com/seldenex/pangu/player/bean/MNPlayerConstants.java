/*
 * Shared constants for the player: version string, numeric player status and error codes, string
 * time-shift result codes, player type, scale modes, screen layout modes and a generic request
 * error. As interface fields they are all public static final.
 */
package com.seldenex.pangu.player.bean;

/**
 * Desc: 配置文件
 */
public interface MNPlayerConstants {

    String Version = "1.0.4";
    int VPC_OK = 0;
    int VPC_OUT_OF_MEMORY = 1;
    int VPC_NO_SOURCE_DEMUX = 2;
    int VPC_CONNECT_SERVER = 21;
    int VPC_NETWORK_ERROR = 22; // 收发数据错误
    int VPC_MEDIA_SPEC_ERROR = 23; // 媒体规格非法
    int VPC_NO_PLAY_OBJECT = 24; // 没找到播放对象
    int VPC_NET_TIME_OUT = 25; // 网络超时
    int VPC_RECV_PENDING = 26; // 收到等待指令
    int VPC_DELETE_FRAME = 27; //  缓冲区中有阻塞时，会丢弃部分帧

    int VPC_NOTIFY_MEDIA_INFO = 51; // 获取到媒体信息
    int VPC_START_BUFFER_DATA = 52; // 开始预填充数据
    int VPC_PRE_PLAY = 53; // 填完了预填充数据
    int VPC_START_PLAY = 54; // 开始播放
    int VPC_PLAY_FINISH = 55; //按演示速度播死结束
    int VPC_PLAY_BUFFER = 56; // 播放过程中进入缓冲状态
    int VPC_PLAY_FINISHED = 100; // 播放完成


    // 时移错误码
    /*
    请求正常
    */
    String TIME_SHIFT_OK = "0";

    /*
    请求参数异常
    */
    String TIME_SHIFT_PARAERROR = "-1";

    /*
    请求时间超过推流结束时间
    */
    String TIME_SHIFT_STREAMEND = "-2";

    /*
    请求时间早于推流开始时间
    */
    String TIME_SHIFT_StartTimeBeyondFirst = "-3";

    /*
    请求时间晚于推流结束时间
    */
    String TIME_SHIFT_StartTimeBeyondLast = "-4";

    /*
    视频未审核通过,无法获取时移数据
    */
    String TIME_SHIFT_UNABLE = "-5";

    enum PlayerType {
        Player_DRARANO, // DraraNo Player
        Player_TEXTURE
    }


    // videoScaleType
    int VIDEO_SCALE_FIT  = 1; // fit ratio
    int VIDEO_SCALE_FILL = 2; // stretch

    /**
     * Layout modes are 0 portrait normal, 1 portrait full and 2 landscape full; 2 also equals
     * VIDEO_SCALE_FILL, so a bare int does not tell the two groups apart.
     */
    int LANDSCAPE_FULL = 2;
    int PORTRAIT_FULL = 1;
    int PORTRAIT_NORMAL = 0;

    int REQ_ERROR_UNKNOWN = -1;
}
