// Replacement for the zeus Centrifuge client library: a publication received on a subscribed channel.
package zeus;

public class PublishEvent {
    private final byte[] data;

    public PublishEvent(byte[] data) { this.data = data; }

    /** The publication payload (UTF-8 JSON text as the server sent it). */
    public byte[] getData() { return data; }
}
