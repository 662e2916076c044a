/*
 * Names a feature flag and whether it is on, compared by value.
 */
package app.book.model

data class FeatureToggle(val name: String, val isEnable: Boolean)
