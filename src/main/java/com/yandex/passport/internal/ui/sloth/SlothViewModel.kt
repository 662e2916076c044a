/*
 * Holds one SlothSession across configuration changes and exposes its two flows to the activity.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.passport.sloth.SlothSession
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class SlothViewModel(slothSession: SlothSession) : ViewModel() {

    private val session = slothSession
    val states = slothSession.observeEvents()
    val events = slothSession.observeErrors()

    /**
     * Runs processCurrentVariant in viewModelScope, so the work is cancelled when the ViewModel is
     * cleared rather than when the activity is recreated.
     */
    fun launchSessionWork() {
        viewModelScope.launch {
            session.processCurrentVariant()
        }
    }

    internal class SlothViewModelFactory @Inject constructor(
        private val slothSession: SlothSession,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and extras and always returns a SlothViewModel, hence the unchecked
         * cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return SlothViewModel(slothSession) as T
        }
    }
}
