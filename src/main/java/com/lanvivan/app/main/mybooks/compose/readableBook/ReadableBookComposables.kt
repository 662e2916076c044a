/*
 * Sample composables that render ReadableBook with fixture books and a range of ReadListenUiState
 * values, each paired with ReadableBookCallbacks.empty(). They cover loaded states with different
 * button flags, the Empty state both loading and not, an Exist state with no entry, and a themed
 * wrapper. One public lambda is reused inside another.
 */
package com.lanvivan.app.main.mybooks.compose.readableBook

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.reader5.ReadableBookCallbacks
import app.fixtures.AudiobookFixtures
import app.fixtures.BookFixtures
import app.fixtures.BookFixtures2
import app.lorem.LoremText
import app.reader.state2.ReadListenButtonState2
import app.reader.state2.ReadListenUiState
import app.theme.LanvivanTheme

/**
 * An audiobook fixture with only the listen button shown.
 */
private val primaryVariantLambda: @Composable () -> Unit = {
    ReadableBook(
        listenUiState = ReadListenUiState.Exist(
            book = AudiobookFixtures.atomicHeartInProgress,
            entry = ReadListenButtonState2(
                isListenVisible = true
            )
        ),
        ReadableBookCallbacks.empty()
    )
}

val secondaryVariantLambda: @Composable () -> Unit = {
    ReadableBook(
        ReadListenUiState.Exist(
            book = BookFixtures.magazinInProgressPrivate,
            entry = ReadListenButtonState2(
                isRestrictionIconsVisible = true
            )
        ),
        ReadableBookCallbacks.empty()
    )
}

/**
 * Wraps secondaryVariantLambda in the default theme, so the same content renders under
 * LanvivanTheme.
 */
private val nestedLambda: @Composable () -> Unit = {
    LanvivanTheme.defaultTheme {
        secondaryVariantLambda()
    }
}

/**
 * Turns on every button flag plus the subscription markers. The sequence title is the first item
 * of a LoremText sequence.
 */
private val sequenceTitleLambda: @Composable () -> Unit = {
    ReadableBook(
        ReadListenUiState.Exist(
            book = BookFixtures.zooparkInProgress,
            entry = ReadListenButtonState2(
                isListenVisible = true,
                isSubscriptionNeededForListen = true,
                isRestrictionIconsVisible = true,
                isReadVisible = true
            ),
            isAudiobookWithSubscription = true,
            sequence = LoremText().textSequence().first(),
        ),
        ReadableBookCallbacks.empty()
    )
}

private val disabledStateLambda: @Composable () -> Unit = {
    ReadableBook(
        ReadListenUiState.Empty(isLoading = false),
        ReadableBookCallbacks.empty()
    )
}

private val loadingLambda: @Composable () -> Unit = {
    ReadableBook(
        ReadListenUiState.Empty(isLoading = true),
        ReadableBookCallbacks.empty()
    )
}

/**
 * Omits the entry argument and relies on whatever default ReadListenUiState.Exist declares for it.
 */
private val nullEntryLambda: @Composable () -> Unit = {
    ReadableBook(
        ReadListenUiState.Exist(
            book = BookFixtures2.inProgressBook
        ),
        ReadableBookCallbacks.empty()
    )
}

/**
 * A blocked book with a short literal sequence string.
 */
private val textInputLambda: @Composable () -> Unit = {
    ReadableBook(
        ReadListenUiState.Exist(
            book = BookFixtures.zooparkBlocked,
            entry = ReadListenButtonState2(isListenVisible = true),
            sequence = "123",
        ),
        ReadableBookCallbacks.empty()
    )
}

/**
 * The String parameter is ignored. The icon has no content description and fills the available
 * width.
 */
val iconLambda: @Composable (String) -> Unit = {
    Icon(
        painterResource(id = R.drawable.ic_my_library),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth()
    )
}
