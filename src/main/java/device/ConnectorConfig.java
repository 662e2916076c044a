// Stand-in for the speaker library glagol (the maker's, which no registry serves); it names the app's
// device.* interfaces, so it stands in the tree instead of stubs/. No speaker is reachable from this machine.
package device;

import java.util.Collections;
import java.util.Set;

import ru.yandex.quasar.glagol.backend.model.DeviceScope;

/**
 * Settings of the speaker connector (part of the stand-in for the speaker library glagol, the
 * maker's, which no registry serves): which device scopes it looks for and its retry, connection
 * and timeout limits.
 */
public final class ConnectorConfig {
    private final boolean debug;
    private final Set<DeviceScope> scopes;
    private final int retryCount;
    private final int maxConnections;
    private final int connectTimeoutMs;
    private final int discoveryTimeoutMs;

    private ConnectorConfig(Builder builder) {
        this.debug = builder.debug;
        this.scopes = builder.scopes;
        this.retryCount = builder.retryCount;
        this.maxConnections = builder.maxConnections;
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.discoveryTimeoutMs = builder.discoveryTimeoutMs;
    }

    public boolean isDebug() { return debug; }

    public Set<DeviceScope> getScopes() { return scopes; }

    public int getRetryCount() { return retryCount; }

    public int getMaxConnections() { return maxConnections; }

    public int getConnectTimeoutMs() { return connectTimeoutMs; }

    public int getDiscoveryTimeoutMs() { return discoveryTimeoutMs; }

    public static final class Builder {
        private boolean debug;
        private Set<DeviceScope> scopes = Collections.emptySet();
        private int retryCount;
        private int maxConnections = 1;
        private int connectTimeoutMs;
        private int discoveryTimeoutMs;

        public Builder enableDebug() { this.debug = true; return this; }

        public Builder setScopes(Set<DeviceScope> scopes) { this.scopes = scopes; return this; }

        public Builder setRetryCount(int retryCount) { this.retryCount = retryCount; return this; }

        public Builder setMaxConnections(int maxConnections) { this.maxConnections = maxConnections; return this; }

        public Builder setConnectTimeoutMs(int connectTimeoutMs) { this.connectTimeoutMs = connectTimeoutMs; return this; }

        public Builder setDiscoveryTimeoutMs(int discoveryTimeoutMs) { this.discoveryTimeoutMs = discoveryTimeoutMs; return this; }

        public ConnectorConfig build() { return new ConnectorConfig(this); }
    }
}
