/*
 * Three cooking states; only Ready carries a Recap.
 */
package app.cooking

sealed class CookingState {
    data object Cooking : CookingState()
    data object Pending : CookingState()
    class Ready(val recap: Recap) : CookingState()
}
