/*
 * Turns GraphQL panel responses into Panel models by pairing each light section fragment with the
 * full fragment of the same id, then mapping its items according to section type. mapPanel builds
 * a whole panel and leaves sections whose light fragment has hidden set without items.
 * mergeLitePanel fills those hidden sections from a second response. A section with no full
 * fragment or an unsupported view type is dropped and reported as DarkSectionNotFound to the
 * shared ErrorsCollector, which the shortcut mappers also receive.
 */
package app.panel

import app.graphql.adapters2.LightSectionFragment
import app.graphql.adapters2.SectionFragment
import app.graphql.queries.ContentSection
import app.graphql.queries.PanelSections
import app.panel2.DailyShortcutsMapper
import app.panel2.ShortcutMapper
import com.yandex.plus.core.graphql.type.SECTION_VIEW_TYPE
import com.yandex.plus.home.repository.api.model.panel.Section
import panel.Panel
import panel.PanelError

internal class PanelMapper(
    private val plusCardMapper: ShortcutMapper,
    private val dailyMapper: DailyShortcutsMapper
) {
    // Sections whose items were hidden in the lite panel are replaced by freshly mapped ones.
    fun mergeLitePanel(
        litePanel: Panel,
        panelSectionsData: PanelSections.Data,
        errorsCollector: ErrorsCollector
    ): Panel {
        val lightSections = panelSectionsData.sections.map { it.section }
        val fullSections = panelSectionsData.values.map { it.value }
        // Passing true disables hiding, so every section mapped for the merge carries its
        // shortcuts.
        val mappedSections = buildSections(lightSections, fullSections, true, errorsCollector)
        val mappedSectionsMap = mappedSections.associateBy { it.id }

        val sections = litePanel
            .sections
            .mapNotNull {
                // A hidden section missing from the new response becomes null and is dropped,
                // while visible sections keep their lite version and their position.
                if (it.isItemsHidden) {
                    mappedSectionsMap[it.id]
                } else {
                    it
                }
            }

        return Panel(id = litePanel.id, name = litePanel.name, sections = sections)
    }

    fun mapPanel(panelData: ContentSection.Data, errorsCollector: ErrorsCollector): Panel {
        val content = panelData.sections.section2
        // Groups are flattened, so sections are ordered by group and then by item within each
        // group.
        val lightSections = content.groups.flatMap {
            it.items.map { it.section }
        }
        val fullSections = panelData.fragment.content.groups.flatMap {
            it.items.map { it.value }
        }
        return Panel(
            id = content.configId,
            name = content.configName,
            sections = buildSections(lightSections, fullSections, false, errorsCollector)
        )
    }

    private fun buildSections(
        lightSections: List<LightSectionFragment>,
        fullSections: List<SectionFragment>,
        skipHiddenItems: Boolean,
        errorsCollector: ErrorsCollector
    ): List<Section> {
        val fullFragmentsMap = fullSections.associateBy { it.id }
        // The output order follows lightSections. Full fragments are only looked up by id, so
        // extra ones are ignored, and with duplicate ids the last one wins.
        return lightSections.mapNotNull {
            val section = fullFragmentsMap[it.id]?.let { full ->
                buildSection(it, full, skipHiddenItems, errorsCollector)
            }

            // This branch is also reached when the full fragment exists but its view type is
            // unsupported, so both cases are reported under the same error.
            if (section == null) {
                errorsCollector.collect(PanelError.DarkSectionNotFound(it.viewType.rawValue))
                return@mapNotNull null
            } else {
                section
            }
        }
    }

    private fun buildSection(
        section: LightSectionFragment,
        fullSection: SectionFragment,
        skipHiddenItems: Boolean,
        errorsCollector: ErrorsCollector
    ): Section? {
        val sectionType = section.viewType.toSectionType() ?: return null
        // hidden is nullable, so only an explicit true hides items; for example,
        // skipHiddenItems=false with hidden=null gives a section with items.
        val isItemsHidden = !skipHiddenItems && section.hidden == true
        return Section(
            id = section.id,
            name = section.title,
            type = sectionType,
            isItemsHidden = isItemsHidden,
            shortcuts = if (isItemsHidden) {
                emptyList()
            } else {
                buildSectionItems(sectionType, section, fullSection, errorsCollector)
            }
        )
    }

    private fun SECTION_VIEW_TYPE.toSectionType(): Section.Type? = when (this) {
        SECTION_VIEW_TYPE.PLUS_CARD -> Section.Type.PLUS_CARD
        SECTION_VIEW_TYPE.DAILY_DYNAMIC_WIDGET_MINI -> Section.Type.DAILY_MINI
        SECTION_VIEW_TYPE.DAILY_DYNAMIC_WIDGET_FULL -> Section.Type.DAILY_FULL
        else -> null
    }

    private fun buildSectionItems(
        sectionType: Section.Type,
        section: LightSectionFragment,
        fullSection: SectionFragment,
        errorsCollector: ErrorsCollector
    ): List<Shortcut> {
        return when (sectionType) {
            Section.Type.PLUS_CARD -> plusCardMapper.mapShortcuts(
                section,
                fullSection,
                errorsCollector
            )
            // The daily mappers yield at most one shortcut, and a null result gives an empty
            // section rather than dropping the section.
            Section.Type.DAILY_FULL -> listOfNotNull(
                dailyMapper.mapDailyFull(
                    section,
                    fullSection,
                    errorsCollector
                )
            )
            Section.Type.DAILY_MINI -> listOfNotNull(
                dailyMapper.mapDailyMini(
                    section,
                    fullSection,
                    errorsCollector
                )
            )
            else -> emptyList()
        }
    }
}
