package core.video.base.callback;

/** One value handed back to the caller (e.g. a list adapter reporting a new count). */
public interface ValueCallback<T> {
    void onCallback(T data);
}
