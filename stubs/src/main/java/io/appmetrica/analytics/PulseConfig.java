// Stand-in for the analytics library's performance-monitoring settings, which can't be had here:
// a plain value built by its builder.
package io.appmetrica.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class PulseConfig {

    public final String processName;
    public final Map<String, String> variations;

    private PulseConfig(Builder builder) {
        processName = builder.processName;
        variations = builder.variations;
    }

    /**
     * The context is ignored; only the process name and the variations are kept.
     */
    public static Builder newBuilder(Context context, String processName) {
        return new Builder(processName);
    }

    public static final class Builder {
        private final String processName;
        private final Map<String, String> variations = new HashMap<>();

        Builder(String processName) {
            this.processName = processName;
        }

        public Builder addVariation(String key, String value) {
            variations.put(key, value);
            return this;
        }

        public PulseConfig build() {
            return new PulseConfig(this);
        }
    }
}
