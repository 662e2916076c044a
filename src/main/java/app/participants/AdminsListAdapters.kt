/*
 * Builds the composite adapter for the admin list, ordering admin, group and member controllers; a
 * missing group controller is simply skipped.
 */
package app.participants

import javax.inject.Inject
import javax.inject.Named

class AdminsListAdapters @Inject constructor(
    @Named("admins_list_adapter") adminAdapter: ParticipantsListController,
    @Named("groups_list_adapter") groupsAdapter: ParticipantsListController?,
    @Named("participants_list_adapter") membersAdapter: ParticipantsListController
) : CompositeListAdapter(adminAdapter, groupsAdapter, membersAdapter)
