/*
 * Shows user gaps in a RecyclerView, with one msg_vh_user_gap row per item bound by
 * UserGapViewHolder.
 */
package chatinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.UserGap

class UserGapAdapter : RecyclerView.Adapter<UserGapViewHolder>() {

    private val items = mutableListOf<UserGap>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserGapViewHolder {
        return UserGapViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.msg_vh_user_gap, parent, false)
        )
    }

    override fun onBindViewHolder(holder: UserGapViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the gaps into its own list and replaces all previous items, so an empty list clears
     * the view. notifyDataSetChanged redraws every row because no diff is computed.
     */
    fun setGaps(gaps: List<UserGap>){
        items.clear()
        items.addAll(gaps)
        notifyDataSetChanged()
    }
}
