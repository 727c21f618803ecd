/*
 * Lets a GLSurfaceView render into a wallpaper. Each engine builds a GLView whose getHolder
 * returns the engine's own surface holder, so the view's GL thread draws on the wallpaper surface.
 * Visibility changes resume or pause that thread. When the surface is destroyed, the view is
 * unhooked and its thread is ended.
 */
package imagic.tajmahallove3d;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
		void onMyDraw(GL10 gl);
	}

	// Runs its renderer on the GL thread of a GLSurfaceView on its surface.
	public class GLEngine extends Engine {
		public final Renderer renderer;
		private GLView view;

		public GLEngine(Renderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// Joins the holder's callbacks, which are told of the surface next.
			view = new GLView();
			view.setRenderer(renderer);
			// Visibility may have been reported while view was still null and then ignored, so the
			// new thread is brought in line with it here.
			onVisibilityChanged(isVisible());
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (view != null && visible) {
				view.onResume();
			} else if (view != null) {
				view.onPause();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// The view added itself to the holder's callbacks when it was built; removing it stops
			// later surface events from reaching a view that is being torn down.
			holder.removeCallback(view);
			view.onDetachedFromWindow();
			view = null;
		}

		class GLView extends GLSurfaceView {
			GLView() {
				super(GLWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			// Ends the GL thread and frees EGL.
			@Override
			protected void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
