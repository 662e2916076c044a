/*
 * Immutable value carrying a single plaqueId string, compared by value.
 */
package app.events3

data class ShowPlaqueTimerExpired(val plaqueId: String)
