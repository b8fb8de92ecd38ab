// Replacement for the zeus Centrifuge client library: event object.
package zeus;

public class DisconnectEvent {
    private final String reason;

    public DisconnectEvent(String reason) { this.reason = reason; }

    public String getReason() { return reason; }

    @Override public String toString() { return "DisconnectEvent(reason=" + reason + ")"; }
}
