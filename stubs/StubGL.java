/*
 * Every GL call only records text and returns null; unlike real GL, nothing draws.
 */
package imagic.tajmahallove3d;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

// Stand-in for the device's OpenGL ES in the tests: gl records calls as "name[arguments]", gives texture names.
public class StubGL implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	public final List<String> calls = new ArrayList<>();
	private int textures;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		for (int i = 0; method.getName().equals("glGenTextures") && i < (int) args[0]; i++) {
			((int[]) args[1])[(int) args[2] + i] = ++textures;
		}
		calls.add(method.getName() + Arrays.deepToString(args));
		return null;
	}
}
