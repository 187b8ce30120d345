// Stand-in for the window system's part of the camera preview's SurfaceView under Robolectric
// (device stand-in, not project code; CameraSurfaceView's own code runs unchanged). Robolectric's
// SurfaceView shadow hands out no Surface and never creates one; a phone does both: the holder always
// has a Surface, which becomes valid when the view is attached to a window. Then the holder's
// callbacks hear surfaceCreated and surfaceChanged (with the view's size) on the main thread; on
// detach they hear surfaceDestroyed and the Surface is released. It is registered for
// nativeInterface.CameraSurfaceView only, so other SurfaceViews (VideoView) keep Robolectric's
// shadows.
package phone;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

import nativeInterface.CameraSurfaceView;

@Implements(value = CameraSurfaceView.class, isInAndroidSdk = false)
public class ShadowCameraSurfaceView extends ShadowSurfaceView {

    @RealObject
    private CameraSurfaceView realView;

    private final DeviceSurfaceHolder holder = new DeviceSurfaceHolder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean watchingDetach;

    private final Runnable create = new Runnable() {
        @Override
        public void run() {
            holder.create(realView.getWidth(), realView.getHeight());
        }
    };

    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Override
    protected void onAttachedToWindow() {
        if (!watchingDetach) {
            watchingDetach = true;
            realView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(create);
                    holder.destroy();
                }
            });
        }
        handler.post(create);
    }

    /**
     * A holder whose Surface exists from the start and is valid between create and destroy.
     */
    public static class DeviceSurfaceHolder extends FakeSurfaceHolder {

        private Surface surface;
        private boolean created;

        @Override
        public Surface getSurface() {
            if (surface == null) {
                surface = new Surface();
            }
            return surface;
        }

        public boolean isCreated() {
            return created;
        }

        void create(int width, int height) {
            if (created) {
                return;
            }
            surface = new Surface(new SurfaceTexture(0));
            created = true;
            int format = getRequestedFormat() == 0 ? PixelFormat.RGB_565 : getRequestedFormat();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceCreated(this);
            }
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceChanged(this, format, width, height);
            }
        }

        void destroy() {
            if (!created) {
                return;
            }
            created = false;
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
                callback.surfaceDestroyed(this);
            }
            surface.release();
        }
    }
}
