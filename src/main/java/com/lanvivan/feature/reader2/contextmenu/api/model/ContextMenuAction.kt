/*
 * Lists the actions a reader context menu can offer and groups them into four fixed, ordered sets.
 * One set is for a fresh text selection; the other three are for an existing quote and differ only
 * in which privacy toggle they include. Each getter returns the same shared list instance every
 * time, so the order written here is the order callers get.
 */
package com.lanvivan.feature.reader2.contextmenu.api.model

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

        /**
         * A selection has no quote yet, so it offers CreateQuote and none of the colour, delete or
         * privacy actions.
         */
        private val SELECTION_ACTIONS: List<ContextMenuAction> = listOf(
            CreateQuote,
            AddNote,
            Translate,
            Share,
            Copy,
            Error
        )

        private val PRIVATE_QUOTE_ACTIONS: List<ContextMenuAction> = listOf(
            OpenColorSelector,
            DeleteQuote,
            MakePublic,
            AddNote,
            Translate,
            Share,
            Copy,
            Error
        )

        private val PUBLIC_QUOTE_ACTIONS: List<ContextMenuAction> = listOf(
            OpenColorSelector,
            DeleteQuote,
            MakePrivate,
            AddNote,
            Translate,
            Share,
            Copy,
            Error
        )

        /**
         * Same entries as the two lists above, with neither MakePublic nor MakePrivate.
         */
        private val QUOTE_ACTIONS_NO_PRIVACY: List<ContextMenuAction> = listOf(
            OpenColorSelector,
            DeleteQuote,
            AddNote,
            Translate,
            Share,
            Copy,
            Error
        )

        fun getSelectionActions(): List<ContextMenuAction> = SELECTION_ACTIONS

        fun getPrivateQuoteActions(): List<ContextMenuAction> = PRIVATE_QUOTE_ACTIONS

        fun getPublicQuoteActions(): List<ContextMenuAction> = PUBLIC_QUOTE_ACTIONS

        fun getQuoteActionsNoPrivacy(): List<ContextMenuAction> = QUOTE_ACTIONS_NO_PRIVACY
    }
}
