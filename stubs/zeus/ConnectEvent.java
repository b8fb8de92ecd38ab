// Replacement for the zeus Centrifuge client library: event object.
package zeus;

public class ConnectEvent {
    private final String client;

    public ConnectEvent(String client) { this.client = client; }

    public String getClient() { return client; }

    @Override public String toString() { return "ConnectEvent(client=" + client + ")"; }
}
