/*
 * Shows the push notification groups as a list of toggles, kept in step with
 * PushSettingsViewModel. Each rendered ViewState first replaces the adapter's list through a
 * DiffUtil result, then swaps the set of enabled groups and refreshes the affected rows. A user
 * toggle that differs from the current checked set is sent to the tracker and to the view model.
 * The checked set changes only when renderState delivers a new state. The adapter is built in
 * onViewCreated, so states must not be rendered before that.
 */
package com.lanvivan.app

import app.a11y.AccessibilityHelpers
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.views.PushSettingsItemView
import com.lanvivan.core.model.PushSettings
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.databinding.ActivityPushSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.diff.dispatchUpdatesToAdapter
import com.lanvivan.app.viewmodels.settings.PushSettingsViewModel
import com.lanvivan.app.viewmodels.settings.PushSettingsViewModel.EmptyViewEvent
import com.lanvivan.app.viewmodels.settings.PushSettingsViewModel.ViewState
import ui.recycler.adapter.BaseRecyclerAdapter

@AndroidEntryPoint
class PushSettingsFragment :
    HiltFragmentBase2<PushSettingsViewModel, ViewState, EmptyViewEvent>() {

    private val binding: ActivityPushSettingsBinding by viewBinding(ActivityPushSettingsBinding::inflate)
    override val viewModel: PushSettingsViewModel by viewModels()

    /**
     * Assigned in onViewCreated; renderState reads it, so rendering before the view exists would
     * throw.
     */
    private lateinit var adapter: PushGroupAdapter

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation.
        trackNotificationSettings()
    }

    override fun renderState(state: ViewState) {
        // Items are replaced first, so that setCheckedGroups looks up row indexes in the new list.
        adapter.submitItems(state.allGroups)
        adapter.setCheckedGroups(state.enabledGroups)
    }

    override fun handleEvent(event: EmptyViewEvent) {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(requireContext().getThemeAttrData(R.attr.windowBackground))
        binding.sectionBinding.toolbar.apply {
            setTitle(R.string.menu_push_settings)
            setNavigationOnClickListener { onToolbarNavigationClick(it) }
            AccessibilityHelpers.setupToolbarAccessibility(this)
        }

        adapter = PushGroupAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because, inside apply, a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@PushSettingsFragment.adapter
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        back()
    }

    private inner class PushGroupAdapter :
        RecyclerView.Adapter<BaseRecyclerAdapter.SimpleViewHolder>() {

        private var items: List<PushSettings.Group> = emptyList()
        /**
         * The groups shown as checked; handleCheckChanged compares each toggle against this set.
         */
        private var checkedGroups: Set<PushSettings.Group> = emptySet()

        fun submitItems(groups: List<PushSettings.Group>) {
            // The diff runs between the old list and the new one before items is replaced, with
            // move detection off.
            val diffResult = DiffUtil.calculateDiff(PushGroupDiffCallback(items, groups), false)
            items = groups
            // Updates are dispatched after items changes, so the adapter already reports the new
            // size when notified.
            diffResult.dispatchUpdatesToAdapter(this, 0, null)
        }

        fun setCheckedGroups(groups: Set<PushSettings.Group>) {
            // Holds the groups checked both before and after the change. For example, with items
            // [LIKES, REPLIES, NEWS], old {LIKES} and new {LIKES, NEWS}, it is {LIKES}, so the
            // REPLIES and NEWS rows are refreshed.
            val oldGroups = checkedGroups.intersect(groups)
            checkedGroups = groups
            items.minus(oldGroups).forEach { group ->
                val index = items.indexOf(group)
                notifyItemChanged(index)
            }
        }

        private fun handleCheckChanged(group: PushSettings.Group, isChecked: Boolean) {
            // This drops callbacks that repeat the state already shown, so only real changes are
            // reported.
            if (isChecked == checkedGroups.contains(group)) {
                // no need to perform changes
                return
            }
            reportGroupToggle(group, isChecked)
            // checkedGroups is left as is here; it changes only when renderState delivers a new
            // enabled set.
            viewModel.setGroupEnabled(group, isChecked)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerAdapter.SimpleViewHolder {
            val view = PushSettingsItemView(parent.context).apply {
                // Each view reports its own group, so a recycled view stays correct after being
                // bound to another group.
                onGroupCheckedChangedListener = { group, isChecked ->
                    handleCheckChanged(group, isChecked)
                }
            }
            return BaseRecyclerAdapter.SimpleViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseRecyclerAdapter.SimpleViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only builds PushSettingsItemView holders.
            val view = holder.itemView as PushSettingsItemView
            val item = items[position]
            view.bind(item)
            view.setChecked(checkedGroups.contains(item))
        }
    }

    private fun reportGroupToggle(group: PushSettings.Group, isEnabled: Boolean) {
        // For example, enabling REPLIES calls trackReplies("on").
        val state = if (isEnabled) "on" else "off"
        when (group) {
            PushSettings.Group.LIKES -> trackLikes(state)
            PushSettings.Group.REPLIES -> trackReplies(state)
            PushSettings.Group.BOOKSHELVES -> trackShelves(state)
            PushSettings.Group.NEWS -> trackNew(state)
        }
    }

    /**
     * Items match by equality and contents by name, so submitItems does not rebind rows that stay
     * the same; check changes reach those rows through setCheckedGroups.
     */
    private class PushGroupDiffCallback(
        private val oldItems: List<PushSettings.Group>,
        private val newItems: List<PushSettings.Group>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem.name == newItem.name
        }
    }

}
