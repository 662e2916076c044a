/*
 * Builds one type-to-serializer map from the feature descriptors and hands it to every
 * deserializer it creates, pairing it with a Json instance configured from the given decoder.
 * Descriptors lacking a name or a transformer are dropped. Each transformer runs with scenarioInfo
 * only when its type is first looked up, and the Lazy caches the result for all later
 * deserializers.
 */
package scaffold.content

import app.log.LogSink
import com.yandex.plus.bdui.ScenarioInfo
import plus.features.FeatureSet

internal class ScaffoldContentDeserializerProvider(
    scenarioInfo: ScenarioInfo,
    descriptors: List<FeatureSet>,
    private val logger: LogSink,
) : ScaffoldContentDeserializerFactory {
    /**
     * If two descriptors share a name, associate keeps the later one.
     */
    private val serializersByType: Map<String, Lazy<SN.d_2<*>>> = descriptors
        .mapNotNull { d ->
            val key = d.name ?: return@mapNotNull null
            val factory = d.transformer ?: return@mapNotNull null
            key to factory
        }
        .associate { (type, contentFactory) ->
            type to lazy { contentFactory.invoke(scenarioInfo) }
        }

    override fun createDeserializer(decoder: VN.e_2): ScaffoldContentDeserializer {
        // A new Json instance is built on each call, so every deserializer uses the settings of
        // its own decoder.
        val json = createJson(decoder)
        return ScaffoldContentDeserializerImpl(json, serializersByType, logger)
    }

    private fun createJson(decoder: VN.e_2): XN.a_2 = XN.u_2.b(null, { builder: XN.d_2 ->
        configureJson(decoder, builder)
    }, 1, null)

    /**
     * Four fixed flags are set on the builder, and then decoder.a() is passed as the last setting.
     */
    private fun configureJson(decoder: VN.e_2, builder: XN.d_2) {
        builder.run {
            j(true)
            i(true)
            h(false)
            e(true)
            k(decoder.a())
        }
    }
}
