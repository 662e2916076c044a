/*
 * Models a plaque as a sealed interface with two data-class variants, each holding a PlaqueModel,
 * a feedback token, a metric context map and a service meta map. ConditionalPlaque adds a root
 * Predicate, an Int priority, a nullable seenContext and showAfter and closeAfter durations, while
 * DefaultPlaque carries none of these. Because the interface is sealed, a when over PlaqueVariant
 * can be exhaustive with just these two cases.
 */
package catalog.item

import app.widget.display.WidgetDisplaySettings
import com.yandex.plus.home.plaque.repository.api.model.Predicate
import com.yandex.plus.plaquesdk.plaque.api.models.PlaqueModel
import kotlin.time.Duration
import ui.action.ContentDescription

/**
 * Обёртка вокруг [PlaqueModel], которая добавляет метаданные.
 */
sealed interface PlaqueVariant {

    /**
     * Модель плашки.
     */
    val plaqueModel: PlaqueModel

    /**
     * Контекст метрик плашки.
     */
    val metricContext: Map<String, String>

    /**
     * Дефолтная плашка.
     */
    data class DefaultPlaque(
        override val plaqueModel: PlaqueModel,
        val feedbackToken: String,
        override val metricContext: Map<String, String>,
        val serviceMeta: Map<String, String>,
    ) : PlaqueVariant {

        // fallback is one shared instance, created when the companion is first initialized, with
        // "FALLBACK" as both the model's first argument and the feedback token, Type.DEFAULT and
        // empty maps; being a data class, any DefaultPlaque built from equal values compares equal
        // to it.
        companion object {
            // Запасная дефолтная плашка с маркером "FALLBACK" и пустыми контекстами
            val fallback = DefaultPlaque(
                plaqueModel = PlaqueModel(
                    "FALLBACK",
                    com.yandex.plus.plaquesdk.plaque.api.models.a_2.h_2(
                        "FALLBACK",
                        null,
                        ContentDescription.createDefault(),
                        WidgetDisplaySettings(
                            com.yandex.plus.plaquesdk.plaque.api.models.display.a_2.c.a(),
                            WidgetDisplaySettings.Mode.Default,
                            WidgetDisplaySettings.Mode.Default,
                            0
                        )
                    ),
                    null,
                    PlaqueModel.Type.DEFAULT,
                    false
                ),
                feedbackToken = "FALLBACK",
                metricContext = emptyMap(),
                serviceMeta = emptyMap()
            )
        }
    }

    /**
     * Плашка, показ которой регулируется условиями.
     */
    data class ConditionalPlaque(
        override val plaqueModel: PlaqueModel,
        val feedbackToken: String,
        override val metricContext: Map<String, String>,
        val serviceMeta: Map<String, String>,
        val seenContext: String?,
        val rootPredicate: Predicate,
        val priority: Int,
        val showAfter: Duration,
        val closeAfter: Duration,
    ) : PlaqueVariant
}
