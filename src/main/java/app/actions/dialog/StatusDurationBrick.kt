/*
 * A brick that inflates the duration-picker layout once, places a title brick in its top slot and
 * binds a list to the injected adapter. When attached, it requests the list of durations and
 * replaces the adapter's items with each delivered list. User actions are not handled here but
 * passed to the ChatScreen delegate. The close icon calls refresh, and the "don't change" label
 * calls dismiss3. In SavePresetActionDialog, refresh closes the sheet without a choice, while
 * dismiss3 records a choice and then closes it.
 */
package app.actions.dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.DialogTopView
import app.chat.admins.requestUnitAndDeliver
import app.chat.ui.MuteDurationProvider
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.ui.statuses.ChooseTimeAdapter
import app.chat.ui.StatusLabel
import javax.inject.Inject

class StatusDurationBrick @Inject constructor(
    activity: Activity,
    dialogTitleBrick: DialogTopView,
    val statusDurationAdapter: ChooseTimeAdapter,
    private val getStatusesDurationUseCase: MuteDurationProvider,
    private val delegate: ChatScreen,
) : Brick() {

    /**
     * Inflated with no parent during construction, and createView returns this same instance, so
     * every lookup below runs before the brick is attached.
     */
    private val _container = View.inflate(activity, R.layout.msg_b_save_preset_action, null)
    /**
     * The !! lookups throw during construction if the layout lacks any of these IDs.
     */
    private val topContainer = _container.findViewById<BrickSlotView>(R.id.top_container)!!
    private val recyclerView =
        _container.findViewById<RecyclerView>(R.id.statuses_duration_recycler_view)!!
    private val dontChangeStatusLabel = _container.findViewById<View>(R.id.dont_change_status_label)!!

    init {
        dialogTitleBrick.insertInto(topContainer)

        dialogTitleBrick.bindContent(
            leftIconRes = R.drawable.msg_ic_16_close,
            title = activity.getString(R.string.setup_custom_status_duration)
        )
        dialogTitleBrick.setLeftAction { onCloseRequested() }


        with(dontChangeStatusLabel) {
            setOnClickListener { onDontChangeStatusClicked(it) }
        }

        with(recyclerView) {
            adapter = statusDurationAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun createView(): View {
        return _container
    }

    override fun onBrickAttach() {
        super.onBrickAttach()

        // Delivery is bound to brickScope, so each attach starts its own request, and every list
        // it delivers replaces the adapter's items.
        getStatusesDurationUseCase.requestUnitAndDeliver(brickScope) {
            onDurationsChanged(it)
        }
    }

    private fun onCloseRequested() {
        delegate.refresh()
    }


    /**
     * The new items replace the whole list, so an empty list leaves no rows to choose from.
     */
    private fun onDurationsChanged(durations: List<StatusLabel>) {
        statusDurationAdapter.setItems(durations)
    }

    private fun onDontChangeStatusClicked(view: View) {
        delegate.dismiss3()
    }
}
