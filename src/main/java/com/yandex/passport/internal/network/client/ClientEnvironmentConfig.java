/*
 * Maps each Environment to a BackendClient and an AuthClient; the maps are filled through Builder
 * and then queried by environment. Both lookups fail fast with a RuntimeException when the
 * environment has no registered entry, instead of returning null.
 */
package com.yandex.passport.internal.network.client;

import androidx.collection.ArrayMap;

import com.yandex.passport.common.core.Environment;

import java.util.Map;

public class ClientEnvironmentConfig {

    private final Map<Environment, BackendClient> environmentConfigs;
    private final Map<Environment, AuthClient> environmentFrontends;

    /**
     * The maps are stored as given. Builder.build() passes its own maps, so puts made on that
     * builder after build() also show up in configs already built from it.
     */
    public ClientEnvironmentConfig(Map<Environment, BackendClient> map, Map<Environment, AuthClient> map2) {
        this.environmentConfigs = map;
        this.environmentFrontends = map2;
    }

    public BackendClient getConfig(Environment environment) {
        BackendClient backendClient = this.environmentConfigs.get(environment);
        if (backendClient != null) {
            return backendClient;
        }
        throw new RuntimeException("You must specify one of the possible passport environments");
    }

    public AuthClient getFrontend(Environment environment) {
        AuthClient authClient = this.environmentFrontends.get(environment);
        if (authClient != null) {
            return authClient;
        }
        throw new RuntimeException("You must specify one of the possible passport environments");
    }

    public static class Builder {
        private final Map configs = new ArrayMap();
        private final Map frontends = new ArrayMap();

        /**
         * A second put for the same environment replaces the earlier client, and putting null
         * makes getConfig throw for that environment.
         */
        public Builder putConfig(Environment environment, BackendClient backendClient) {
            configs.put(environment, backendClient);
            return this;
        }

        public Builder putFrontend(Environment environment, AuthClient authClient) {
            frontends.put(environment, authClient);
            return this;
        }

        public ClientEnvironmentConfig build() {
            return new ClientEnvironmentConfig(configs, frontends);
        }
    }
}
