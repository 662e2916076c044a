// Stand-in for the analytics library's real-time monitoring event, which can't be had here: a
// plain value built by its builder, written out as JSON for the log.
package io.appmetrica.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class RtmClientEvent {

    public final String name;
    public final String value;
    public final String additional;
    public final String version;
    public final String page;

    private RtmClientEvent(Builder builder) {
        name = builder.name;
        value = builder.value;
        additional = builder.additional;
        version = builder.version;
        page = builder.page;
    }

    public static Builder newBuilder(String name) {
        return new Builder(name);
    }

    public static Builder newBuilder(String name, String value) {
        return new Builder(name).withValue(value);
    }

    /**
     * Writes only these five fields. org.json drops a key whose value is put as null, so any field
     * not set on the builder is absent from the JSON.
     */
    public String toJson() {
        try {
            return new JSONObject().put("name", name).put("value", value).put("additional", additional)
                .put("version", version).put("page", page).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static final class Builder {
        private final String name;
        private String value;
        private String additional;
        private String version;
        private String page;

        Builder(String name) {
            this.name = name;
        }

        public Builder withValue(String value) {
            this.value = value;
            return this;
        }

        public Builder withAdditional(String additional) {
            this.additional = additional;
            return this;
        }

        public Builder withVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder withPage(String page) {
            this.page = page;
            return this;
        }

        public RtmClientEvent build() {
            return new RtmClientEvent(this);
        }
    }
}
