// Replacement for the zeus Centrifuge client library: event object.
package zeus;

public class ErrorEvent {
    private final String message;

    public ErrorEvent(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override public String toString() { return "ErrorEvent(message=" + message + ")"; }
}
