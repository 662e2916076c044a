/*
 * Builds a sloth session through SlothScreenModule from AccountUpgrade params and a
 * SlothDependenciesModule whose host dependencies are mostly fail-fast proxies. It then checks
 * what the module's other providers return and how its WebView answers a certificate error. The
 * session UI and the data provider both expose params.variant, and the environment is the
 * dependencies' own URL provider. An untrusted certificate is cancelled and never proceeded.
 */
package com.yandex.passport.internal.ui.sloth.screen

import android.net.http.SslCertificate
import android.net.http.SslError
import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.core.Uid
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothTheme
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.domesticroots.webview.SslErrorHandler2
import java.lang.reflect.Proxy
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SlothScreenModuleTest {

    /** A host dependency the session graph is built with but this test never asks. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == "toString") "unused" else error("unused: ${m.name}")
        } as T

    @Test
    fun screenSessionServesTheScreenRequestAndRefusesBadCertificates() {
        val module = SlothScreenModule()
        val context = RuntimeEnvironment.getApplication()
        val params = SlothParams(
            SlothRequest.AccountUpgrade("https://passport.example/upgrade", Uid(Environment.PRODUCTION, 42L), SlothTheme.LIGHT)
        )
        val flags = SlothFlags(SlothRegistrationType.Portal, false, false, false, false, false, false, false, false, false)
        val deps = SlothDependenciesModule(
            context, unused(), unused(), unused(), unused(), unused(), flags, unused(), unused(), unused(), unused(), unused()
        )

        val session = module.provideSlothSession(params, deps, SlothPerformConfiguration(emptyList()))
        assertEquals(params.variant, module.provideSessionUi(session).slothVariant)
        assertEquals(params.variant, module.provideSlothData(params))
        // assertSame requires the very object deps.provideUrlProvider returns, not an equal one.
        assertSame(deps.provideUrlProvider(), module.provideSlothEnvironment(deps))

        val answers = mutableListOf<String>()
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("a", "b", Date(), Date()), "https://passport.example/")
        // The callback records each answer. The expected list holds exactly one cancel and no
        // proceed, and onSslError must return true for the handled error.
        val handled = module.provideWebView(context).onSslError(error, object : SslErrorHandler2.Callback {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        })
        assertTrue(handled)
        assertEquals(listOf("cancel"), answers)
    }
}
