/*
 * Renders the contact screen. A search field in the top bar sends each edit as a QueryChanged
 * event, and the body picks a view from the state's content: a sectioned list, an empty-search
 * placeholder or a flat result list. Both lists send item actions and avatar requests through the
 * same callbacks. The caller owns all the state and recomposes this with a new ContentState.
 */
package com.yandex.messaging.phonecontacts.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import phonecontacts.ContactItem
import phonecontacts.ContactListContent
import phonecontacts.ContactListEvent
import phonecontacts.ContactListState

@Composable
internal fun ContactList(
    state: ContactListState.ContentState,
    onAction: (ContactListEvent) -> Unit,
    getUserAvatar: (ContactItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        topBar = {
            ContactListSearch(
                text = state.query,
                onValueChanged = { onAction(ContactListEvent.QueryChanged(it)) }
            )
        },
        modifier = modifier,
    ) { innerPadding ->
        val itemsModifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)

        // Remembered before the branch, so the sectioned list keeps its scroll position across
        // recompositions; the flat result list uses its own state below.
        val listState = rememberLazyListState()

        when (val contacts = state.contacts) {
            is ContactListContent.Sections -> {
                LazyColumn(
                    state = listState,
                    modifier = itemsModifier,
                ) {
                    // Every section except the last gets a trailing divider; with three sections,
                    // indices 0 and 1 show one and index 2 (lastIndex) does not.
                    contacts.sections.forEachIndexed { i, section ->
                        contactListSection(
                            letter = section.letter,
                            items = section.items,
                            onAction = onAction,
                            getUserAvatar = getUserAvatar,
                            showDivider = i != contacts.sections.lastIndex,
                        )
                    }
                }
            }
            // Replaces any list when the content is Empty, using the same full-size,
            // scaffold-padded modifier.
            ContactListContent.Empty -> {
                ContactListEmptySearch(itemsModifier)
            }
            is ContactListContent.Items -> {
                // A separate state, so that scrolling the search results never moves the sectioned
                // list's position.
                val itemsListState = rememberLazyListState()

                // Jump back to the top whenever the search results change.
                LaunchedEffect(contacts.items) {
                    itemsListState.scrollToItem(0)
                }

                LazyColumn(
                    state = itemsListState,
                    modifier = itemsModifier,
                ) {
                    // Rows are keyed by each item's key, which Compose requires to be unique
                    // within this LazyColumn.
                    items(
                        count = contacts.items.size,
                        key = { contacts.items[it].key }
                    ) {
                        ContactListItemContent(
                            item = contacts.items[it],
                            onAction = onAction,
                            getUserAvatar = getUserAvatar
                        )
                    }
                }
            }
        }
    }
}
