/*
 * Shows the QR-on-TV sign-in screen. It reads the auth properties from the launching intent, sets
 * its theme from them and places a QrOnTvFragment over the content area.
 */
package com.yandex.passport.internal.ui.tv

import android.os.Bundle
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.util.ThemeUtil

internal class AuthInWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val properties = AuthByQrProperties.fromBundle(checkNotNull(intent.extras))

        // The theme is set before super.onCreate so that views created later use it.
        setTheme(ThemeUtil.getThemeResId(properties.theme, this))

        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, QrOnTvFragment.newInstance(properties), QrOnTvFragment.getTag())
                .commit()
        }
    }
}
