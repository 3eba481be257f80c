// Stand-in for the device's GL renderer, for running the wallpaper under Robolectric (runner and
// tests only). It reports "OpenGL ES 2.0" with no extensions, compiles every shader and links every
// program, draws nothing, and counts what it is asked to draw.
package stubs;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL implements InvocationHandler {
    public final GL20 gl20;
    public final GL10 gl10;

    /** Sprites (quads) drawn since newFrame. */
    public int sprites;
    /** Sizes ("WxH") of the textures drawn since newFrame. */
    public final Set<String> drawnTextures = new LinkedHashSet<>();
    public int deletedTextures;

    private final Map<Integer, String> textureSizes = new HashMap<>();
    private int nextName = 1;
    private int boundTexture;

    public StandInGL() {
        Object gl = Proxy.newProxyInstance(StandInGL.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, this);
        gl20 = (GL20) gl;
        gl10 = (GL10) gl;
    }

    public void newFrame() {
        sprites = 0;
        drawnTextures.clear();
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGetString":
                int name = (Integer) args[0];
                return name == GL20.GL_VERSION ? "OpenGL ES 2.0" : name == GL20.GL_EXTENSIONS ? "" : "stand-in";
            case "glCreateShader":
            case "glCreateProgram":
            case "glGenTexture":
            case "glGenBuffer":
            case "glGenFramebuffer":
            case "glGenRenderbuffer":
                // One counter serves every kind of object, unlike GL's separate name spaces, so no
                // name is handed out twice.
                return nextName++;
            case "glGetShaderiv":
            case "glGetProgramiv":
                int parameter = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            case "glBindTexture":
                boundTexture = (Integer) args[1];
                return null;
            case "glTexImage2D":
                textureSizes.put(boundTexture, args[3] + "x" + args[4]);
                return null;
            case "glDeleteTexture":
                deletedTextures++;
                return null;
            case "glDrawElements":
                sprites += (Integer) args[1] / 6;
                drawnTextures.add(textureSizes.get(boundTexture));
                return null;
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            default:
                Class<?> type = method.getReturnType();
                // Other calls do nothing and return 0, false or null, so glGetError always reports
                // GL_NO_ERROR.
                return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f : null;
        }
    }
}
