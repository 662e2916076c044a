/*
 * Exposes the design system's user-facing strings to composables. Each function forwards straight
 * to the DsStore function of the same name, with the same arguments. Being @Composable, they can
 * only be called during composition.
 */
package app.colors

import androidx.compose.runtime.Composable
import com.yx360.design.compose.internal.DsStore

object DsString {
    @Composable
    fun addAccountDescription(): String = DsStore.addAccountDescription()

    @Composable
    fun atomsBackButton(): String = DsStore.atomsBackButton()

    @Composable
    fun atomsBottomBarProfile(): String = DsStore.atomsBottomBarProfile()

    @Composable
    fun atomsCloseButton(): String = DsStore.atomsCloseButton()

    @Composable
    fun atomsInput(): String = DsStore.atomsInput()

    /**
     * Both counts reach DsStore unchanged, so the wording of a limit such as 5 of 10 is decided
     * there.
     */
    @Composable
    fun atomsInputLimitation(length: Int, maxLength: Int): String =
        DsStore.atomsInputLimitation(length, maxLength)

    @Composable
    fun atomsNewNotificationsLabel(count: Int): String =
        DsStore.atomsNewNotificationsLabel(count)

    /**
     * currentIdx is not shifted here, so callers must pass it in whatever base DsStore expects.
     */
    @Composable
    fun atomsNthOfLabel(currentIdx: Int, total: Int): String =
        DsStore.atomsNthOfLabel(currentIdx, total)

    @Composable
    fun atomsSearch(): String = DsStore.atomsSearch()

    @Composable
    fun atomsSearchClear(): String = DsStore.atomsSearchClear()

    @Composable
    fun atomsStateError(): String = DsStore.atomsStateError()

    @Composable
    fun atomsStateSuccess(): String = DsStore.atomsStateSuccess()

    /**
     * accountName is forwarded as is for DsStore to place into the text.
     */
    @Composable
    fun currentAccountDescription(accountName: String): String =
        DsStore.currentAccountDescription(accountName)

    @Composable
    fun selectAccountDescription(accountName: String): String =
        DsStore.selectAccountDescription(accountName)
}
