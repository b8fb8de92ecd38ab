// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface SubscribeSuccessHandler {
    void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event);
}
