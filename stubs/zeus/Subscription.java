// Replacement for the zeus Centrifuge client library: one channel subscription of a CentrifugeClient.
package zeus;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Holds one channel's handlers and its wanted flag, and sends subscribe or unsubscribe through the
 * client. The client calls deliver for pushes, which are dropped unless the flag is set, and reply
 * for the answer to a subscribe.
 */
public class Subscription {
    private final CentrifugeClient client;
    private final String channel;
    private volatile PublishHandler publishHandler;
    private volatile SubscribeSuccessHandler successHandler;
    private volatile SubscribeErrorHandler errorHandler;
    /** Set by subscribe(); a subscription asked for before the connection is sent on connect. */
    volatile boolean wanted;

    Subscription(CentrifugeClient client, String channel) {
        this.client = client;
        this.channel = channel;
    }

    public String channel() { return channel; }

    public void onPublish(PublishHandler h) { publishHandler = h; }
    public void onSubscribeSuccess(SubscribeSuccessHandler h) { successHandler = h; }
    public void onSubscribeError(SubscribeErrorHandler h) { errorHandler = h; }

    public void subscribe() {
        wanted = true;
        client.send("subscribe", body(), this);
    }

    public void unsubscribe() {
        wanted = false;
        client.send("unsubscribe", body(), null);
    }

    private JsonObject body() {
        JsonObject b = new JsonObject();
        b.addProperty("channel", channel);
        return b;
    }

    void deliver(String data) {
        PublishHandler h = publishHandler;
        if (wanted && h != null) h.onPublish(this, new PublishEvent(data.getBytes(StandardCharsets.UTF_8)));
    }

    void reply(String error) {
        if (error == null) {
            SubscribeSuccessHandler h = successHandler;
            if (h != null) h.onSubscribeSuccess(this, new SubscribeSuccessEvent(channel));
        } else {
            SubscribeErrorHandler h = errorHandler;
            if (h != null) h.onSubscribeError(this, new SubscribeErrorEvent(error));
        }
    }
}
