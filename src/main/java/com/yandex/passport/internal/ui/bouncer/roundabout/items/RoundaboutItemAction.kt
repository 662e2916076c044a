/*
 * Closed set of actions a roundabout item can raise; each is a singleton except Social, which
 * carries a provider.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

sealed interface RoundaboutItemAction {
    object Dismiss : RoundaboutItemAction
    object Refresh : RoundaboutItemAction
    object Retry : RoundaboutItemAction
    object Logout : RoundaboutItemAction
    object Reorder : RoundaboutItemAction
    object Dismissed : RoundaboutItemAction
    data class Social(val provider: SocialProvider) : RoundaboutItemAction
    object Cancel : RoundaboutItemAction
}
