/*
 * Hosts the game in one MainGLSurfaceView and forwards the activity's pause, resume and destroy to
 * it; onDestroy reaches the view before the activity's own teardown runs.
 */
package com.belsanex.android.framework.game;

import android.app.Activity;
import android.os.Bundle;

import com.belsanex.android.framework.game.view.MainGLSurfaceView;

public class BaseGameActivity extends Activity {
	private MainGLSurfaceView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView = new MainGLSurfaceView(this);
		setContentView(mView);
		mView.start();
		// Taking focus lets key events dispatched to the activity reach the view.
		mView.setFocusableInTouchMode(true);
		mView.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mView.onResume();
	}

	@Override
	protected void onDestroy() {
		mView.onDestroy();
		super.onDestroy();
	}
}
