package com.lanvivan.core.ui.compose.utils;

import flags.FeatureFlags;

/** Implementation that always reports {@code false}. */
final class NoPreviewFlag implements FeatureFlags {
    /**
     * A constant false, so isChildProfile never varies at runtime.
     */
    private static final boolean PREVIEW_ENABLED = false;
    public static final NoPreviewFlag INSTANCE = new NoPreviewFlag();

    @Override
    public boolean isChildProfile() {
        return PREVIEW_ENABLED;
    }

    private NoPreviewFlag() {
    }
}
