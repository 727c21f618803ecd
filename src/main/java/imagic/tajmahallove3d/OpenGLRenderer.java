/*
 * Draws a textured floor model and a main model every frame, each turned about Y by angles chosen
 * from the static Spin mode flags. The constructor loads both models' geometry, and
 * onSurfaceCreated then runs Init and loadGLTexture on both before setting depth, shading and
 * texture state. onSurfaceChanged re-runs that setup for the main model only and sets a 45-degree
 * perspective projection. After drawing, each frame advances the angles and decays Spin's fling
 * speeds toward Spin.minspeed, writing Spin's static speed and slowing fields.
 */
package imagic.tajmahallove3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLWallpaperService.Renderer {
	private GLModel floor = null;
	public float size = 1;
    public int count;
    public float angle = 0;
    public float steadyAngle = 0;
    public float tilt = 0;
    public int anglee = 0;
	public int toss;
	private GLModel model;
	/**
	 * Field initializers run before the constructor body, so GLExample.context must already be set
	 * when the renderer is built; both models receive it.
	 */
	public Context context = GLExample.context;

	  public OpenGLRenderer() {
		model = new GLModel(context);
    	model.loadObj();
    	floor = new GLModel(context);
    	// isFloor is set before loadObj so the flag is in place when loading runs.
    	floor.isFloor = true;
    	floor.loadObj();
 	   }
	@Override
	public void onDrawFrame(GL10 gl) {
		
		// With a null gl nothing is drawn and the angles and speeds do not advance for that frame.
		if (gl != null) {
			// Clears the screen and depth buffer.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			 gl.glClearColor(0,0,0,0);
		    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
	        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		      gl.glMatrixMode(GL10.GL_MODELVIEW );
		        gl.glLoadIdentity();
		        gl.glPushMatrix();
		        // Scale then translate means the offset is in scaled units: (0,-110,-108) becomes
		        // (0,-22,-21.6) in eye space. The later 60.6 scale gives the floor an overall
		        // scale of 0.2 × 60.6 = 12.12.
		        gl.glScalef(0.2f, 0.2f, 0.2f);
		        gl.glTranslatef(0,-110,-108);
		        // The floor holds still in Mode1 and Mode4 and follows angle in Mode2 and Mode3.
		        if(Spin.Mode1 || Spin.Mode4){
		        	gl.glRotatef(0, 0, 1, 0);
		        }else if(Spin.Mode2 || Spin.Mode3){
		        	gl.glRotatef(angle, 0, 1, 0);
		        }
		        gl.glRotatef(90, 0, 0, 1);
				gl.glRotatef(-90, 0, 0, 1);
				gl.glScalef(60.6f, 60.6f, 60.6f);
		        floor.draw(gl,false);
		        gl.glPopMatrix();
		        

			    gl.glClearColor(0,0,0,0);
			    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			      gl.glMatrixMode(GL10.GL_MODELVIEW );
			        gl.glLoadIdentity();
			        gl.glPushMatrix();
			        gl.glScalef(0.2f, 0.2f, 0.2f); 
			        // After the 0.2 scale this places the model at (0,-0.6,-3.4), well inside the
			        // 0.1 to 100 depth range set in onSurfaceChanged.
			        gl.glTranslatef(0,-3,-17);
 						if(Spin.Mode2){
				        	gl.glRotatef(0, 0, 1, 0);
			        	}else if(Spin.Mode3){
				        	gl.glRotatef(steadyAngle, 0, 1, 0);
				        }else if(Spin.Mode1 || Spin.Mode4){
				        	gl.glRotatef(angle, 0, 1, 0);
				        }
						if(!Spin.Mode4){
						gl.glRotatef(90, 0, 0, 1);
							gl.glRotatef(-90, 0, 0, 1);
						}
				        // Only Mode4 adds the tilt about the X axis, so a vertical fling shows
				        // only in that mode.
				        if(Spin.Mode4){
							gl.glRotatef(tilt, 1, 0, 0);
					        	gl.glRotatef(0, 0, 1, 0);
					        	gl.glRotatef(0, 0, 0, 1);
				        }
				        gl.glScalef(size, size, size);
				        model.draw(gl,false);
				        gl.glPopMatrix();
				        // angle drives floor in Mode2 and Mode3 and model in Mode1 and Mode4.
				        // steadyAngle always advances at the fixed minspeed.
				        angle = angle + Spin.speed;
				        steadyAngle = steadyAngle + Spin.minspeed;
				        
					    // Slow the spin down by gravity until it falls back to the minimum speed.
					    if(Spin.slowing){
					    	 // For example, with speed 1.0 and gravity 0.1, speed drops below .01
					    	 // on about the tenth frame. It then snaps to minspeed and slowing
					    	 // ends.
					    	 if(Spin.speed > 0){
						    	Spin.speed = Spin.speed - Spin.gravity;
						    	  if(Spin.speed < .01f){  
						    	Spin.speed = Spin.minspeed;
						    	Spin.slowing = false;
						    	}
						    }else if(Spin.speed < 0){	    	
						    	Spin.speed = Spin.speed + Spin.gravity;
						    	if(Spin.speed > -.01f){
						    		Spin.speed = Spin.minspeed * -1;
						    		Spin.slowing = false;
						    	}
						    }
					    }
				    if(Spin.slowingY){
				    	 if(Spin.speedY > 0){
					    	Spin.speedY = Spin.speedY - Spin.gravity;
					    	// tilt changes only while this decay runs, so the Mode4 tilt stops
					    	// once the fling has settled. angle, by contrast, advances every
					    	// frame.
					    	tilt = tilt + Spin.speedY;				    	
							  if(Spin.speedY < .01f){  
							    	Spin.speedY = Spin.minspeed;
							    	Spin.slowingY = false;
							  }
					    }else if(Spin.speedY < 0){	    	
					    	Spin.speedY = Spin.speedY + Spin.gravity;
					    	tilt = tilt + Spin.speedY;
					    	if(Spin.speedY > -.01f){
					    		Spin.speedY = Spin.minspeed * -1;
					    		Spin.slowingY = false;
					    	}
					    }
				    }
		        	
		}
	}

	@Override
	public void onMyDraw(GL10 gl) {

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Only the main model is set up again here; the floor's setup happens once, in
		// onSurfaceCreated.
		model.Init(gl);
        model.loadGLTexture(gl, context);
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The aspect ratio is cast to float so it keeps its fraction: 1080x1920 gives 0.5625, not
		// 0.
		GLU.gluPerspective(gl, 45.0f, (float) width / height, 0.1f, 100.0f);	
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	        
	}




	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		model.Init(gl);
        model.loadGLTexture(gl, context);
        floor.Init(gl);
        floor.loadGLTexture(gl, context);
    	gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);

		// onDrawFrame resets the clear colour to alpha 0 each frame, so this 0.5 alpha applies
		// only until the first frame.
		gl.glClearColor(0, 0, 0,.5f);
		gl.glClearDepthf(1.0f);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets fragments at equal depth pass, so coplanar later draws are not rejected.
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
	}
	/**
	 * Returns null when the asset cannot be opened or decoded, since every exception is caught and
	 * img keeps its null value.
	 */
	Bitmap LoadImgfromAsset(String fileName){
		Bitmap img = null;
		try (InputStream in = context.getAssets().open(fileName)) {
			img = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		}
		   return img;
		}
}
