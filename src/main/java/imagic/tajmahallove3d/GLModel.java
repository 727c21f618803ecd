/*
 * Loads an OBJ asset and draws it with one texture. loadObj expands every face into triangle
 * corners and writes three direct buffers, so draw needs no index array and uses glDrawArrays with
 * count. Init must run on the GL thread before loadGLTexture, which uploads the bitmap into the
 * generated name. draw then binds that texture and points the vertex, texture-coordinate and
 * normal arrays at the buffers.
 */
package imagic.tajmahallove3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

// A textured OBJ model from assets: the monument, or the floor when isFloor is set.
public class GLModel {
	public boolean isFloor;
	private final Context context;
	// Vertices, texture coordinates and normals.
	private final FloatBuffer[] buffers = new FloatBuffer[3];
	/**
	 * The number of triangle corners, three per triangle, which is the vertex count passed to
	 * glDrawArrays.
	 */
	private int count;
	private final int[] textures = new int[1];

	public GLModel(Context context) {
		this.context = context;
	}

	public void loadObj() {
		List<List<float[]>> lists = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
		List<String[]> corners = new ArrayList<>();
		try (Scanner in = new Scanner(context.getAssets().open(isFloor ? "floor.obj" : "model.obj"))) {
			while (in.hasNextLine()) {
				// Lines of any other kind, and blank lines, match neither test and are skipped.
				String[] p = in.nextLine().trim().split("\\s+");
				int k = List.of("v", "vt", "vn").indexOf(p[0]);
				if (k >= 0) {
					float[] f = new float[p.length - 1];
					for (int i = 0; i < f.length; i++) {
						f[i] = Float.parseFloat(p[i + 1]);
					}
					lists.get(k).add(f);
				}
				// A face of n corners is n - 2 triangles.
				for (int i = 3; p[0].equals("f") && i < p.length; i++) {
					// The triangles fan out from the first corner: "f a b c d" gives (a, b, c) and
					// (a, c, d). Each corner "v/vt/vn" splits into three index strings.
					Collections.addAll(corners, p[1].split("/"), p[i - 1].split("/"), p[i].split("/"));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		count = corners.size();
		for (int k = 0; k < 3; k++) {
			// Each buffer is sized from the width of its first row, for example 3 floats per
			// vertex. A file with no vt or vn rows therefore throws here, and so does a corner
			// like "v//vn", whose empty index fails to parse.
			buffers[k] = ByteBuffer.allocateDirect(count * lists.get(k).get(0).length * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
			for (String[] corner : corners) {
				// OBJ indices start at 1, hence the minus one.
				buffers[k].put(lists.get(k).get(Integer.parseInt(corner[k]) - 1));
			}
			// The puts advanced the position, so it is rewound for GL to read from the start.
			buffers[k].position(0);
		}
	}

	public void Init(GL10 gl) {
		gl.glGenTextures(1, textures, 0);
	}

	public void loadGLTexture(GL10 gl, Context context) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), isFloor ? R.drawable.floor : R.drawable.texture1);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already copied the pixels into GL, so the bitmap is no longer needed.
		bitmap.recycle();
	}

	public void draw(GL10 gl, boolean flag) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buffers[0]);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffers[1]);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, buffers[2]);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, count);
	}
}
