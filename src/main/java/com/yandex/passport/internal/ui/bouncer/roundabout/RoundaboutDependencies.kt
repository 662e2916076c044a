package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor

/**
 * What the account-list (roundabout) screen takes from the bouncer: the wish source its items send
 * their choices to.
 */
internal interface RoundaboutDependencies {
    val wishSource: BouncerWishProcessor
}
