/*
 * Drives the slab view of the user menu layout, either showing an error state or preparing the
 * back button. Both methods look up labels through the string repository, attach the caller's
 * callback as the click listener and return the back button for further use.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.view.View
import android.widget.Button
import app.views.ViewStyler
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.string.bind
import javax.inject.Inject

internal class MenuButtonController @Inject constructor(
    val ui: UserMenuLayout,
    private val stringRepository: StringRepository,
) {

    fun showErrorState(
        isConnectionLost: Boolean,
        buttonCallback: () -> Unit,
    ): Button {
        // Makes the slab visible, hides the progress indicator and shows the error image and
        // message, so the error state replaces any loading state.
        val slabView = ui.slabView.apply {
            root.visibility = View.VISIBLE
            progress.visibility = View.GONE
            errorImage.visibility = View.VISIBLE
            errorMessage.visibility = View.VISIBLE
        }

        // With isConnectionLost = true the connection-lost text is bound; with false the generic
        // unexpected-error text is bound.
        val stringKey = if (isConnectionLost) SlothString.ERROR_CONNECTION_LOST else SlothString.ERROR_UNEXPECTED
        slabView.errorMessage.bind(stringRepository.getResourceId(stringKey))

        val buttonBack = slabView.buttonBack
            .apply { visibility = View.VISIBLE }

        buttonBack.bind(stringRepository.getResourceId(SlothString.BACK_BUTTON))

        ViewStyler.setClickListener(buttonBack) { buttonCallback() }

        return buttonBack
    }

    fun showBackButton(buttonCallback: () -> Unit): Button {
        val slabView = ui.slabView.apply {
            root.visibility = View.VISIBLE
        }

        // The button stays GONE here, but its label and listener are still set, so it works as
        // soon as it becomes visible.
        val buttonBack = slabView.buttonBack
            .apply { visibility = View.GONE }
        buttonBack.bind(stringRepository.getResourceId(SlothString.BACK_BUTTON))

        ViewStyler.setClickListener(buttonBack) { buttonCallback() }

        return buttonBack
    }

}
