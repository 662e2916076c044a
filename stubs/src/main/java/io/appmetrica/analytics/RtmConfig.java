// Stand-in for the analytics library's real-time monitoring settings, which can't be had here: a
// plain value built by its builder, carrying what the callers set.
package io.appmetrica.analytics;

/**
 * Environment and versionFlavor are kept, but the shown updateRtmConfig logs only the project
 * name, user id and user agent.
 */
public final class RtmConfig {

    public enum Environment { PRODUCTION, TESTING, DEVELOPMENT }

    public final String projectName;
    public final String userId;
    public final Environment environment;
    public final String versionFlavor;
    public final String userAgent;

    private RtmConfig(Builder builder) {
        projectName = builder.projectName;
        userId = builder.userId;
        environment = builder.environment;
        versionFlavor = builder.versionFlavor;
        userAgent = builder.userAgent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String projectName;
        private String userId;
        private Environment environment;
        private String versionFlavor;
        private String userAgent;

        Builder() {
        }

        public Builder withProjectName(String projectName) {
            this.projectName = projectName;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder withVersionFlavor(String versionFlavor) {
            this.versionFlavor = versionFlavor;
            return this;
        }

        public Builder withUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public RtmConfig build() {
            return new RtmConfig(this);
        }
    }
}
