/*
 * Starts BaseGameActivity under Robolectric and checks, from messages logged under the "game" tag,
 * which calls reach the game and in what order. setUp takes the focused MainGLSurfaceView and its
 * private renderer, so surface and frame callbacks are driven by hand on the test thread. Calls
 * that land later are waited for by polling the log.
 */
package com.belsanex.android.framework.game;

import static android.view.KeyEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belsanex.android.framework.game.view.MainGLSurfaceView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameHostTest {
	private ActivityController<BaseGameActivity> controller;
	private MainGLSurfaceView view;
	private GLSurfaceView.Renderer renderer;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(BaseGameActivity.class).setup();
		view = (MainGLSurfaceView) controller.get().getWindow().getDecorView().findFocus();
		renderer = ReflectionHelpers.getField(view, "mRenderer");
	}

	private void createSurface() {
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 960, 640);
	}

	private List<String> game() {
		return ShadowLog.getLogsForTag("game").stream().map(item -> item.msg).toList();
	}

	private void awaitGame(String call) throws InterruptedException {
		// Up to 100 polls 50 ms apart give a call about five seconds to appear before the assert
		// fails.
		for (int i = 0; i < 100 && !game().contains(call); i++) {
			Thread.sleep(50);
		}
		assertTrue(game().contains(call));
	}

	@Test
	public void startInitsTheGameOnceAndFramesDeliverTouchesOfSeveralPointersKeysThenDraw() {
		// This touch comes before any surface exists and is absent from the expected log.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		createSurface();
		// A second surfaceCreated is logged again, while init still appears only once.
		renderer.onSurfaceCreated(null, null);
		controller.get().dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_MENU));
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[11];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[11];
		for (int i = 0; i < 11; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
		}
		at[0].x = view.getWidth() / 2f;
		at[1].y = view.getHeight();
		// 1 << 8 puts pointer index 1 into the action's pointer-index bits, so the pointer going
		// down is the second one.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		// Input given between frames is handed over only on a frame: touches before the key that
		// came first, then drawFrame.
		renderer.onDrawFrame(null);
		assertEquals(asList("init", "surfaceCreated", "surfaceChanged 960x640", "surfaceCreated",
				"touch 2 0:2@240,0 1:0@0,320", "keyDown 82", "drawFrame"), game());
		// Eleven pointers, after the assert; the test passes only if this does not throw.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 11, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void listedKeysReachTheGameAndOthersFallThrough() {
		createSurface();
		assertTrue(controller.get().dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_BACK)));
		assertTrue(controller.get().dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_MEDIA_PLAY_PAUSE)));
		// A letter key is not taken: the view returns false and logs nothing for it.
		assertFalse(view.onKeyDown(KEYCODE_A, new KeyEvent(ACTION_DOWN, KEYCODE_A)));
		renderer.onDrawFrame(null);
		// Entries 0 to 2 are the setup's init, surfaceCreated and surfaceChanged.
		assertEquals(asList("keyDown 4", "keyUp 85", "drawFrame"), game().subList(3, 6));
	}

	@Test
	public void pauseStopsGameMusicAndInputUntilResume() throws Exception {
		// Registers the path with the shadow player so prepare succeeds without a real file.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music.ogg"), new ShadowMediaPlayer.MediaInfo());
		AndroidAudioHelper.playBackgroundMusic("/music.ogg", true);
		MediaPlayer music = ReflectionHelpers.getStaticField(AndroidAudioHelper.class, "sPlayer");
		createSurface();
		// Neither this Enter nor the one sent while paused shows in the expected log; only the
		// Enter after resume reaches the game.
		view.onKeyDown(KEYCODE_ENTER, null);
		controller.pause();
		view.onKeyDown(KEYCODE_ENTER, null);
		// Pause may be logged later, so it is awaited before checking that the music stopped.
		awaitGame("pause");
		assertFalse(music.isPlaying());
		renderer.onDrawFrame(null);
		controller.resume();
		awaitGame("resume");
		assertTrue(music.isPlaying());
		view.onKeyDown(KEYCODE_ENTER, null);
		renderer.onDrawFrame(null);
		assertEquals(asList("pause", "drawFrame", "resume", "keyDown 66", "drawFrame"), game().subList(3, 8));
	}

	@Test
	public void destroyDestroysTheGameOnTheGlThread() throws Exception {
		createSurface();
		controller.pause().stop().destroy();
		awaitGame("destroy");
	}

	@Test
	public void keyboardShowsOneDialogAtATimeAndHandsItsTextToTheGame() throws Exception {
		MainGLSurfaceView.openIMEKeyboard("Name", "abc", 0, 1, 8);
		// The second request, made before the looper runs, shows no second dialog.
		MainGLSurfaceView.openIMEKeyboard("Again", "", 0, 1, 8);
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		EditText edit = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("abc", edit.getText().toString());
		edit.setText("hello world");
		// The editor action clicks OK, and the text arrives cut to eight characters.
		edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		ShadowLooper.idleMainLooper();
		awaitGame("editText hello wo");
		// Once the first dialog is gone, a new request shows another.
		MainGLSurfaceView.openIMEKeyboard("Again", "", 0, 1, 8);
		ShadowLooper.idleMainLooper();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void closeAppFinishesTheActivity() {
		MainGLSurfaceView.closeApp();
		assertTrue(controller.get().isFinishing());
	}
}
