/*
 * Lists the actions a reader context menu can offer, along with four fixed orderings of them. A
 * plain selection offers creating a quote. Existing quotes instead offer colour, delete and note
 * actions, together with MakePublic, MakePrivate or no privacy toggle. All four lists end with
 * Translate, Share, Copy and Error in that order.
 */
package com.lanvivan.feature.reader2.components2.contextmenu.model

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
    Error,
    ;

    companion object {
        private val SELECTION_ACTIONS =
            listOf(
                CreateQuote,
                AddNote,
                Translate,
                Share,
                Copy,
                Error,
            )
        /**
         * Private quotes get MakePublic and public quotes get MakePrivate, each placed right after
         * DeleteQuote.
         */
        private val PRIVATE_QUOTE_ACTIONS =
            listOf(
                OpenColorSelector,
                DeleteQuote,
                MakePublic,
                AddNote,
                Translate,
                Share,
                Copy,
                Error,
            )
        private val PUBLIC_QUOTE_ACTIONS =
            listOf(
                OpenColorSelector,
                DeleteQuote,
                MakePrivate,
                AddNote,
                Translate,
                Share,
                Copy,
                Error,
            )
        private val QUOTE_ACTIONS_NO_PRIVACY =
            listOf(
                OpenColorSelector,
                DeleteQuote,
                AddNote,
                Translate,
                Share,
                Copy,
                Error,
            )

        /**
         * Each getter returns the same list instance on every call.
         */
        val selectionActions: List<ContextMenuAction>
            get() = SELECTION_ACTIONS

        val privateQuoteActions: List<ContextMenuAction>
            get() = PRIVATE_QUOTE_ACTIONS

        val publicQuoteActions: List<ContextMenuAction>
            get() = PUBLIC_QUOTE_ACTIONS

        val quoteActionsNoPrivacy: List<ContextMenuAction>
            get() = QUOTE_ACTIONS_NO_PRIVACY
    }
}
