/*
 * Immutable remote-config settings made only through Builder, which holds a fetch timeout and a
 * minimum fetch interval, both in seconds. The builder starts with a 60-second timeout and an
 * interval taken from ConfigFetchHandler.j. Each setter rejects negatives, and build copies both
 * values into a new settings object.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    public static class Builder {
        private long fetchTimeoutInSeconds = 60;
        private long minimumFetchIntervalInSeconds = ConfigFetchHandler.j;

        /**
         * Zero is accepted. A negative value such as -5 throws IllegalArgumentException whose
         * message ends "-5 is an invalid argument", and the old value is kept.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) {
            if (seconds >= 0) {
                this.fetchTimeoutInSeconds = seconds;
                return this;
            }
            throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", new Object[]{Long.valueOf(seconds)}));
        }

        /**
         * Same non-negative rule as the timeout setter, with zero allowed.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds >= 0) {
                this.minimumFetchIntervalInSeconds = seconds;
                return this;
            }
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
        }

        /**
         * Values are copied at build time, so later builder calls don't change settings that were
         * already built.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
