package app.participants

import android.view.LayoutInflater
import android.view.ViewGroup
import com.yandex.messaging.R

/**
 * The loading row of the participants list: a shining placeholder while the next page loads.
 * Written from its caller (ParticipantsListController).
 */
object AnalyticsInitializer : ViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup): AnimatedViewHolder {
        return ShineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.msgprof25f_participants_loading, parent, false)
        )
    }
}
