/*
 * Shows one CRM communication from the view model. Depending on its type, it appears as a web view
 * screen, a full-screen payment screen, or a bottom sheet (a dialog on tablets), and the activity
 * finishes when that content is dismissed. onCreate first checks whether the activity is the task
 * root. If it is, the activity relaunches itself above the main screen and stops there. Otherwise
 * it composes the content, sets up the system bars, collects view model events while started, and
 * sends back presses to the view model. The finishRequested flag keeps a dismissal the view model
 * asked for from being reported to it again.
 */
package com.lanvivan.feature.crmCommunication.presentation.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.common.android.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.BottomSheetCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen.PaymentFullScreenCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.webvew.WebViewCommunication
import com.lanvivan.feature.crmCommunication.presentation.ui.CrmCommunicationFullScreen
import com.lanvivan.feature.crmCommunication.presentation.ui.CrmDialog
import com.lanvivan.feature.crmCommunication.presentation.ui.crmBottomSheet
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmCommunicationViewModel
import com.lanvivan.feature.crmCommunication.presentation.viewmodel.CrmWebViewViewModel
import com.lanvivan.feature.main.api.MainActivityParams
import crm.webview.CrmWebViewScreen
import app.theme.LanvivanTheme
import navigation.crm.CrmCommunicationNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CrmCommunicationActivity : CrmCommunicationActivityBase() {

    @Inject
    lateinit var destinations: CrmCommunicationNavigation

    private val viewModel: CrmCommunicationViewModel by viewModels()

    private var statusBarLight: Boolean = false

    /**
     * Set only by the view model's dismiss event. The sheet-hidden effect reads it so that it
     * skips onDismissed for that case.
     */
    private var finishRequested: Boolean = false

    /**
     * Read from resources on first use. For BottomSheetCommunication it decides between a dialog
     * and a bottom sheet.
     */
    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }

    override fun isMiniPanelEnabled(): Boolean = statusBarLight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started as the root of its task: relaunch with the main screen underneath
        if (isTaskRoot) {
            recreateWithMainActivity()
            // Returning here skips setContent and the observers, because recreateWithMainActivity
            // has already finished this instance.
            return
        }

        setContent {
            // The sheet starts expanded and has no half-expanded stop, so dragging it down goes
            // straight to Hidden.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                skipHalfExpanded = true
            )

            val currentSheetState = sheetState.currentValue
            // The effect reruns whenever the sheet's current value changes and finishes the
            // activity once it is Hidden. On tablets this state is never attached to a sheet, so
            // it stays Expanded and never triggers a finish.
            LaunchedEffect(currentSheetState) {
                if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                    if (!finishRequested) viewModel.onDismissed()
                    finish()
                }
            }

            LanvivanTheme {
                val currentCommunication = viewModel.crmCommunication
                when (currentCommunication) {
                    is WebViewCommunication -> {
                        // The web view model is built through its factory with this communication
                        // and the activity's view model, so both share the same parent view model.
                        val webViewVM = hiltViewModel<CrmWebViewViewModel, CrmWebViewViewModel.Factory> {
                            it.create(currentCommunication, viewModel)
                        }
                        CrmWebViewScreen(webViewVM)
                    }

                    is PaymentFullScreenCommunication -> CrmCommunicationFullScreen(viewModel = viewModel)
                    is BottomSheetCommunication -> {
                        if (isTablet) {
                            CrmDialog(
                                communication = currentCommunication,
                                viewModel = viewModel,
                                onDismissAction = this@CrmCommunicationActivity::onBackPressed
                            )
                        } else {
                            crmBottomSheet(
                                crmCommunication = currentCommunication,
                                viewModel = viewModel,
                                modalBottomSheetState = sheetState
                            )
                        }
                    }
                }
            }
        }
        // Runs after setContent and reads the communication type the view model holds at this
        // point.
        configureSystemBars()

        lifecycleScope.launch {
            // Events are collected only while the activity is at least STARTED, and collection
            // restarts each time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeViewEvents()
            }
        }
        // Replaces the default back handling: the dismissal is reported to the view model before
        // the activity finishes.
        this.onBackPressedDispatcher.addCallback {
            viewModel.onDismissed()
            finish()
        }
    }

    private suspend fun observeViewEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is CrmCommunicationViewModel.CrmViewEvent.CrmViewEventDismiss -> {
                    // The flag is set before finish so that the Hidden effect, if it runs while
                    // closing, does not call onDismissed.
                    finishRequested = true
                    this@CrmCommunicationActivity.finish()
                }
            }
        }
    }

    private fun recreateWithMainActivity() {
        val priority = Logger.Priority.DEBUG
        // The message is logged only when DEBUG meets the logger's minimum priority.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "CrmCommunicationActivity", "recreateWithMainActivityOnBackground()", null)
        }
        val mainIntent = destinations.MainScreen(MainActivityParams()).createIntent(this)
        // The new intent copies this launch's extras, so the relaunched instance receives the same
        // input.
        val activityIntent = Intent(this, CrmCommunicationActivity::class.java).also { newIntent ->
            intent.extras?.let(newIntent::putExtras)
        }
        // The array order is the back stack order: the main screen goes underneath and this
        // activity on top.
        startActivities(arrayOf(mainIntent, activityIntent))
        finish()
    }

    private fun configureSystemBars() {
        // Web view content keeps its current system bar setting; every other type gets
        // setLightSystemBars(false).
        if (viewModel.crmCommunication !is WebViewCommunication) {
            window.setLightSystemBars(isLight = false)
        }
        window.setNavigationBarContrastEnforced(isContrastEnforced = false)
    }

    companion object
}
