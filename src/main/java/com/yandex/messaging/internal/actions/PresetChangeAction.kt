package com.yandex.messaging.internal.actions

import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.authorized.AuthorizedComponent

/**
 * Adds newPreset to the user's status presets, or puts it in place of preset when one is given,
 * and finishes at once. Written from its caller, ChatActions.enqueuePresetChange.
 */
internal class PresetChangeAction(
    private val preset: UserStatusPreset?,
    private val newPreset: UserStatusPreset,
) : UserComponentAction() {
    override fun execute(component: AuthorizedComponent) {
        if (preset == null) {
            component.customStatusInteractor.addPreset(newPreset)
        } else {
            component.customStatusInteractor.editPreset(preset, newPreset)
        }
        finish()
    }
}
