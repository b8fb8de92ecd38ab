// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface PublishHandler {
    void onPublish(Subscription sub, PublishEvent event);
}
