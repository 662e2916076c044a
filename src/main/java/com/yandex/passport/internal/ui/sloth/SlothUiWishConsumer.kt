/*
 * Turns Sloth UI wishes into actions on the host activity. Back and cancel close it, and a
 * finished login sets a result code first.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import javax.inject.Inject

internal class SlothUiWishConsumer @Inject constructor(private val activity: Activity) : SlothWishConsumer {

    override fun accept(wish: SlothUiWish) {
        when (wish) {
            // No result is set on this path, so the caller gets RESULT_CANCELED unless a result
            // was set earlier.
            SlothUiWish.BACK,
            SlothUiWish.CANCEL -> activity.finish()

            SlothUiWish.FINISH_LOGIN -> {
                // Result code reported for a finished login
                activity.setResult(17121)
                activity.finish()
            }
        }
    }

}
