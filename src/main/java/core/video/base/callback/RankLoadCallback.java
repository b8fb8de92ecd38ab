package core.video.base.callback;

/** One value handed back to the caller (e.g. a list adapter reporting a new count). */
public interface RankLoadCallback<T> {
    void onCallback(T data);
}
