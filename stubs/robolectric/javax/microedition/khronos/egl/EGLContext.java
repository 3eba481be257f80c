// Stand-in for the device's EGL, for running the wallpaper under Robolectric (runner and tests
// only; it sits ahead of android-all on the test class path). Its EGL10 reports one config and a
// context, but no window surface, so GLSurfaceView's own GL thread never draws: the runner plays
// the GL thread's part with StandInGL.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

import com.google.android.gles_jni.EGLContextImpl;

public abstract class EGLContext {
    private static final EGLConfig CONFIG = new EGLConfig() {};
    private static final EGLDisplay DISPLAY = new EGLDisplay() {};
    private static final EGLContext CONTEXT = new EGLContextImpl(1);

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglChooseConfig":
                        // One config is reported whatever attributes are asked for, whereas real
                        // EGL returns only the configs that match.
                        EGLConfig[] configs = (EGLConfig[]) args[2];
                        if (configs != null && configs.length > 0) {
                            configs[0] = CONFIG;
                        }
                        ((int[]) args[4])[0] = 1;
                        return true;
                    case "eglGetConfigAttrib":
                        // libGDX's default: RGB565 with a 16-bit depth buffer
                        int attribute = (Integer) args[2];
                        ((int[]) args[3])[0] = attribute == EGL10.EGL_RED_SIZE || attribute == EGL10.EGL_BLUE_SIZE ? 5
                                : attribute == EGL10.EGL_GREEN_SIZE ? 6 : attribute == EGL10.EGL_DEPTH_SIZE ? 16 : 0;
                        return true;
                    case "eglCreateContext":
                    case "eglGetCurrentContext":
                        return CONTEXT;
                    case "eglCreateWindowSurface":
                        return EGL10.EGL_NO_SURFACE;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    default:
                        // Other calls do nothing, and boolean ones report success, so
                        // eglMakeCurrent and eglSwapBuffers succeed with no surface.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
