// Replacement for the zeus Centrifuge client library (gomobile binding): handler interface.
package zeus;

public interface ErrorHandler {
    void onError(CentrifugeClient client, ErrorEvent event);
}
