/*
 * Fetches feature toggles for the given names from the features REST API, passes the Single
 * through checkOnSuccess and unwraps the FeatureTogglesResult to its list of toggles.
 */
package com.lanvivan.core.data.remote.store

import network.checkOnSuccess
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.remote.model.FeatureToggleModel
import com.lanvivan.core.data.remote.results.FeatureTogglesResult
import rx.Single

class FeaturesRemoteStore(private val featuresApi: FeaturesRestApi) {

    fun getFeatureToggles(names: List<String>): Single<List<FeatureToggleModel>> {
        return checkOnSuccess(featuresApi.getFeatures(names))
            .map(FeatureTogglesResult::features)
    }
}
