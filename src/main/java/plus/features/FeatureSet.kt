/*
 * A feature set whose supported features combine the ContentKey features for its name, when there
 * is one, with the extra map it is given.
 */
package plus.features

import torvoza.ContentKey
import torvoza.FeatureSupport
import torvoza.combineMaps
import kotlin.reflect.KClass

class FeatureSet(
    val name: String?,
    val transformer: ((Any?) -> Any?)?,
    val klass: KClass<*>,
    val combiner: ((Any?, Any?) -> Any?)?,
    additionalSupportedFeatures: Map<String, Any>,
) : FeatureSupport {

    /**
     * Combined once on first access and reused after that; a null name contributes an empty set.
     */
    private val resolvedFeatures: Map<String, Any> by lazy {
        combineMaps(
            ContentKey.supportedFeaturesOf(setOfNotNull(name)),
            additionalSupportedFeatures
        )
    }

    override val supportedFeatures: Map<String, Any>
        get() = resolvedFeatures

    companion object
}
