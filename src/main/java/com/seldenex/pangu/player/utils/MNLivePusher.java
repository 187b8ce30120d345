/*
 * Wraps the CameraPreviewInterface singleton for camera preview and live push. The constructor
 * fetches the singleton and registers this pusher on it; most other methods forward to it after a
 * null check and log at info level when the reference is gone. destory() tears the preview down
 * and clears both the reference and the local config, so later calls log or return null, false or
 * -1 instead of acting. Setters returning this can be chained, but several of them return null
 * when the reference is missing, and chaining on that result throws NullPointerException.
 */
package com.seldenex.pangu.player.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.seldenex.pangu.player.bean.MNLivePushConfig;
import com.seldenex.pangu.player.listener.IMNLivePushListener;
import com.seldenex.pangu.player.listener.IMNLivePushSpeedListener;

import nativeInterface.CameraPreviewInterface;
import nativeInterface.CameraSurfaceView;
import nativeInterface.Mark;

public class MNLivePusher {

    /**
     * Singleton obtained in the constructor and nulled only by destory(); every null check below
     * guards against that state.
     */
    private CameraPreviewInterface mCameraPreviewInterface;
    private Context mContext;
    /**
     * Local settings mirror, holding only appearance level and audio mute from the setters here;
     * replaced by setMNLivePushConfig and recreated on demand by the level and mute setters.
     */
    private MNLivePushConfig mMNLivePushConfig;
    public static final String TAG = "MNLivePusher";

    /**
     * Passed through handleFocusing to the singleton, which decides the boolean it reports.
     */
    public interface OnAutoFocus{
        void onAutoFocus(boolean b);
    }

    /**
     * Each new instance calls setMWLivePusher on the same shared singleton before init() has run.
     */
    public MNLivePusher(Context context) {
        this.mContext = context;
        mCameraPreviewInterface = CameraPreviewInterface.getInstance();
        mCameraPreviewInterface.setMWLivePusher(this);
        mMNLivePushConfig= new MNLivePushConfig();
    }

    /**
     * Returns null rather than this when the reference or the config is null, so callers must
     * check before chaining.
     */
    public MNLivePusher init() {
        if (mCameraPreviewInterface != null && mMNLivePushConfig != null) {
            mCameraPreviewInterface.init(mContext);
            return this;
        }
        Log.i(TAG,"init->mCameraPreviewInterface==null");
        return null;
    }

    /**
     * Forwards the Mark's raw fields to the native add call and returns its result, or -1 when the
     * reference is null; mark must be non-null because its fields are read directly.
     */
    public int addMark(Mark mark){
        if(mCameraPreviewInterface!=null){
           return mCameraPreviewInterface.nativeAddMark(mark.markWidth, mark.markHeight, mark.data_length, mark.data, mark.vertex);
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
        return -1;
    }

    public void changeMark(int markId,Mark mark){
        if(mCameraPreviewInterface!=null){

            mCameraPreviewInterface.changeMark(markId,mark);
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
    }

    public void removeAllMark(){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.removeAllMark();
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
    }

    public void removeMark(int markId){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.removeMark(markId);
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
    }

    /**
     * Returns null after destory(), and passing that null to addMark would throw when its fields
     * are read.
     */
    public Mark createMark(int markWidth, int markHeight, int positionX, int positionY, Bitmap bitMap, float location){
        if(mCameraPreviewInterface!=null){
            return mCameraPreviewInterface.createMark(markWidth, markHeight, positionX, positionY, bitMap, location);
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
        return null;
    }

    public void openLight(boolean state){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.openLight(state);
        }else{
            Log.i(TAG,"openLight->mCameraPreviewInterface==null");
        }
    }

    /**
     * false both when the light is off and when the reference is null, so callers can't tell the
     * two cases apart.
     */
    public boolean isLightOpen(){
        if(mCameraPreviewInterface!=null){
            return mCameraPreviewInterface.isLightOpen();
        }else{
            Log.i(TAG,"getIsLightOpen->mCameraPreviewInterface==null");
        }
        return false;
    }

    public MNLivePusher setFocusView(View view) {
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.setFocusView(view);
            return this;
        }
        Log.i(TAG, "setFocusView->mCameraPreviewInterface==null");
        return null;
    }

    /**
     * Only the first call tears down, because it nulls the reference; later calls just log. Unlike
     * releaseInstance(), it also drops the reference and the config.
     */
    public void destory(){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.doDestroy();
            mCameraPreviewInterface=null;
            mMNLivePushConfig = null;
        }else{
            Log.i(TAG,"destory->mCameraPreviewInterface==null");
        }
    }

