/*
 * Robolectric tests that find the wallpaper service through the manifest, build its engine, and
 * drive OpenGLRenderer by hand on the test thread with a recording GL. They check the draw calls
 * of each frame, the spin and slow-down after a fling, and the Y rotations for each mode. Spin is
 * static, so any state not reset by start's onCreate, which rereads only the mode, carries across
 * frames and tests.
 */
package imagic.tajmahallove3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Takes the first wallpaper service in the manifest; the test fails if there is none.
	 */
	private final ResolveInfo info = app.getPackageManager().queryIntentServices(
			new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
	private final StubGL stub = new StubGL();
	private GLWallpaperService.GLEngine engine;
	private OpenGLRenderer renderer;

	// Starts the manifest's service and readies its renderer as the GL thread does.
	private void start() throws Exception {
		// setupService runs the service's onCreate, which reapplies the stored mode to Spin.
		engine = (GLWallpaperService.GLEngine) Robolectric.setupService(
				Class.forName(info.serviceInfo.name).asSubclass(GLWallpaperService.class)).onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		renderer = (OpenGLRenderer) engine.renderer;
		// No GL thread runs here; the renderer callbacks are called directly with an 800-by-480
		// portrait surface.
		renderer.onSurfaceCreated(stub.gl, null);
		renderer.onSurfaceChanged(stub.gl, 480, 800);
	}

	// Draws frames; gives the monument's turn in the last one.
	private float turn(int frames) {
		float angle = 0;
		for (int i = 0; i < frames; i++) {
			angle = renderer.angle;
			// Only the last frame's calls are kept.
			stub.calls.clear();
			renderer.onDrawFrame(stub.gl);
		}
		// The angle is captured before the last frame, so turn(1) is the change made by a single
		// frame.
		return renderer.angle - angle;
	}

	// Five touches, 20 ms apart.
	private void fling(int dx, int dy) {
		for (int i = 0; i < 5; i++) {
			// Each step moves dx pixels in 20 ms. For dx = 100 that is 400 px over 80 ms, roughly
			// 5000 px/s, which divided by 300 gives a speed of about 16 degrees a frame.
			engine.onTouchEvent(MotionEvent.obtain(0, i * 20,
					i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 400 + i * dx, 400 + i * dy, 0));
		}
	}

	@Test
	public void wallpaperStartsAndDraws() throws Exception {
		start();
		for (int i = 0; i < 3; i++) {
			assertEquals(Spin.minspeed, turn(1), 1e-4);
			// The floor's 6 corners, the monument's 36 (its texture retaken on resize), each then popped off the stack.
			stub.calls.removeIf(call -> !call.matches("gl(Bind|Draw|Pop).*"));
			// 3553 is GL_TEXTURE_2D and 4 is GL_TRIANGLES; glPopMatrix has no arguments, so its
			// record ends in "null".
			assertEquals("[glBindTexture[3553, 2], glDrawArrays[4, 0, 6], glPopMatrixnull,"
					+ " glBindTexture[3553, 3], glDrawArrays[4, 0, 36], glPopMatrixnull]", "" + stub.calls);
		}
	}

	@Test
	public void flingSpinsThenSlowsBackInBothDirections() throws Exception {
		start();
		// The flags are set directly, which bypasses the settings listener.
		Spin.Mode1 = false;
		Spin.Mode4 = true;
		for (int sign = -1; sign <= 1; sign += 2) {
			fling(sign * 100, 0);
			// Multiplying by sign lets both directions pass one check: the first frame must turn
			// more than 5 × minspeed, which is 2.5 degrees.
			assertTrue(sign * turn(1) > 5 * Spin.minspeed);
			// After 500 frames the speed has eased back to minspeed, keeping the fling's sign.
			assertEquals(sign * Spin.minspeed, turn(500), 1e-4);
		}
		fling(0, 100);
		turn(500);
		float tilt = renderer.tilt;
		turn(1);
		assertTrue(tilt > 50);
		// A vertical fling leaves tilt above 50, and after that it stays exactly the same from
		// frame to frame.
		assertEquals(tilt, renderer.tilt, 0);
	}

	@Test
	public void settingsChooseTheTurningMode() throws Exception {
		start();
		// Opens the settings activity that the wallpaper's metadata names.
		ListPreference mode = (ListPreference) Robolectric.buildActivity(Class.forName(new WallpaperInfo(app, info).getSettingsActivity())
				.asSubclass(PreferenceActivity.class)).setup().get().findPreference("mode");
		assertEquals(4, mode.getEntries().length);
		// Y turns by angle (10) or steadyAngle (20), the floor's first; mode 4 adds one. Then a restart.
		String[] turns = {"[0, 10]", "[10, 0]", "[10, 20]", "[0, 10, 0]", "[0, 10, 0]"};
		for (int m = 0; m < 5; m++) {
			if (m < 4) {
				// setValue saves the value, and GLExample's listener turns it into the Spin flags.
				mode.setValue(mode.getEntryValues()[m].toString());
			} else {
				// start reruns onCreate, which reads the saved "4" and sets Mode4 again, so the
				// turns match mode 4.
				Spin.Mode4 = false;
				start();
			}
			renderer.angle = 10;
			renderer.steadyAngle = 20;
			turn(1);
			// Keeps only the rotations about the Y axis.
			stub.calls.removeIf(call -> !call.endsWith(", 0.0, 1.0, 0.0]"));
			// Reduces "glRotatef[10.0, 0.0, 1.0, 0.0]" to "10".
			assertEquals(turns[m], ("" + stub.calls).replaceAll("glRotatef\\[(\\d+).0, 0.0, 1.0, 0.0]", "$1"));
		}
	}
}
