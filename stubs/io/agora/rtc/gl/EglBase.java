// Stand-in for the Agora RTC SDK's EglBase (real-time video host): only the shared-context type.
package io.agora.rtc.gl;

public abstract class EglBase {
    /** An EGL context to share textures with. */
    public static class Context {
    }
}
