/*
 * Shows the push-notification groups as a checkable list and records each toggle. The view model's
 * state reaches render, which passes the group list and then the checked set into SettingsAdapter.
 * A user toggle goes back through handleGroupChecked. It is tracked there and sent to the view
 * model, and the new state returns through render. The adapter is assigned in onCreate, and the
 * lateinit field throws if render runs before that.
 */
package com.lanvivan.app

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.app.views.PushGroupItemView
import com.lanvivan.core.model.PushSettings
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPushSettingsBinding
import diffs.DiffResults
import com.lanvivan.app.viewmodels.settings.PushSettingsViewModel
import recycler.ViewAdapter.GroupViewHolder

@AndroidEntryPoint
class PushSettingsActivity : BaseMviActivity<PushSettingsViewModel, PushSettingsViewModel.Event, PushSettingsViewModel.ViewState>() {

    private val binding by viewBindingDelegate(ActivityPushSettingsBinding::inflate)
    private val viewModel by viewModels<PushSettingsViewModel>()

    private lateinit var adapter: SettingsAdapter

    override fun provideViewModel() = viewModel

    /**
     * One-time events are ignored; everything this screen shows comes through render.
     */
    override fun handleEvent(event: PushSettingsViewModel.Event) = Unit

    override fun render(viewState: PushSettingsViewModel.ViewState) {
        // Items are updated before the checked set, so the positions looked up in
        // updateCheckedGroups refer to the new list.
        adapter.updateItems(viewState.groups)
        adapter.updateCheckedGroups(viewState.checkedGroups)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireToolbar().setTitle(R.string.push_settings_title)

        adapter = SettingsAdapter()

        binding.content.layoutManager = LinearLayoutManager(this)
        binding.content.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        PushSettingsTracking.trackScreen(this)
    }

    private class SettingsDiffCallback(
        private val oldItems: List<PushSettings.Group>,
        private val newItems: List<PushSettings.Group>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Groups are matched by equality, while contents are compared by name alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition].name == newItems[newItemPosition].name
    }

    /**
     * Turns a toggle into an "on" or "off" parameter and sends it to the tracking call for that
     * group.
     */
    private fun sendGroupSetting(group: PushSettings.Group, isChecked: Boolean) {
        val param = if (isChecked) "on" else "off"

        when (group) {
            PushSettings.Group.LIKES -> PushSettingsTracking.trackLikesToggled(this, param)
            PushSettings.Group.REPLIES -> PushSettingsTracking.trackRepliesToggled(this, param)
            PushSettings.Group.BOOKSHELVES -> PushSettingsTracking.trackBookshelvesToggled(this, param)
            PushSettings.Group.NEWS -> PushSettingsTracking.trackNewsToggled(this, param)
        }
    }

    inner class SettingsAdapter : RecyclerView.Adapter<GroupViewHolder>() {

        private var items = emptyList<PushSettings.Group>()
        private var checkedGroups = emptySet<PushSettings.Group>()

        fun updateItems(value: List<PushSettings.Group>) {
            val diffCallback = SettingsDiffCallback(items, value)
            // Passing false skips move detection, so a reordered list is reported as removals and
            // insertions.
            val diffResult = DiffUtil.calculateDiff(diffCallback, false)
            // The new list is stored before dispatching, so the adapter already reads it when the
            // change notifications arrive.
            items = value
            DiffResults.dispatchTo(diffResult, this, 0, null)
        }

        fun updateCheckedGroups(value: Set<PushSettings.Group>) {
            // The intersection holds the groups checked both before and after. For example, with
            // old {LIKES, NEWS} and new {LIKES, REPLIES}, only LIKES is kept. Then REPLIES,
            // BOOKSHELVES and NEWS are rebound, including unchanged unchecked rows.
            val updatedCheckedGroups = checkedGroups.intersect(value)
            checkedGroups = value

            // Rebind every group except those that stayed checked
            items.minus(updatedCheckedGroups).forEach {
                // indexOf gives the first position of the group, and -1 if it is not in items.
                val position = items.indexOf(it)
                notifyItemChanged(position)
            }
        }

        private fun PushSettingsActivity.handleGroupChecked(group: PushSettings.Group, checked: Boolean) {
            // Acts only when the reported state differs from checkedGroups, so a callback that
            // repeats the current state sends no tracking and no view-model update.
            if (checkedGroups.contains(group) != checked) {
                sendGroupSetting(group, checked)
                provideViewModel().setGroupEnabled(group, checked)
            }
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            (holder.view as PushGroupItemView).apply {
                val item = items[position]
                // The row's checked state comes from checkedGroups, not from the view, so recycled
                // rows show the current state.
                bind(items[position])
                setChecked(item in checkedGroups)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GroupViewHolder(PushGroupItemView(parent.context).apply {
                // The listener is attached once per created view and reports the group and state
                // to the enclosing activity.
                setOnGroupCheckedChangedListener { group, checked ->
                    this@PushSettingsActivity.handleGroupChecked(group, checked)
                }
            })
    }
}
