/*
 * Hands this view's drawing surface to the CameraPreviewInterface singleton and keeps it in step
 * with the surface lifecycle. The constructor makes the holder transparent and registers this view
 * as its callback. Each surfaceChanged resets the preview, passes it the current Surface and sets
 * it up again. surfaceDestroyed only resets it. release ends the link from the view's side.
 */
package nativeInterface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.seldenex.pangu.player.utils.MNLogUtil;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	private static final String TAG = "CameraSurfaceView";	
	private SurfaceHolder mSurfaceHolder = null;
	private Context mContext;
	private int once = 1;

	private boolean isCameraSurfaceViewDestroyed = true;

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);		

		mContext = context;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mSurfaceHolder.addCallback(this);
	}

	/**
	 * Releases the holder's Surface, then removes this callback so later surface events no longer
	 * reach the preview. Nulling the holder makes a second call skip that block.
	 */
	public void release() {
		if (mSurfaceHolder != null) {
			Surface surface = mSurfaceHolder.getSurface();
			surface.release();
			mSurfaceHolder.removeCallback(this);
			mSurfaceHolder = null;	
		}
		mContext = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		MNLogUtil.d(TAG, "surfaceChanged");
		// Runs on every size or format change, so the order is always reset, hand over the
		// surface, then set up, and never set up over a running preview.
		CameraPreviewInterface.getInstance().unPrepared();
		CameraPreviewInterface.getInstance().setSurface(mSurfaceHolder.getSurface());
		CameraPreviewInterface.getInstance().CreateAndSetup();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		MNLogUtil.d(TAG, "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		MNLogUtil.d(TAG, "surfaceDestroyed");
		CameraPreviewInterface.getInstance().unPrepared();
	}
}
