// Stand-in for the analytics library's error event, which can't be had here: a plain value built
// by its builder, carrying what the callers set.
package io.appmetrica.analytics;

public final class RtmErrorEvent {

    public enum ErrorLevel { INFO, DEBUG, WARN, ERROR, FATAL }

    public final String message;
    public final String version;
    public final String additional;
    public final String source;
    public final String stacktrace;

    private RtmErrorEvent(Builder builder) {
        message = builder.message;
        version = builder.version;
        additional = builder.additional;
        source = builder.source;
        stacktrace = builder.stacktrace;
    }

    public static Builder newBuilder(String message) {
        return new Builder(message);
    }

    public static final class Builder {
        private final String message;
        private String version;
        private String additional;
        private String source;
        private String stacktrace;

        Builder(String message) {
            this.message = message;
        }

        public Builder withVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder withAdditional(String additional) {
            this.additional = additional;
            return this;
        }

        public Builder withSource(String source) {
            this.source = source;
            return this;
        }

        public Builder withStacktrace(String stacktrace) {
            this.stacktrace = stacktrace;
            return this;
        }

        public RtmErrorEvent build() {
            return new RtmErrorEvent(this);
        }
    }
}
