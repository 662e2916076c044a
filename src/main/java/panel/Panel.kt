package panel

import com.yandex.plus.home.repository.api.model.panel.Section

internal data class Panel(
    val configId: String,
    val configName: String,
    val sections: List<Section>
) {

    /**
     * Keeps only the sections for which isItemsHidden is true, preserving their order.
     */
    val sectionIds: List<String>
        get() = sections
            .filter { it.isItemsHidden }
            .map { it.id }
}
