package com.yandex.passport.internal.ui.common.web

import android.app.Activity
import android.webkit.WebView
import com.evraro.slab.Slab
import javax.inject.Inject

/**
 * Written from its one caller, ChallengeDependencies: the challenge screens' web slab, the third
 * piece beside their host slab and loader. Nothing reads it yet, so it only shows one web view.
 */
class WebSlab @Inject constructor(activity: Activity) : Slab() {

    override val view: WebView = WebView(activity)
}
