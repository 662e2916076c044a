/*
 * OfflineModeProvider that ignores its FeatureApi argument and always reports offline mode as
 * disabled.
 */
package app.feature.flags;

import features.FeatureApi;

import offline.OfflineModeProvider;

public final class DisabledFeatureFlag implements OfflineModeProvider {
    public DisabledFeatureFlag(FeatureApi api) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
