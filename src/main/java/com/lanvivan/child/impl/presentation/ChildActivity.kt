/*
 * Hosts the child-mode screens in a transparent, edge-to-edge window without transition
 * animations. onCreate sets the bar styles, then installs Compose content under the app theme. The
 * entry composable reads the requested ChildFlowParams from the intent, builds the child
 * navigation graph with the injected passport manager and hands it to a NavHost. Ending the flow
 * finishes the activity, again without animation.
 */
package com.lanvivan.child.impl.presentation

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.core.view.WindowCompat
import app.navigation6.rememberNavigator
import app.theme.LanvivanTheme
import child.navigation.ChildRootGraph
import com.lanvivan.child.api.presentation.ChildFlowParams
import com.lanvivan.core.account.passport.PassportAuthManager
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
/*
We have entry vm which store current pin, current age restriction and selected age restrictions.
We start Activity with flow what we need.
 */
class ChildActivity : ChildBaseActivity() {

    @Inject
    lateinit var passportUiWrapper: PassportAuthManager

    /**
     * Bar icons follow the reader theme; this runs after enableEdgeToEdge, so it overrides the
     * icon appearance of the dark style set there.
     */
    private fun applySystemBarStyle() {
        val light = ReaderPreferences.theme.isLight
        val params = WindowCompat.getInsetsController(window, window.decorView)
        params.isAppearanceLightStatusBars = light
        params.isAppearanceLightNavigationBars = light
    }

    @Composable
    private fun ChildEntryPoint() {
        val navigator = rememberNavigator()
        val snackHostState = remember { SnackbarHostState() }
        // API 33 and later use the typed getSerializable overload, and older versions use a safe
        // cast; a missing bundle, missing key or value of another type gives null params.
        val childFlowParams = intent.extras.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it?.getSerializable("CHILD_FLOW_PARAMS_KEY", ChildFlowParams::class.java)
            } else it?.getSerializable("CHILD_FLOW_PARAMS_KEY") as? ChildFlowParams
        }
        val graph = ChildRootGraph.rememberChildGraph(
            navigator = navigator,
            snackbarHostState = snackHostState,
            onFinishFlow = {
                overridePendingTransition(0, 0)
                finish()
            },
            params = childFlowParams,
            passportUiWrapper = passportUiWrapper
        )
        NavHost(
            navigator,
            graph,
            Modifier.background(Color.Transparent)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status and navigation bars share one transparent dark style.
        val barStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
        enableEdgeToEdge(
            statusBarStyle = barStyle,
            navigationBarStyle = barStyle,
        )
        super.onCreate(savedInstanceState)
        // A transparent window background lets what lies beneath show around the composed content.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));

        overridePendingTransition(0, 0)
        this.applySystemBarStyle()
        setContent {
            LanvivanTheme.ProvideLanvivanTheme {
                ChildEntryPoint()
            }
        }
    }
}
