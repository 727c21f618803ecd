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
		onSharedPreferenceChanged(prefs, "mode");
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		String mode = prefs.getString("mode", "1");
		Spin.Type1 = mode.equals("1");
		Spin.Type2 = mode.equals("2");
		Spin.Type3 = mode.equals("3");
		Spin.Type4 = mode.equals("4");
	}

	@Override
	public Engine onCreateEngine() {
		return new GLEngine(new OpenGLRenderer()) {
			// 3000 pixels a second: 10 degrees a frame.
			final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					if (velocityX != 0) {
						Spin.usmeme = velocityX / 300;
						Spin.myTiimeWaste = true;
					}
					if (velocityY != 0) {
						Spin.usmemeY = velocityY / 300;
						Spin.myTiimeWasteB = true;
					}
					return true;
				}
			});

			{
				setTouchEventsEnabled(true);
			}

			@Override
			public void onTouchEvent(MotionEvent event) {
				detector.onTouchEvent(event);
			}
		};
	}
}
