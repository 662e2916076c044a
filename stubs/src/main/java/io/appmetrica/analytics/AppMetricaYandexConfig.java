// Stand-in for the analytics library's start settings, which can't be had here: a plain value
// built by its builder.
package io.appmetrica.analytics;

public final class AppMetricaYandexConfig {

    public final String apiKey;
    public final boolean logs;
    public final boolean anrMonitoring;
    public final RtmConfig rtmConfig;
    public final PulseConfig pulseConfig;

    private AppMetricaYandexConfig(Builder builder) {
        apiKey = builder.apiKey;
        logs = builder.logs;
        anrMonitoring = builder.anrMonitoring;
        rtmConfig = builder.rtmConfig;
        pulseConfig = builder.pulseConfig;
    }

    /**
     * The key is stored as given, with no check of its form, so null or empty is accepted.
     */
    public static Builder newBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private boolean logs;
        private boolean anrMonitoring;
        private RtmConfig rtmConfig;
        private PulseConfig pulseConfig;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLogs() {
            logs = true;
            return this;
        }

        public Builder withAnrMonitoring(boolean enabled) {
            anrMonitoring = enabled;
            return this;
        }

        public Builder withRtmConfig(RtmConfig rtmConfig) {
            this.rtmConfig = rtmConfig;
            return this;
        }

        public Builder withPulseConfig(PulseConfig pulseConfig) {
            this.pulseConfig = pulseConfig;
            return this;
        }

        public AppMetricaYandexConfig build() {
            return new AppMetricaYandexConfig(this);
        }
    }
}
