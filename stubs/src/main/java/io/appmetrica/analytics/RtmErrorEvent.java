// Stand-in for the analytics library's error event, which can't be had here: a plain value built
// by its builder, carrying what the callers set.
package io.appmetrica.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class RtmErrorEvent {

    public enum ErrorLevel { INFO, DEBUG, WARN, ERROR, FATAL }

    public final String message;
    public final String version;
    public final String additional;
    public final String source;
    public final String stacktrace;
    public final ErrorLevel errorLevel;
    public final String requestId;
    public final String url;
    public final String page;

    private RtmErrorEvent(Builder builder) {
        message = builder.message;
        version = builder.version;
        additional = builder.additional;
        source = builder.source;
        stacktrace = builder.stacktrace;
        errorLevel = builder.errorLevel;
        requestId = builder.requestId;
        url = builder.url;
        page = builder.page;
    }

    /**
     * Version and stacktrace are not written. Any field left unset is dropped because org.json
     * removes a key put with null. The level appears under "level" as the enum constant's name.
     */
    public String toJson() {
        try {
            return new JSONObject().put("message", message).put("level", errorLevel).put("source", source)
                .put("requestId", requestId).put("url", url).put("page", page).put("additional", additional).toString();
        } catch (JSONException e) {
            return "{}";
        }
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
        private ErrorLevel errorLevel;
        private String requestId;
        private String url;
        private String page;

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

        public Builder withErrorLevel(ErrorLevel errorLevel) {
            this.errorLevel = errorLevel;
            return this;
        }

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder withPage(String page) {
            this.page = page;
            return this;
        }

        public RtmErrorEvent build() {
            return new RtmErrorEvent(this);
        }
    }
}
