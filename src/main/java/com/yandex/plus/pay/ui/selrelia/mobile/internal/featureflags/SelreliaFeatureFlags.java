/*
 * Abstract type that joins LazyStateHolder with the FeatureFlags interface and declares nothing
 * itself.
 */
package com.yandex.plus.pay.ui.selrelia.mobile.internal.featureflags;

import app.flags2.LazyStateHolder;

public abstract class SelreliaFeatureFlags extends LazyStateHolder implements FeatureFlags {
}
