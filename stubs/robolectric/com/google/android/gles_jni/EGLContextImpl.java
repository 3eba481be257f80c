// Stand-in for the device's EGL context, for running the wallpaper under Robolectric (runner and
// tests only): android-all's own one loads the native GL bindings, which don't exist here.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Null here; android-all's returns its GLImpl wrapper.
        return null;
    }
}
