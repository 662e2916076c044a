/*
 * Shows a featured-book block built from the Book entries of a mixed content list, and shows
 * nothing when there are none. It keeps a selected book, first the middle one, and collects the
 * feature-button state for that book into a second state that BookFeature displays. When
 * BookFeature reports a new selection, the selection state changes, which restarts the collection
 * for the new book.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import app.book.model.Book
import app.layout.Bounds
import app.showcase.BookItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lanvivan.feature.showcase.content.presentation.feature.BookFeature
import com.lanvivan.feature.showcase.content.presentation.feature.ShowcaseListener
import kotlinx.coroutines.flow.Flow
import app.theme.Theme

@Composable
fun FeatureSection(
    contentList: List<Any?>,
    observeFeatureButtonState: (Book) -> Flow<BookItem?>,
    onFeatureButtonClick: (Book, Int) -> Unit = { _, _ ->
        // Do nothing.
    },
    onBookClick: (Book, Int) -> Unit = { _, _ ->
        // Do nothing.
    },
    onItemShown: (Book, Int, Bounds) -> Unit = { _, _, _ ->
        // Do nothing.
    },
) {
    // Null and non-Book entries are dropped, so only books are counted and shown.
    val filteredList = contentList.filterIsInstance<Book>()
    if (filteredList.isNotEmpty()) {
        // Picks the upper middle book, index 2 for both four and five books, and remember keeps
        // this first pick across recompositions.
        val selectedItem = remember { mutableStateOf(filteredList[(filteredList.size / 2)]) }
        // Stays null until the flow emits, and a null emission clears it.
        val selectedFeature = remember { mutableStateOf<BookItem?>(null) }
        // Keyed on the selected book, so a new selection cancels the old collection, and the
        // previous value stays shown until the new flow emits.
        LaunchedEffect(selectedItem.value) {
            observeFeatureButtonState(selectedItem.value)
                .collect { feature ->
                    selectedFeature.value = feature
                }
        }
        BookFeature(
            list = filteredList,
            selectedFeature = selectedFeature.value,
            listener = ShowcaseListener.create(
                onItemSelected = { book ->
                    selectedItem.value = book
                },
                onFeatureButtonClick = onFeatureButtonClick,
                onBookClick = onBookClick,
                onItemShown = onItemShown,
            ),
            modifier = Modifier
                .testTag(
                    tag = "Showcase_FeatureSection"
                )
                .background(color = Theme.colors.background)
                .padding(top = 8.dp),
        )
    }
}
