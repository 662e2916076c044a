/*
 * Shows a CRM communication from the view model as either a full-screen Compose UI or a bottom
 * sheet, with a tablet-specific layout for sheets. Sheet dismissal and view model events are the
 * only paths in this activity that call finish. When the sheet becomes hidden, the view model is
 * told about the back action unless a CloseEvent is already in its replay cache. Events are
 * collected only while the activity is at least STARTED.
 */
package com.lanvivan.feature.crm_communication.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.common.android.CommonMessages
import com.lanvivan.feature.crm_communication.R
import com.lanvivan.feature.crm_communication.model.communication.BottomSheetCommunication
import com.lanvivan.feature.crm_communication.model.communication.FullScreenCommunication
import com.lanvivan.feature.crm_communication.ui.Audiobook
import com.lanvivan.feature.crm_communication.ui.OfferLogFormatter
import com.lanvivan.feature.crm_communication.ui.BottomSheetCommunicationContent
import com.lanvivan.core.ui.compose.theme.LanvivanTheme
import kotlinx.coroutines.launch
import viewmodel.CrmCommunicationViewModel
import viewmodel.CrmCommunicationViewModel.Event.CloseEvent
import viewmodel.CrmCommunicationViewModel.Event.ShowMessageEvent

class CrmCommunicationActivity : BaseActivity() {

    private val viewModel: CrmCommunicationViewModel by viewModels()
    /**
     * Read lazily from resources and then reused for every recomposition.
     */
    private val isTablet by lazy { resources.getBoolean(R.bool.is_tablet) }

    /**
     * Does not call super, so back alone never finishes the activity here; it only forwards both
     * calls to the view model.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
        viewModel.onComplete()
    }

    override fun isMiniPanelEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // skipHalfExpanded means a swipe down goes straight from Expanded to Hidden, which
            // triggers the effect below.
            val bottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                skipHalfExpanded = true
            )
            // Closes the screen once the sheet has been dismissed
            LaunchedEffect(bottomSheetState.currentValue) {
                if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
                    // A CloseEvent in the replay cache means the view model already asked to
                    // close, so onBackPressed is skipped to avoid reporting a second back action.
                    if (viewModel.events.replayCache.contains(CloseEvent).not())
                        viewModel.onBackPressed()
                    finish()
                }
            }
            LanvivanTheme {
                when (val communication = viewModel.communication) {
                    is FullScreenCommunication -> Audiobook(viewModel)
                    is BottomSheetCommunication -> {
                        if (isTablet) {
                            // Tablets pass this activity's onBackPressed as the dismiss callback,
                            // so closing there makes the same two view model calls as system back.
                            OfferLogFormatter(communication, viewModel, this::onBackPressed)
                        } else {
                            BottomSheetCommunicationContent(
                                communication = communication,
                                viewModel = viewModel,
                                bottomSheetState = bottomSheetState
                            )
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
        setupSystemBars()

        lifecycleScope.launch {
            // Collection is cancelled on STOP and restarted on each START, so messages are not
            // shown while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeEvents()
            }
        }
    }

    private fun setupSystemBars() {
        // The same transparent dark style is used for both the status bar and the navigation bar.
        val style = SystemBarStyle.dark(Color.TRANSPARENT)
        enableEdgeToEdge(style, style)
    }

    private suspend fun observeEvents() {
        viewModel.events
            .collect { event ->
                when (event) {
                    is ShowMessageEvent -> CommonMessages.show(this@CrmCommunicationActivity, event.value)
                    is CloseEvent -> finish()
                }
            }
    }
}
