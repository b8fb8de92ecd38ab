// Replacement for the zeus Centrifuge client library: factory functions of the binding.
package zeus;

public final class Zeus {
    private Zeus() { }

    public static CentrifugeConfig defaultConfig() { return new CentrifugeConfig(); }

    public static CentrifugeClient centrifugeNew(String url, CentrifugeConfig config) {
        return new CentrifugeClient(url, config);
    }
}
