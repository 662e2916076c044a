/*
 * Turns sloth UI wishes into bouncer events. Back and cancel are forwarded to the wish processor.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import javax.inject.Inject

internal class BouncerSlothWishConsumer @Inject constructor(
    private val wishSource: BouncerWishProcessor
) : SlothWishConsumer {
    override fun accept(wish: SlothUiWish) {
        when (wish) {
            // FINISH_LOGIN produces no bouncer event from this consumer.
            SlothUiWish.FINISH_LOGIN -> Unit
            SlothUiWish.BACK -> wishSource.sendWish(BouncerEvent.Back)
            SlothUiWish.CANCEL -> wishSource.sendWish(BouncerEvent.Cancel)
        }
    }
}
