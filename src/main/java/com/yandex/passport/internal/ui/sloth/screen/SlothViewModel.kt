/*
 * Ties one SlothSession's lifetime to an Android ViewModel. The session is started in
 * viewModelScope when the view model is created and closed when it is cleared. The session's flows
 * and the wish consumer's flow are exposed for the screen to collect.
 */
package com.yandex.passport.internal.ui.sloth.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.sloth.SlothSession
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class SlothViewModel(
    slothSession: SlothSession,
    wishConsumer: ScreenViewModel,
) : ViewModel() {
    private val session = slothSession
    val externalRequests = slothSession.observeEvents()
    val results = slothSession.observeErrors()
    val uiWishes = wishConsumer.wishes

    init {
        viewModelScope.launch {
            // Passes the launched coroutine's context, which belongs to viewModelScope.
            session.start(coroutineContext)
        }
    }

    override fun onCleared() {
        session.close()
    }

    class Factory @Inject constructor(
        private val slothSession: SlothSession,
        private val wishConsumer: ScreenViewModel,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras,
        ): T {
            // Returns a SlothViewModel whatever modelClass is requested, so this factory suits
            // only requests for SlothViewModel.
            @Suppress("UNCHECKED_CAST")
            return SlothViewModel(slothSession, wishConsumer) as T
        }
    }
}
