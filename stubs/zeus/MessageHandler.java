// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface MessageHandler {
    void onMessage(CentrifugeClient client, MessageEvent event);
}
