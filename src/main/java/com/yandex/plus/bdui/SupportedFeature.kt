/*
 * Names seven feature kinds and gives companion helpers that build a map for them: either an empty
 * map, or a map with one entry that pairs one feature constant with a set the caller passes in.
 */
package com.yandex.plus.bdui

public enum class SupportedFeature {
    ACTIONS,
    CONTENTS,
    SCAFFOLDS,
    SLICES,
    PLACEHOLDERS,
    ANALYTICS,
    WEB_BRIDGES;

    public companion object {
        public fun emptyFeatures(): Map<SupportedFeature, Set<*>> = mapOf()

        /**
         * Each helper below puts its set under one fixed constant, so the result always has
         * exactly one key; the set's element type is star-projected, so its contents are not
         * checked here.
         */
        public fun actionsOf(actions: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(ACTIONS to actions)
        }

        public fun contentsOf(contents: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(CONTENTS to contents)
        }

        public fun scaffoldsOf(scaffolds: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(SCAFFOLDS to scaffolds)
        }

        public fun slicesOf(slices: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(SLICES to slices)
        }

        public fun placeholdersOf(placeholders: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(PLACEHOLDERS to placeholders)
        }

        public fun analyticsOf(analytics: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(ANALYTICS to analytics)
        }

        public fun webBridgesOf(webBridges: Set<*>): Map<SupportedFeature, Set<*>> {
            return mapOf(WEB_BRIDGES to webBridges)
        }
    }
}
