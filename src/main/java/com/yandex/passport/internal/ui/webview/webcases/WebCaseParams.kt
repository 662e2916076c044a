/*
 * Groups the activity, client config, environment and Bundle that each web case constructor used
 * by WebCaseFactory takes as its single argument.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.os.Bundle
import com.yandex.passport.common.core.Environment
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.webview.WebViewActivity

data class WebCaseParams(
    val activity: WebViewActivity,
    val clientChooser: ClientEnvironmentConfig,
    val environment: Environment,
    val data: Bundle,
)
