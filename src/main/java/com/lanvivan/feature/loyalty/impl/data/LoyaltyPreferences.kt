/*
 * Keeps one nullable LoyaltyCache under the key "loyalty_cache" in a preference store named
 * "loyalty_preferences". It is a singleton built with the application context, and init runs that
 * context through the base class when the object is constructed.
 */
package com.lanvivan.feature.loyalty.impl.data

import android.content.Context
import androidx.annotation.Keep
import com.lanvivan.core.storage.preferences.base.AbstractPreferences
import com.lanvivan.feature.loyalty.impl.data.model.LoyaltyCache
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Keep
class LoyaltyPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) : AbstractPreferences("loyalty_preferences") {

    init {
        init(context)
    }

    var loyaltyCache: LoyaltyCache? by AbstractPreferences.NullableSharedPreferenceDelegate(
        "loyalty_cache",
        LoyaltyCache::class
    )
}
