package com.yandex.passport.internal.ui.sloth.screen

import com.yandex.passport.sloth.ui.SlothUiWish
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject

/**
 * Written from its callers (SlothScreenStateFactory, SlothScreenModule's wish consumer binding, the screen's
 * SlothViewModel): the sloth screen's wish consumer. The wishes the web screen accepts are handed on, in order and
 * each once, as [wishes], which the screen's view model exposes; wishes accepted before anyone collects are kept.
 */
internal class ScreenViewModel @Inject constructor() : SlothWishConsumer {

    private val channel = Channel<SlothUiWish>(Channel.UNLIMITED)

    val wishes: Flow<SlothUiWish> = channel.receiveAsFlow()

    override fun accept(wish: SlothUiWish) {
        channel.trySend(wish)
    }
}
