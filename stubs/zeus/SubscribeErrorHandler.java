// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface SubscribeErrorHandler {
    void onSubscribeError(Subscription sub, SubscribeErrorEvent event);
}
