package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.properties.AuthByQrProperties

/**
 * Written from its built caller (the login router's view model, for hosts that prefer the sign-in
 * in a web view): the library's router for the flows the public intent factory starts; here only
 * the sign-in by QR code, started with its [AuthByQrProperties].
 *
 * The QR sign-in screen (ui.tv's AuthInWebViewActivity) is not built yet, so the router answers at
 * once with a failed [LoginResult2], the answer its starter reads, rather than showing an empty window.
 */
internal class GlobalRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthByQrProperties.fromBundle(checkNotNull(intent.extras) { "Global router started without properties" })
        val activityResult = LoginResult2.FailedWithException(
            IllegalStateException("The sign-in by QR code is not assembled")
        ).toActivityResult()
        setResult(activityResult.resultCode, activityResult.data)
        finish()
    }

    companion object {
        fun createIntent(context: Context, properties: AuthByQrProperties): Intent =
            Intent(context, GlobalRouterActivity::class.java).putExtras(properties.toBundle())
    }
}
