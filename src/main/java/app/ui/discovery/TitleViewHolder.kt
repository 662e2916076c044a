/*
 * Holder for the discovery title row: inflates the title layout into the injected named container
 * view, with no binding logic of its own.
 */
package app.ui.discovery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewInflater
import com.yandex.messaging.AppResources
import javax.inject.Inject
import javax.inject.Named

class TitleViewHolder @Inject constructor(
    @Named("view_holder_container_view") containerView: ViewGroup
) : RecyclerView.ViewHolder(
    ViewInflater.inflate(containerView, AppResources.layout.msg_vh_chatlist_discovery_title)
)
