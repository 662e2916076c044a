/*
 * Boolean supplier that reads FeatureFlags.isEnabled() anew on each call.
 */
package com.lanvivan.app.reader

import features.FeatureFlags

internal object FlagProvider : () -> Boolean {
    override fun invoke(): Boolean = FeatureFlags.isEnabled()
}
