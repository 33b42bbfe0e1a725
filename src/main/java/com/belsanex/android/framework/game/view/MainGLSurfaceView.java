/*
 * A GLSurfaceView that connects Android input and lifecycle events to a native handler
 * (NativeGLAppView). Touch and key events arrive on the UI thread, where they are converted and
 * queued in synchronized lists. The renderer drains those lists on the GL thread before each frame
 * is drawn. Pause, resume, destroy and edit-text results are posted with queueEvent so the handler
 * sees them on the GL thread. start() installs the renderer, and the first onSurfaceCreated
 * initializes the handler and sets mIsInited, which gates input queuing.
 */
package com.belsanex.android.framework.game.view;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belsanex.android.framework.game.AndroidAudioHelper;
import com.belsanex.android.framework.game.BaseGameActivity;
import com.belsanex.android.framework.game.EditBoxDialog;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainGLSurfaceView extends GLSurfaceView {
	private BaseGameActivity mActivity;
	private NativeGLAppView mNativeHandler;
	private Renderer mRenderer;
	/**
	 * Set on the UI thread in onPause and cleared on the GL thread in onResume's runnable; while
	 * it is true, input is dropped instead of queued.
	 */
	private boolean mIsPaused;
	/**
	 * Becomes true after the native init in the first onSurfaceCreated and false again in
	 * onDestroy's runnable.
	 */
	private boolean mIsInited;
	/**
	 * Set in initView to the latest instance; the static closeApp and openIMEKeyboard dereference
	 * it, so a view must be constructed before they are called.
	 */
	private static MainGLSurfaceView mainView;

	

	public MainGLSurfaceView(BaseGameActivity game) {
		super(game);

		initView(game);
	}
    public static void closeApp(){
    	mainView.mActivity.finish();
    }

	private void initView(BaseGameActivity game) {
		mNativeHandler = new NativeGLAppView();

		// Requests an OpenGL ES 2.0 context.
		setEGLContextClientVersion(2);
		// Asks for 8 bits each of red, green, blue and alpha, a 24-bit depth buffer and an 8-bit
		// stencil buffer.
		setEGLConfigChooser(8, 8, 8, 8, 24, 8);

		// looked up by reflection, so a missing method is only logged
	    try {
            // setPreserveEGLContextOnPause(true) asks GLSurfaceView to keep the EGL context across
            // pause.
            Method method = getClass().getMethod("setPreserveEGLContextOnPause", boolean.class);
            method.setAccessible(true);
            method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		mActivity = game;
		mainView = this;
	}
    
	/**
	 * mIsShowEdit allows one dialog at a time until editModeExit clears it, and post builds the
	 * dialog on the UI thread.
	 */
	public static void  openIMEKeyboard(final String title, final String contentText, final int inputMode, final int inputFlag, final int maxLength){
		if(!mainView.mIsShowEdit){
		mainView.mIsShowEdit = true;
		mainView.post(new Runnable() {

			@Override
			public void run() {
                
				new EditBoxDialog(mainView, title, contentText, inputFlag, maxLength).show();
			}
		});
		}
	}
	
	/**
	 * Clears the flag on the static mainView, whichever instance this is called on.
	 */
	public void editModeExit(){
		
		mainView.mIsShowEdit = false;
	}
	private boolean mIsShowEdit;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mNativeHandler == null) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			if (!mIsPaused && mIsInited) {
				mKeyEvents.add(new SFKeyEvent(SFKeyEvent.KEY_DOWN, keyCode));
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mNativeHandler == null) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			if (!mIsPaused && mIsInited) {
				mKeyEvents.add(new SFKeyEvent(SFKeyEvent.KEY_UP, keyCode));
			}
			return true;
		default:
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * After this runnable, the null handler makes the input callbacks return false and the
	 * renderer skip all work.
	 */
	public void onDestroy() {
		this.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mNativeHandler != null) {
					mNativeHandler.destroy(mActivity,MainGLSurfaceView.this);
				}
				mNativeHandler = null;
				mIsInited = false;
			}
		});
	}

	@Override
	public void onPause() {
		this.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mNativeHandler != null) {
					mNativeHandler.onPause();
				}
			}
		});

		AndroidAudioHelper.pauseBackgroundMusic();
		
		super.onPause();
		mIsPaused = true;
		// Input queued before the pause is discarded so it is not delivered after resume.
		mTouchEvents.clear();
		mKeyEvents.clear();
	}

	@Override
	public void onResume() {
		// The GL thread is resumed first so it can run the queued runnable, which unpauses only
		// when the handler was initialized.
		super.onResume();
		this.queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mIsPaused && mIsInited && mNativeHandler != null) {
					mIsPaused = false;
					mNativeHandler.onResume();
				}
			}
		});

		AndroidAudioHelper.resumeBackgroundMusic();
	}

	/**
	 * A snapshot of up to MAX_POINTS pointers in parallel arrays indexed by pointer index; slots
	 * past mPointerCount keep id -1.
	 */
	public static class TouchEvent {
		static final int POINT_DOWN = 0;
		static final int POINT_UP = 1;
		static final int POINT_MOVE = 2;
		static final int POINT_CANCEL = 3;

		int mPointerCount;
		int mActionType[] = new int[MAX_POINTS];
		float mEventX[] = new float[MAX_POINTS];
		float mEventY[] = new float[MAX_POINTS];
		int mPointerId[] = new int[MAX_POINTS];

		/**
		 * Wall-clock seconds since the epoch, with a fractional part.
		 */
		double mTime = 0;

		TouchEvent() {
			for (int i = 0; i < MAX_POINTS; i++) {
				mPointerId[i] = -1;
			}
		}
	}

	public static class SFKeyEvent {
		static final int KEY_DOWN = 0;
		static final int KEY_UP = 1;

		int mActionType;
		int mKeyCode;

		SFKeyEvent(int actionType, int keyCode) {
			this.mActionType = actionType;
			this.mKeyCode = keyCode;
		}
	}

	private static final int MAX_POINTS = 10;

	/**
	 * Maps view pixels to the native logical size. For example, with a logical width of 960 and a
	 * view width of 1920, x = 480 gives 240. The result is 0 until the handler has filled
	 * mRequiredLogicalSize.
	 */
	float convertX(float x) {
		return mRequiredLogicalSize[0] * x / this.getWidth();
	}

	float convertY(float y) {
		return mRequiredLogicalSize[1] * y / this.getHeight();
	}

	/**
	 * Only the pointer at getActionIndex gets actionType and the others are reported as moves. For
	 * example, when the second of two fingers lifts, index 1 is POINT_UP and index 0 is
	 * POINT_MOVE. Pointers beyond ten are dropped.
	 */
	private TouchEvent convert(MotionEvent event, int actionType) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.mPointerCount = Math.min(event.getPointerCount(), MAX_POINTS);
		touchEvent.mTime = (double) System.currentTimeMillis() / 1000;

		for (int i = 0; i < touchEvent.mPointerCount; i++) {
			int at;
			if (i == event.getActionIndex()) {
				at = actionType;
			} else {
				at = TouchEvent.POINT_MOVE;
			}
			touchEvent.mActionType[i] = at;
			touchEvent.mEventX[i] = convertX(event.getX(i));
			touchEvent.mEventY[i] = convertY(event.getY(i));
			touchEvent.mPointerId[i] = event.getPointerId(i);
			
		}

		return touchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mNativeHandler == null) {
			return false;
		}

		TouchEvent touchEvent;
		// getActionMasked strips the pointer-index bits, so the POINTER_DOWN and POINTER_UP cases
		// match.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touchEvent = convert(event, TouchEvent.POINT_DOWN);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchEvent = convert(event, TouchEvent.POINT_UP);
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent = convert(event, TouchEvent.POINT_MOVE);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			touchEvent = convert(event, TouchEvent.POINT_CANCEL);
			break;
		// Other actions produce no event but are still reported as consumed.
		default:
			touchEvent = null;
		}

		if (touchEvent != null) {
			if (!mIsPaused && mIsInited) {
				mTouchEvents.add(touchEvent);
			}
		}
		return true;
	}
	/**
	 * Filled by the native handler on the GL thread and read on the UI thread by convertX and
	 * convertY.
	 */
	private float[] mRequiredLogicalSize = new float[2];
    
	/**
	 * Both queues are synchronized because the UI thread adds to them while the GL thread removes
	 * from them.
	 */
	private List<TouchEvent> mTouchEvents = Collections
			.synchronizedList(new LinkedList<TouchEvent>());
	private List<SFKeyEvent> mKeyEvents = Collections
			.synchronizedList(new LinkedList<SFKeyEvent>());

	/**
	 * GLSurfaceView accepts setRenderer only once, so this must be called once.
	 */
	public void start() {
		mRenderer = new Renderer() {
			@Override
			public void onDrawFrame(GL10 gl) {
				if (mNativeHandler != null) {
					// All queued touches are delivered before any keys, whatever order they
					// arrived in, and then the frame is drawn.
					while (mTouchEvents.size() > 0) {
						TouchEvent event = mTouchEvents.remove(0);
						mNativeHandler.onTouchEvent(event.mPointerCount,
								event.mActionType, event.mEventX, event.mEventY, event.mPointerId,
								event.mTime);
					}

					while (mKeyEvents.size() > 0) {
						SFKeyEvent event = mKeyEvents.remove(0);
						switch (event.mActionType) {
						case SFKeyEvent.KEY_DOWN:
							mNativeHandler.onKeyDown(event.mKeyCode);
							break;
						case SFKeyEvent.KEY_UP:
							mNativeHandler.onKeyUp(event.mKeyCode);
							break;
						}
					}

					mNativeHandler.onDrawFrame(gl);
				}
			}
			
			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				if (mNativeHandler != null) {
					mNativeHandler.onSurfaceChanged(gl, width, height);
					// Refreshes the logical size that convertX and convertY divide by.
					mNativeHandler.getRequiredLogicalSize(
							mRequiredLogicalSize, 2);
				}
			}

			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				Log.e("java","onSurfaceCreated");
				if (mNativeHandler != null) {
					// Native init happens once; a later surface recreation only repeats
					// onSurfaceCreated and the size refresh.
					if (!mIsInited) {
						mNativeHandler.init(mActivity, MainGLSurfaceView.this);
						mIsInited = true;
					}
					mNativeHandler.onSurfaceCreated(gl, config);
					mNativeHandler.getRequiredLogicalSize(
							mRequiredLogicalSize, 2);
				}
			}
		};
		setRenderer(mRenderer);
	}
	
	
	/**
	 * Forwards the dialog's text to the native handler on the GL thread.
	 */
	public void updateEditTextResult(final String text){
		this.queueEvent(new Runnable() {
			
			@Override
			public void run() {
				mNativeHandler.editTextContent(text);
				
			}
		});
	}
}
