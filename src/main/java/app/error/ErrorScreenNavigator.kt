/*
 * Picks where the flow goes while awaiting a retry: it closes the router if the error screen is in
 * the skip set, otherwise shows IxriVo when the callback says so, otherwise shows the error
 * screen.
 */
package app.error

import app.flow5.Router
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments

internal class ErrorScreenNavigator(
    private val screensToSkip: Set<PlusTarifficatorMobileArguments.Screen>,
    private val router: Router,
    private val shouldShowIxriVo: () -> Boolean,
): RetryWaiter {

    override suspend fun await() {
        when {
            screensToSkip.contains(PlusTarifficatorMobileArguments.Screen.ERROR) -> router.close()
            shouldShowIxriVo() -> router.showIxriVo()
            else -> router.showErrorScreen()
        }
    }
}
