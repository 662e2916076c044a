package messenger.profile.ui

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

/**
 * The organizations of the picker dialog: one row per organization (avatar and name); a tap on a
 * row reports its item to the click listener. Written from its callers (OrganizationsBrick,
 * OrganizationsDialog).
 */
internal class OrganizationsAdapter @Inject constructor() : RecyclerView.Adapter<OrganizationsAdapter.ViewHolder>() {

    data class OrganizationItem(
        val id: Long,
        val name: String,
        val avatar: Drawable,
        val isVerified: Boolean
    )

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var items: List<OrganizationItem> = emptyList()
    private var onItemClick: ((OrganizationItem) -> Unit)? = null

    fun getItems(): List<OrganizationItem> = items

    fun setItems(items: List<OrganizationItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (OrganizationItem) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.avatar, null, null, null)
        holder.textView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
