/*
 * Reads feature toggle state straight from FeaturesRepository: isToggleEnabled gives the value at
 * call time, and observeToggle returns the repository's Flow for the toggle so callers can follow
 * changes.
 */
package app.features

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.data.repository.FeaturesRepository.FeatureTogglesConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFeatureToggleUsecase @Inject constructor(
    featuresRepository: FeaturesRepository
) : BaseSchedulers(null, null) {

    private val repository: FeaturesRepository = featuresRepository

    fun isToggleEnabled(toggle: FeatureTogglesConfig): Boolean {
        return repository.isFeatureEnabled(toggle)
    }

    fun observeToggle(toggle: FeatureTogglesConfig): Flow<Boolean> {
        return repository.observeFeature(toggle)
    }
}
