// Replacement for the zeus Centrifuge client library: event object.
package zeus;

public class SubscribeSuccessEvent {
    private final String channel;

    public SubscribeSuccessEvent(String channel) { this.channel = channel; }

    public String getChannel() { return channel; }

    @Override public String toString() { return "SubscribeSuccessEvent(channel=" + channel + ")"; }
}
