// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface ConnectHandler {
    void onConnect(CentrifugeClient client, ConnectEvent event);
}
