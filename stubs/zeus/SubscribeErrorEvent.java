// Replacement for the zeus Centrifuge client library: event object.
package zeus;

public class SubscribeErrorEvent {
    private final String error;

    public SubscribeErrorEvent(String error) { this.error = error; }

    public String getError() { return error; }

    @Override public String toString() { return "SubscribeErrorEvent(error=" + error + ")"; }
}
