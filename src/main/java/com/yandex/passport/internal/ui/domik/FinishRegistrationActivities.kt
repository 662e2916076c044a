/*
 * Names the post-login finishing steps that a login result can mark as skipped.
 */
package com.yandex.passport.internal.ui.domik

internal enum class FinishRegistrationActivities {
    BIND_PHONE,
    SOCIAL_REGISTRATION,
    LITE_REGISTRATION,
    FORCE_UPGRADE,
    SKIP_VERIFY,
}
