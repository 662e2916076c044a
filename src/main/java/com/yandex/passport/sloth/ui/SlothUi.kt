package com.yandex.passport.sloth.ui

import android.app.Activity
import android.view.View
import com.evraro.slab.Slab
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.sloth.dependencies.BackendApi
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.webview.WebViewInteractor
import com.yandex.passport.sloth.ui.webview.WebViewPresenter
import ru.domesticroots.webview.SslErrorHandler2

/**
 * The sloth web screen as a slab, built by PresenterComponentFactory (through SlothUiFactory, in its
 * order) and shown by the hosts' slab owners (SlothSlab, DeleteChallengeSlab, the menu). Its view is the
 * SlothUi2 that the state presenter switches. The other parts are held for the screen's life (the host's
 * debug delegate is not attached on its own: the host's one shows a dialog at once).
 */
@Suppress("unused")
class SlothUi internal constructor(
    private val activity: Activity,
    private val statePresenter: WebViewStatePresenter,
    private val jsApi: SlothJsApi,
    private val stringRepository: StringRepository,
    private val router: WebViewRouter,
    private val debugInformationDelegate: SlothDebugInformationDelegate,
    private val webViewPresenter: WebViewPresenter,
    private val webViewInteractor: WebViewInteractor,
    private val metricaForwarder: SlothMetricaForwarder,
    private val networkStatus: SlothNetworkStatus,
    private val applicationDetails: AppInfo2,
    private val webViewSettings: SlothWebViewSettings,
    private val sslErrorHandler: SslErrorHandler2,
    private val urlProvider: BackendApi,
) : Slab() {

    override val view: View
        get() = statePresenter.ui.root

    /**
     * The progress and error views over the web view (the menu's button controller shows its error and
     * back button there).
     */
    val errorView: SlothUi2.ErrorView
        get() = statePresenter.ui.errorView
}
