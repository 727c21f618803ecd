/*
 * Holds the global turning state; Mode1 and speed at minspeed describe the start, before any
 * setting or fling.
 */
package imagic.tajmahallove3d;

// Set by the settings and flings, read by OpenGLRenderer; speeds in degrees a frame.
// slowing: a fling's speed is easing back to minspeed.
public class Spin {
	public static boolean Mode1 = true, Mode2, Mode3, Mode4;
	public static float minspeed = 0.5f, gravity = 0.1f;
	public static float speed = minspeed, speedY;
	public static boolean slowing, slowingY;
}
