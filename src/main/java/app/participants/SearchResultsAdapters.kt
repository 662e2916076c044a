/*
 * Builds the composite adapter for search results, ordering admin, group and member controllers; a
 * missing group controller is skipped.
 */
package app.participants

import javax.inject.Inject
import javax.inject.Named

class SearchResultsAdapters @Inject constructor(
    @Named("admins_search_adapter") adminAdapter: ParticipantsListController,
    @Named("groups_search_adapter") groupsAdapter: ParticipantsListController?,
    @Named("participants_search_adapter") membersAdapter: ParticipantsListController
) : CompositeListAdapter(adminAdapter, groupsAdapter, membersAdapter)
