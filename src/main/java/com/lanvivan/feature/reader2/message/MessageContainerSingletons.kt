/*
 * Holds prebuilt composable lambdas that draw reader snackbars without a SnackbarHostState. Two
 * private SnackbarData classes supply fixed text and settings, and the lambdas pass them straight
 * to showReaderSnackbar. Their performAction and dismiss bodies are empty, so taps and swipes on
 * these snackbars change nothing.
 */
package com.lanvivan.feature.reader2.message

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object MessageContainerSingletons {
    /**
     * This type matches the content slot of SnackbarHost, taking the SnackbarData handed out by
     * the host.
     */
    val snackbarLambda: @Composable ((SnackbarData) -> Unit) =
        { readerSnackbar -> showReaderSnackbar(readerSnackbar) }

    /**
     * Each invocation builds a fresh state object, so no data is shared between recompositions.
     */
    val addedBookSnackbarLambda =
        @Composable { showReaderSnackbar(AddedBookSnackbarPreview.AddedBookSnackbarState()) }

    val offlineSnackbarLambda =
        @Composable { showReaderSnackbar(OfflineSnackbarPreview.OfflineSnackbarState()) }

    /**
     * A RowScope receiver lets this lambda fill a row-based content slot, such as a button's.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = { Text(text = "Показать снекбар") }
}

private object AddedBookSnackbarPreview {
    /**
     * The visuals getter always returns the same AddedBookSnackbarData instance, created once with
     * the state.
     */
    class AddedBookSnackbarState : SnackbarData {
        private val snackbarData = AddedBookSnackbarData()

        override val visuals: SnackbarVisuals
            get() = snackbarData

        /**
         * Empty body: tapping the action has no effect.
         */
        override fun performAction() {

        }

        override fun dismiss() {

        }

        class AddedBookSnackbarData : SnackbarVisuals {
            override val actionLabel: String = "Отменить"
            override val duration: SnackbarDuration = SnackbarDuration.Short
            override val message: String = "Вы добавили «Преступление и наказание» в «Мои книги»"
            /**
             * The action label and the dismiss action are both enabled here.
             */
            override val withDismissAction: Boolean = true
        }
    }
}

private object OfflineSnackbarPreview {
    class OfflineSnackbarState : SnackbarData {
        private val snackbarData = OfflineSnackbarData()

        override val visuals: SnackbarVisuals
            get() = snackbarData

        override fun performAction() {

        }

        override fun dismiss() {

        }

        class OfflineSnackbarData : SnackbarVisuals {
            /**
             * A null label means this snackbar is given no action, unlike the added-book one.
             */
            override val actionLabel: String? = null
            override val duration: SnackbarDuration = SnackbarDuration.Short
            override val message: String = "Нет интернет соединения"
            override val withDismissAction: Boolean = true
        }
    }
}
