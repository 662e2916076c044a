/*
 * Provides sloth's debug-information hook. Each attach call builds a new DebugInfoPresenter from
 * the injected provider and shows it on the given activity.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.internal.util.DebugInfoPresenter
import com.yandex.passport.internal.util.DebugInfoProvider
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import javax.inject.Inject

internal class SlothDebugInfoHandler @Inject constructor(
    private val debugInfoUtil: DebugInfoProvider
) : SlothDebugInformationDelegate {

    override fun attach(activity: Activity) {
        DebugInfoPresenter(debugInfoUtil).show(activity)
    }
}
