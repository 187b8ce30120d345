// Host setup for the device stand-in under Robolectric (not project code): the phone has two
// cameras, 0 facing back and 1 facing front, as Camera1 reports them. The camera preview's surface
// comes from ShadowCameraSurfaceView, registered in robolectric.properties. Call install() before
// launching an activity.
package phone;

import android.hardware.Camera;

import org.robolectric.shadows.ShadowCamera;

public final class DeviceSetup {

    private DeviceSetup() {
    }

    public static void install() {
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
    }

    private static Camera.CameraInfo cameraInfo(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }
}
