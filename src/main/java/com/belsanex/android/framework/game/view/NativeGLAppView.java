/*
 * Declares the calls into the native game library: lifecycle, surface and frame calls, touch and
 * key input, the logical size query and edited text all cross here.
 */
package com.belsanex.android.framework.game.view;

import com.belsanex.android.framework.game.BaseGameActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * JNI bridge to the native game, called on the GL thread.
 */
public class NativeGLAppView {
	static {
		// The library loads during class initialization, so if it cannot be found the first use of
		// this class fails, not app start.
		System.loadLibrary("game");
	}

	public native void init(BaseGameActivity activity, MainGLSurfaceView view);

	public native void destroy(BaseGameActivity activity, MainGLSurfaceView view);

	public native void onPause();

	public native void onResume();

	public native void onTouchEvent(int pointerCount, int[] actionType, float[] x, float[] y,
			int[] pointerId, double time);

	public native void onKeyDown(int keyCode);

	public native void onKeyUp(int keyCode);

	public native void onDrawFrame(GL10 gl);

	public native void onSurfaceChanged(GL10 gl, int width, int height);

	public native void onSurfaceCreated(GL10 gl, EGLConfig config);

	public native void getRequiredLogicalSize(float[] size, int count);

	public native void editTextContent(String text);
}
