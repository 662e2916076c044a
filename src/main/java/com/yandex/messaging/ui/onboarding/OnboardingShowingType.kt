package com.yandex.messaging.ui.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Why the onboarding is asked for: at the app's start, or after the organization changed. */
@Parcelize
enum class OnboardingShowingType : Parcelable {
    AppStart,
    OrganizationSwitch
}
