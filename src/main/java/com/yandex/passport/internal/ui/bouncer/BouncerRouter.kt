package com.yandex.passport.internal.ui.bouncer

import com.evraro.slab.SlotView

/**
 * Written from its callers (BouncerModule, RouterFactory): the slab-based bouncer's root, the slot
 * the bouncer's slabs are shown in; BouncerModule shows it as the screen's view when the compose
 * bouncer is off. Which slab it shows is the presenter's part (BouncerPresenter, still out).
 */
internal class BouncerRouter(activity: BouncerActivity) {
    val root: SlotView = SlotView(activity)
}
