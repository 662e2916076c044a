package com.lanvivan.feature.reader2.ui.onboarding

import android.app.Activity
import android.app.Dialog
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import java.util.WeakHashMap

/**
 * The reader's read-aloud onboarding: the synthesis feature-info dialog, one per activity. Its
 * button completes the onboarding; closing it any other way (cross, back, outside tap) skips it.
 * [dismiss] withdraws a shown dialog without calling either.
 */
object SynthesisOnboarding {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity, onCompleted: () -> Unit, onSkipClick: () -> Unit) {
        dismiss(activity)
        dialogs[activity] = activity.showFeatureInfoDialog(
            featureInfo = FeatureInfo.SYNTHESIS_DEFAULT,
            onDismiss = { buttonClicked ->
                // Only a dialog still registered was closed by the reader, not by dismiss().
                if (dialogs.remove(activity) != null) {
                    if (buttonClicked) onCompleted() else onSkipClick()
                }
            },
        )
    }

    fun dismiss(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }
}
