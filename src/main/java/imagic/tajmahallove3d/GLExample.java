/*
 * Runs the wallpaper service and keeps the shared Spin state in step with settings and touches. On
 * create it registers itself for preference changes and applies the stored "mode" once, so the
 * mode flags are right before any frame is drawn. Each engine wraps a new OpenGLRenderer and
 * passes touches to a gesture detector. A fling writes speeds and slowing flags into Spin, which
 * the renderer then reads.
 */
package imagic.tajmahallove3d;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GLExample extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Registering only reports later changes, so a direct call is needed to apply the value
		// already saved.
		onSharedPreferenceChanged(prefs, "mode");
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Exactly one flag becomes true for "1" to "4", and any other value clears all four; with
		// no saved value the default "1" selects Mode1.
		String mode = prefs.getString("mode", "1");
		Spin.Mode1 = mode.equals("1");
		Spin.Mode2 = mode.equals("2");
		Spin.Mode3 = mode.equals("3");
		Spin.Mode4 = mode.equals("4");
	}

	@Override
	public Engine onCreateEngine() {
		return new GLEngine(new OpenGLRenderer()) {
			// 3000 pixels a second: 10 degrees a frame.
			final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					// A zero component leaves that axis untouched, so a purely sideways fling
					// keeps the current speedY and slowingY.
					if (velocityX != 0) {
						Spin.speed = velocityX / 300;
						Spin.slowing = true;
					}
					if (velocityY != 0) {
						Spin.speedY = velocityY / 300;
						Spin.slowingY = true;
					}
					return true;
				}
			});

			{
				// Without this the engine gets no touch events, so flings would never reach the
				// detector.
				setTouchEventsEnabled(true);
			}

			@Override
			public void onTouchEvent(MotionEvent event) {
				detector.onTouchEvent(event);
			}
		};
	}
}
