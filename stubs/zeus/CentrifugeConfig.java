// Replacement for the zeus Centrifuge client library: client options (read timeout for the connect reply).
package zeus;

public class CentrifugeConfig {
    public int readTimeoutMillis = 5000;
}
