package imagic.tajmahallove3d;

// Set by the settings and flings, read by OpenGLRenderer; speeds in degrees a frame.
public class Spin {
	public static boolean Type1 = true, Type2, Type3, Type4;
	public static float minspeed = 0.5f, gravity = 0.1f;
	public static float usmeme = minspeed, usmemeY;
	public static boolean myTiimeWaste, myTiimeWasteB;
}
