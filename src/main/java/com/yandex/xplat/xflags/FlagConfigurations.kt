/*
 * Maps flag names to configurations built from experiment configurations, developer settings or
 * built-in defaults. fromConfigurations first finds every configuration that shares a flag name
 * with another one. It drops all of those configurations whole, with all their flags, before
 * grouping what is left by flag name. The other two factories wrap each value with a null name and
 * empty logs.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.MutableValueSet
import com.yandex.xplat.common.forEachEntry
import com.yandex.xplat.common.undefinedToNull

open class FlagConfigurations(private val configurationsByFlag: Map<String, FlagConfiguration>) {
    fun getFlag(flagName: String): FlagConfiguration? {
        // Returns null when no configuration has this flag.
        return undefinedToNull(this.configurationsByFlag[flagName])
    }

    companion object {
        fun fromConfigurations(configurations: List<AvailabilitySnippetAudioBookFragment>): FlagConfigurations {
            // Take configurations [A{x,y}, B{x}, C{z}]. Here x sits at positions [0,1], so indexes
            // {0,1} are duplicates and only C survives. The result holds z, and y is lost too.
            val duplicates = collectDuplicateIndexes(configurations)
            val filtered = configurations.filterIndexed { index, _ -> !duplicates.contains(index) }
            return FlagConfigurations(groupJsonByFlag(filtered))
        }

        fun fromDeveloperSettings(developerSettings: DeveloperSettings): FlagConfigurations {
            val map = mutableMapOf<String, FlagConfiguration>()
            developerSettings.getFlags().forEachEntry { value, key -> map[key] = FlagConfiguration(null, mutableMapOf(), value) }
            return FlagConfigurations(map)
        }

        fun fromDefaultSettings(): FlagConfigurations {
            val map = mutableMapOf<String, FlagConfiguration>()
            StateFlow.getInstance().getDefaultValues().forEachEntry { value, key -> map[key] = FlagConfiguration(null, mutableMapOf(), value) }
            return FlagConfigurations(map)
        }

        // Indexes of configurations that share a flag name with another configuration
        private fun collectDuplicateIndexes(list: List<AvailabilitySnippetAudioBookFragment>): MutableValueSet<Int> {
            // Indexes are flattened from every flag that appears in two or more configurations, so
            // one configuration can be added more than once.
            val duplicates = indexFlagPositions(list).values.filter { it.count() > 1 }.flatten()
            return MutableValueSet(duplicates)
        }

        private fun groupJsonByFlag(list: List<AvailabilitySnippetAudioBookFragment>): Map<String, FlagConfiguration> {
            // поздние вхождения заменяют ранние
            val map = mutableMapOf<String, FlagConfiguration>()
            list.forEach { item ->
                item.flags.forEachEntry { json, flagName ->
                    map[flagName] = FlagConfiguration(item.name, item.logs, json)
                }
            }
            // Once duplicates are filtered out, each flag name comes from a single configuration,
            // so no overwrite happens on that path.
            return map
        }

        private fun indexFlagPositions(list: List<AvailabilitySnippetAudioBookFragment>): Map<String, MutableList<Int>> {
            val map = mutableMapOf<String, MutableList<Int>>()
            list.indices.forEach { index ->
                list[index].flags.forEachEntry { _, flagName ->
                    val indexes = map.getOrElse(flagName as String) { mutableListOf() }
                    indexes.add(index)
                    map[flagName] = indexes
                }
            }
            return map
        }
    }
}
