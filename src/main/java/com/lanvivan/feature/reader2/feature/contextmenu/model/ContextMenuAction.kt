/*
 * Lists every context-menu action and groups them into fixed lists for a plain selection, a
 * private quote, a public quote and a quote with no privacy toggle. The two privacy lists differ
 * only in MakePublic versus MakePrivate. Every list ends with Error.
 */
package com.lanvivan.feature.reader2.feature.contextmenu.model

enum class ContextMenuAction {
    CreateQuote,
    AddNote,
    DeleteQuote,
    OpenColorSelector,
    MakePublic,
    MakePrivate,
    Translate,
    Share,
    Copy,
    Error;
    companion object {
        val selectionActions = listOf(
            CreateQuote,
            AddNote,
            Translate,
            Share,
            Copy,
            Error,
        )

        val privateQuoteActions = listOf(
            OpenColorSelector,
            DeleteQuote,
            MakePublic,
            AddNote,
            Translate,
            Share,
            Copy,
            Error,
        )

        val publicQuoteActions = listOf(
            OpenColorSelector,
            DeleteQuote,
            MakePrivate,
            AddNote,
            Translate,
            Share,
            Copy,
            Error,
        )

        /**
         * Same as the privacy lists but with neither MakePublic nor MakePrivate.
         */
        val quoteActionsNoPrivacy = listOf(
            OpenColorSelector,
            DeleteQuote,
            AddNote,
            Translate,
            Share,
            Copy,
            Error,
        )
    }
}