    /**
     * Stores the level in the config, recreating it if destory() or a null set cleared it, then
     * forwards it; always returns this, even when only the config was updated.
     */
    public MNLivePusher setAppearanceLevel(int level){

        if(mMNLivePushConfig==null){
            mMNLivePushConfig=new MNLivePushConfig();
        }
        mMNLivePushConfig.setAppearanceLevel(level);
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setAppearanceLevel(level);
        }else{
            Log.i(TAG,"setAppearanceLevel->mCameraPreviewInterface==null");
        }
        return this;
    }

    /**
     * Same pattern as setAppearanceLevel: the mute value is kept in the config even when it can't
     * be forwarded.
     */
    public MNLivePusher setAudioMute(int mute){

        if(mMNLivePushConfig==null){
            mMNLivePushConfig=new MNLivePushConfig();
        }
        mMNLivePushConfig.setAudioMute(mute);
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setAudioMute(mute);
        }else{
            Log.i(TAG,"setAudioMute->mCameraPreviewInterface==null");
        }
        return this;
    }

    /**
     * Unlike most setters here, returns null without logging when the reference is null.
     */
    public MNLivePusher setUseDefaultTouchFunc(boolean use){

        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setUseDefaultTouchFunc(use);
            return this;
        }
        return null;
    }

    /**
     * Only swaps the local config; nothing is forwarded, and a null config makes init() return
     * null until a level or mute setter recreates it.
     */
    public MNLivePusher setMNLivePushConfig(MNLivePushConfig config) {
        this.mMNLivePushConfig = config;
        return this;
    }

    public MNLivePusher setSurfaceView(CameraSurfaceView surfaceView) {
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.setSurfaceView(surfaceView);
            return this;
        }
        Log.i(TAG, "setSurfaceView->mCameraPreviewInterface==null");
        return null;
    }


    /**
     * The url is passed to the singleton unchanged; after destory() this only logs.
     */
    public void start(String url) {
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.start(url);

        } else {
            Log.i(TAG, "start->mCameraPreviewInterface==null");
        }
    }

    public boolean isBackCamera() {

        if (mCameraPreviewInterface != null) {
            return mCameraPreviewInterface.isBackCamera();
        }
        Log.i(TAG, "isBackCamera->mCameraPreviewInterface==null");
        return false;
    }

    /**
     * The listener is handed to the singleton, which decides when and in what order its three
     * callbacks fire.
     */
    public void switchCamera(SwitchCameraListener cameraListener) {
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.switchCamera(cameraListener);
        }else {
            Log.i(TAG, "switchCamera->mCameraPreviewInterface==null");
        }
    }

    public void resumeLiveStream(){
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.resumeLiveStream();
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
    }

    public void pauseLiveStream(){
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.pauseLiveStream();
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
    }

    /**
     * Forwards the release but keeps the reference and config, so the other methods still reach
     * the singleton afterwards.
     */
    public void releaseInstance(){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.releaseInstance();
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
    }

    /**
     * Null after destory() or setMNLivePushConfig(null), until a level or mute setter recreates
     * it.
     */
    public MNLivePushConfig getMWLivePushConfig() {
        return mMNLivePushConfig;
    }

    /**
     * Always returns this, even when the listener could not be registered.
     */
    public MNLivePusher setOnStartPreviewListener(CameraPreviewInterface.OnStartPreviewListener onStartPreviewListener) {
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setOnStartPreviewListener(onStartPreviewListener);
        }else{
            Log.i(TAG,"mCameraPreviewInterface->mCameraPreviewInterface==null");
        }
        return this;
    }

    public MNLivePusher setIMNLivePushListener(IMNLivePushListener listener){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setIMNLivePushListener(listener);
            return this;
        }else{
            Log.i(TAG,"setIMNLivePushListener->mCameraPreviewInterface==null");
        }
        return null;
    }

    /**
     * Returns null when the reference is null, so a chained call on the result would throw.
     */
    public MNLivePusher setIMNLivePushSpeedListener(IMNLivePushSpeedListener listener){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setIMNLivePushSpeedListener(listener);
            return this;
        }else{
            Log.i(TAG,"setIMNLivePushListener->mCameraPreviewInterface==null");
        }
        return null;
    }

    /**
     * Returns null silently, with no log, when the reference is null.
     */
    public MNLivePusher setOnClearScreenListener(OnClearScreenListener listener){
        if(mCameraPreviewInterface!=null){
            mCameraPreviewInterface.setOnClearScreenListener(listener);
            return this;
        }
        return null;
    }


    /**
     * 处理对焦
     */
    public void handleFocusing(Rect focusRect, Rect meteringRect,OnAutoFocus listener) {
        // Both rects and the listener reach the singleton untouched; this layer does no coordinate
        // conversion.
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.handleFocusing(focusRect, meteringRect,listener);
        }else{
            Log.i(TAG,"handleZoom->mCameraPreviewInterface==null");
        }
    }

    /**
     * 处理缩放
     * @param isZoomIn
     */
    public void handleZoom(boolean isZoomIn) {
        // Only the direction flag crosses this layer; how far the zoom moves is left to the
        // singleton.
        if (mCameraPreviewInterface != null) {
            mCameraPreviewInterface.handleZoom(isZoomIn);
        }else{
            Log.i(TAG,"handleZoom->mCameraPreviewInterface==null");
        }
    }

    /**
     * Implemented by callers of switchCamera(); the singleton invokes these methods, in an order
     * this class doesn't control.
     */
    public interface SwitchCameraListener {
        void switchCamera();

        void onPostSwitchCamera(boolean b);

        void doAfterSwitch(boolean b);
    }

    /**
     * Registered through setOnClearScreenListener and invoked by the singleton with a boolean.
     */
    public interface OnClearScreenListener{
        void onClearScreen(boolean b);
    }
}
