/*
 * Holds push-stream settings: preview size, frame rate, bitrate, a whitening level, picture
 * orientation and a mute flag. The static factory maps one of three definition levels to a preset
 * and stores it through setConfig. The chainable setters return the same instance so calls can be
 * strung together, and nested classes list resolution and orientation constants.
 */
package com.seldenex.pangu.player.bean;

/**
 * Desc: 直播推流配置
 */
public class MNLivePushConfig {


    //实际编码参数
    public int width;
    public int height;

    //预览分辨率
    public int preW;
    public int preH;

    //码率
    public int kbps;

    //帧率
    public int fps;

    // 0：不美白 1~5：美白强度等级，5为强美白效果
    private int mAppearanceLevel = 0; //默认为0
    //推流画面方向
    private int mPicOrientation = 0;

    private int mAudioMute = 0;//是否静音


    // 320x240
    public static final int LIVE_DEFINITION_LOW = 1;

    // 640x480
    public static final int LIVE_DEFINITION_MIDDLE = 2;

    // 1280x720
    public static final int LIVE_DEFINITION_HIGH = 3;


    /**
     * For example, LIVE_DEFINITION_MIDDLE (2) gives a 640x480 preview at 15 fps and 600 kbps.
     */
    public static MNLivePushConfig getMNLivePushConfig(int definition) {

        MNLivePushConfig conf = new MNLivePushConfig();

        // These defaults equal the low preset, and they are never applied to other values, since
        // any unknown level returns early.
        int w = 320;
        int h = 240;
        int fps = 12;
        int kbps = 400;

        if (LIVE_DEFINITION_LOW == definition) {
            w = 320;
            h = 240;
            fps = 12;
            kbps = 400;
        } else if (LIVE_DEFINITION_MIDDLE == definition) {
            w = 640;
            h = 480;
            fps = 15;
            kbps = 600;
        } else if (LIVE_DEFINITION_HIGH == definition) {
            w = 1280;
            h = 720;
            fps = 20;
            kbps = 1000;
        } else {
           // An unknown level returns a config whose sizes, fps and kbps are all still 0.
           return conf;
        }

        // setConfig fills preW and preH, so width and height stay 0 unless they are set
        // separately.
        conf.setConfig(w, h, fps, kbps);
        return conf;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    // 0：不美白 1~5：美白强度等级，5为强美白效果

    public MNLivePushConfig setAppearanceLevel(int level) {
        mAppearanceLevel = level;
        return this;
    }

    public int getAppearanceLevel() {
        return mAppearanceLevel;
    }


    public MNLivePushConfig setPicOrientation(int orientation){
        mPicOrientation = orientation;
        return  this;
    }

    public int getPicOrientation() {
        return mPicOrientation;
    }


    // 静音
    public MNLivePushConfig setAudioMute(int isMute){
        mAudioMute = isMute;
        return  this;
    }



    public int getmAudioMute(){
        return mAudioMute;
    }



    public static class BASE_SURPORT_CONFIG {

        public static final int RESOLUTION_360P = 0;
        public static final int RESOLUTION_540P = 1;
        public static final int RESOLUTION_720P = 2;
        public static final int RESOLUTION_1080P = 3;


        /**
         * Indexed by the RESOLUTION_ constants: RESOLUTION_720P (2) picks 720, the size {720,
         * 1280} and the rate 1200.
         */
        public static final int[] RESOLUTIONS = { 360, 540, 720, 1080 };

        public static final int[][] RESOLUTIONS_SIZE = {{360, 640}, { 540, 960 }, { 720, 1280 }, { 1080, 1920 }};

        /**
         * Not final, so the array and its entries can be replaced at runtime.
         */
        public static int[] RATES = {512, 1024, 1200, 1500};

    }


    public static class PIC_ORIENTATION {

        public static final int O_0 = 0;
        public static final int O_180 = 180;

        public static final int O_270 = 270;
        public static final int O_90 = 90;
    }

    /**
     * Returns this same instance, so calls can chain.
     */
    public MNLivePushConfig setConfig(int preW, int preH, int fps, int kbps) {
        this.preW = preW;
        this.preH = preH;
        this.fps = fps;
        this.kbps = kbps;
        return MNLivePushConfig.this;
    }
}
