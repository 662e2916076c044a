package app.navigation3

import android.os.Bundle
import chatcomponent.OnboardingArguments
import com.yandex.messaging.ui.main.TapBarArguments

/**
 * Arguments of a messenger screen as a fragment reads them back ([BaseMessengerFragment.navArgs]).
 * Written from its callers: the bundle's screen key ([ArgumentsBase.KEY_ARGUMENTS]) tells which
 * arguments class reads itself from the bundle. Only the screens whose fragments are built are named.
 */
interface ScreenArgs {
    companion object {
        fun fromBundle(bundle: Bundle): ScreenArgs =
            when (val key = bundle.getString(ArgumentsBase.KEY_ARGUMENTS)) {
                "Messaging.Arguments.Key.Onboarding" -> OnboardingArguments(bundle)
                "Messaging.Arguments.Key.Main" -> TapBarArguments(bundle)
                else -> throw IllegalArgumentException("Unknown screen arguments: $key")
            }
    }
}
