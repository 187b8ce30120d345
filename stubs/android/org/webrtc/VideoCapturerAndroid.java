// Stand-in for org.webrtc.VideoCapturerAndroid as forked by the streaming SDK's vendor (not served by
// any registry; the public libjingle class has no getCamera()). It is a stand-in: it owns the
// android.hardware.Camera that the native push library captures from, names the cameras as
// libjingle does, and switches between them. It encodes nothing.
package org.webrtc;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class VideoCapturerAndroid {

    /**
     * Told when a camera has been opened and its preview can be started.
     */
    public interface CameraEventsHandler {
        void onCameraOpened(int cameraId);
    }

    private final CameraEventsHandler eventsHandler;
    private final Handler cameraHandler = new Handler(Looper.getMainLooper());
    private int id;
    private Camera camera;
    private boolean pendingSwitch = false;

    private VideoCapturerAndroid(int id, CameraEventsHandler eventsHandler) {
        this.id = id;
        this.eventsHandler = eventsHandler;
    }

    /**
     * One name per camera, in camera id order, e.g. "Camera 0, Facing back, Orientation 90".
     */
    public static String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getDeviceName(i);
        }
        return names;
    }

    public static String getDeviceName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    /**
     * Returns null when no camera carries this name.
     */
    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        String[] names = getDeviceNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return new VideoCapturerAndroid(i, eventsHandler);
            }
        }
        return null;
    }

    /**
     * Opens the camera; the events handler hears of it on the main thread.
     */
    public void startCapture() {
        camera = Camera.open(id);
        final int openedId = id;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                eventsHandler.onCameraOpened(openedId);
            }
        });
    }

    /**
     * Drops any pending open or switch, stops the preview and releases the camera.
     */
    public void stopCapture() {
        cameraHandler.removeCallbacksAndMessages(null);
        pendingSwitch = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Moves to the next camera on the main thread: the old camera is released, the next one is
     * opened, switchDoneEvent runs and then the events handler hears of the new camera. Returns
     * false with fewer than two cameras or while a switch is pending.
     */
    public boolean switchCamera(final Runnable switchDoneEvent) {
        if (Camera.getNumberOfCameras() < 2 || pendingSwitch || camera == null) {
            return false;
        }
        pendingSwitch = true;
        cameraHandler.post(new Runnable() {
            @Override
            public void run() {
                camera.stopPreview();
                camera.release();
                id = (id + 1) % Camera.getNumberOfCameras();
                camera = Camera.open(id);
                pendingSwitch = false;
                if (switchDoneEvent != null) {
                    switchDoneEvent.run();
                }
                eventsHandler.onCameraOpened(id);
            }
        });
        return true;
    }
}
