/*
 * Builds a flat set of singleton report keys for badge events, covering cache handling, config
 * loading, clicks and display. The root is made with a null parent, and each nested key passes
 * Badges.INSTANCE. Paired keys split success and error for cache updates and config loading.
 */
package com.yandex.passport.internal.report;

public final class Badges extends DottedKey {

    public static final Badges INSTANCE = new Badges();

    private Badges() {
        // The root of the badge keys, ending the parent chain.
        super(null, "badges");
    }

    public static final class AllowUpdateCache extends DottedKey {

        public static final AllowUpdateCache INSTANCE = new AllowUpdateCache();

        private AllowUpdateCache() {
            // A single key with no success or error pair.
            super(Badges.INSTANCE, "allow_update_cache");
        }
    }

    public static final class CacheCorrupted extends DottedKey {

        public static final CacheCorrupted INSTANCE = new CacheCorrupted();

        private CacheCorrupted() {
            // Stands apart from the cache update pair, as a separate condition with its own key.
            super(Badges.INSTANCE, "cache_corrupted");
        }
    }

    public static final class CacheUpdateError extends DottedKey {

        public static final CacheUpdateError INSTANCE = new CacheUpdateError();

        private CacheUpdateError() {
            // Pairs with CacheUpdateSuccess, and callers pick one per update outcome.
            super(Badges.INSTANCE, "cache_update_error");
        }
    }

    public static final class CacheUpdateSuccess extends DottedKey {

        public static final CacheUpdateSuccess INSTANCE = new CacheUpdateSuccess();

        private CacheUpdateSuccess() {
            super(Badges.INSTANCE, "cache_update_success");
        }
    }

    public static final class ClickAccount extends DottedKey {

        public static final ClickAccount INSTANCE = new ClickAccount();

        private ClickAccount() {
            super(Badges.INSTANCE, "click_account");
        }
    }

    public static final class GetCacheError extends DottedKey {

        public static final GetCacheError INSTANCE = new GetCacheError();

        private GetCacheError() {
            // Has no matching success key here.
            super(Badges.INSTANCE, "get_cache_error");
        }
    }

    public static final class LoadConfigError extends DottedKey {

        public static final LoadConfigError INSTANCE = new LoadConfigError();

        private LoadConfigError() {
            // Pairs with LoadConfigSuccess.
            super(Badges.INSTANCE, "load_config_error");
        }
    }

    public static final class LoadConfigSuccess extends DottedKey {

        public static final LoadConfigSuccess INSTANCE = new LoadConfigSuccess();

        private LoadConfigSuccess() {
            super(Badges.INSTANCE, "load_config_success");
        }
    }

    public static final class ShowBadges extends DottedKey {

        public static final ShowBadges INSTANCE = new ShowBadges();

        private ShowBadges() {
            // A direct child of the root, like every other badge key.
            super(Badges.INSTANCE, "show_badges");
        }
    }
}
