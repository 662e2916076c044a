/*
 * Builds Compose content that renders QualeTro inside ReaderTheme, fed by the note repository and
 * the fragment's progress state and current page index.
 */
package com.lanvivan.reader.book

import androidx.compose.runtime.Composable
import app.reader.di.ReaderEntryPoint
import qualetro.QualeTro
import reader.theme.ReaderTheme

class SynthesisScaffoldLambda(
    private val entryPoint: ReaderEntryPoint,
    private val fragment: BookReaderFragment
) {

    @Composable
    fun content() {
        ReaderTheme {
            QualeTro(
                entryPoint.noteRepository,
                fragment.progressState,
                fragment.currentPageIndex
            )
        }
    }

}
