/*
 * Maps sloth UI wishes to actions on the hosting activity. Back and cancel both close the
 * activity, while a finished login leaves it open.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import javax.inject.Inject

internal class ActivityUiHandler @Inject constructor(
    private val activity: Activity,
) : SlothWishConsumer {

    override fun accept(wish: SlothUiWish) {
        when (wish) {
            SlothUiWish.BACK,
            SlothUiWish.CANCEL -> activity.finish()
            // FINISH_LOGIN is a no-op here, so the activity stays open.
            SlothUiWish.FINISH_LOGIN -> Unit
        }
    }
}
