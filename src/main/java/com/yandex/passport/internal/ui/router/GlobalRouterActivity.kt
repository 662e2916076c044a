package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.tv.AuthInWebViewActivity

/**
 * Written from its built caller (the login router's view model, for hosts that prefer the sign-in
 * in a web view): the library's router for the flows the public intent factory starts; here only
 * the sign-in by QR code, started with its [AuthByQrProperties].
 *
 * It opens the QR sign-in screen (ui.tv's AuthInWebViewActivity) with the same properties and hands
 * that screen's result straight back to its starter.
 */
internal class GlobalRouterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val properties = AuthByQrProperties.fromBundle(checkNotNull(intent.extras) { "Global router started without properties" })
        startActivity(
            Intent(this, AuthInWebViewActivity::class.java)
                .putExtras(properties.toBundle())
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
        finish()
    }

    companion object {
        fun createIntent(context: Context, properties: AuthByQrProperties): Intent =
            Intent(context, GlobalRouterActivity::class.java).putExtras(properties.toBundle())
    }
}
