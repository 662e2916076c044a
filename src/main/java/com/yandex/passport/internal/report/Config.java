/*
 * Defines a root key for config events, with loading_start, loading_success and loading_error as
 * direct children. Each child is a singleton that passes Config.INSTANCE.
 */
package com.yandex.passport.internal.report;

public final class Config extends DottedKey {

    public static final Config INSTANCE = new Config();

    private Config() {
        super(null, "config");
    }

    public static final class LoadingError extends DottedKey {

        public static final LoadingError INSTANCE = new LoadingError();

        private LoadingError() {
            // The failure counterpart of LoadingSuccess, both following LoadingStart.
            super(Config.INSTANCE, "loading_error");
        }
    }

    public static final class LoadingStart extends DottedKey {

        public static final LoadingStart INSTANCE = new LoadingStart();

        private LoadingStart() {
            super(Config.INSTANCE, "loading_start");
        }
    }

    public static final class LoadingSuccess extends DottedKey {

        public static final LoadingSuccess INSTANCE = new LoadingSuccess();

        private LoadingSuccess() {
            super(Config.INSTANCE, "loading_success");
        }
    }
}
