/*
 * Makes the AndroidX ResourcesCompat helpers reachable under the name FontLoader.
 */
package compat

/**
 * A typealias, not a wrapper, so every ResourcesCompat static call works unchanged.
 */
typealias FontLoader = androidx.core.content.res.ResourcesCompat
