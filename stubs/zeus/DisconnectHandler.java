// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface DisconnectHandler {
    void onDisconnect(CentrifugeClient client, DisconnectEvent event);
}
