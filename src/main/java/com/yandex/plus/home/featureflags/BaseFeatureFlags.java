/*
 * Gives FeatureFlags implementations the five typed readers by delegating to FeatureFlagsHelpers.
 * Those helpers read the subclass's holders and fall back to fixed values when a holder yields
 * null, so subclasses only provide the holders.
 */
package com.yandex.plus.home.featureflags;

import app.flags2.LazyStateHolder;

import java.util.Set;

public abstract class BaseFeatureFlags extends LazyStateHolder implements FeatureFlags {

    /**
     * Returns a long even though the holder stores an Integer; the helper widens the value.
     */
    @Override
    public long getReadyMessageTimeoutMillis() {
        return FeatureFlags.FeatureFlagsHelpers.readReadyTimeoutMillis(this);
    }

    @Override
    public boolean isPanelDiagnosticEnabled() {
        return FeatureFlags.FeatureFlagsHelpers.readPanelDiagnosticEnabled(this);
    }

    @Override
    public int getWebViewHideThreshold() {
        return FeatureFlags.FeatureFlagsHelpers.readWebViewHideThreshold(this);
    }

    @Override
    public Set<String> getHostsForOpenInSystem() {
        return FeatureFlags.FeatureFlagsHelpers.getHostsOrDefault(this);
    }

    @Override
    public int getWebViewDownwardScrollFriction() {
        return FeatureFlags.FeatureFlagsHelpers.readDownwardScrollFriction(this);
    }
}
