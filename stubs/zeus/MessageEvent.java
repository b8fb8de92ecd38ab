// Replacement for the zeus Centrifuge client library: event object.
package zeus;

public class MessageEvent {
    private final String data;

    public MessageEvent(String data) { this.data = data; }

    public String getData() { return data; }

    @Override public String toString() { return "MessageEvent(data=" + data + ")"; }
}
