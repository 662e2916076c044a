// Stand-in for the analytics library's settings of a separate reporter, which can't be had here: a
// plain value built by its builder.
package io.appmetrica.analytics;

public final class ReporterConfig {

    public final String apiKey;
    public final int sessionTimeout;
    public final boolean logs;

    private ReporterConfig(Builder builder) {
        apiKey = builder.apiKey;
        sessionTimeout = builder.sessionTimeout;
        logs = builder.logs;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private int sessionTimeout;
        private boolean logs;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withSessionTimeout(int seconds) {
            sessionTimeout = seconds;
            return this;
        }

        public Builder withLogs() {
            logs = true;
            return this;
        }

        public ReporterConfig build() {
            return new ReporterConfig(this);
        }
    }
}
