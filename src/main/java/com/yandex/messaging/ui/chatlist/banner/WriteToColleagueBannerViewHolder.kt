/*
 * Banner brick that shows an avatar and name delivered by UserDisplayNameProvider and routes its
 * two buttons to BannerCallback. Its lifecycle drives it: onCreate subscribes to the provider,
 * which calls back onDataLoaded, and onDestroy closes that subscription. Every onResume asks
 * ChatActions to enqueue a sync if allowed. Click handlers are set once at construction.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.displayname.DisplayNameListener
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import subscription.Subscription
import javax.inject.Inject

class WriteToColleagueBannerViewHolder @Inject internal constructor(
    parent: ViewGroup,
    delegate: BannerCallback,
    private val actions: ChatActions,
    private val displayUserObservable: UserDisplayNameProvider
) : ViewHolderBrick(
    LayoutInflater.from(parent.context).inflate(
        AppResources.layout.msg_vh_name_approving_banner,
        parent,
        false
    )
), BannerItem, DisplayNameListener {
    /**
     * These lookups, and the button lookups below, throw if the inflated layout lacks these ids.
     */
    private val avatarView = itemView.findViewById<ImageView>(AppResources.ViewIds.name_approving_banner_avatar)!!
    private val nameView = itemView.findViewById<TextView>(AppResources.ViewIds.name_approving_banner_name)!!
    private var subscription: Subscription? = null

    init {
        itemView.findViewById<View>(AppResources.ViewIds.name_approving_banner_close)!!
            .setOnClickListener { onCloseClicked(delegate, it) }
        itemView.findViewById<View>(AppResources.ViewIds.name_approving_banner_action)!!
            .setOnClickListener { onActionClicked(delegate, it) }
    }

    private fun onCloseClicked(delegate: BannerCallback, view: View) {
        delegate.onRetry()
    }

    private fun onActionClicked(delegate: BannerCallback, view: View) {
        delegate.onDismiss()
    }

    override fun onResume() {
        super.onResume()
        actions.enqueueSyncIfAllowed()
    }

    /**
     * Returns false for any key pair, so no two keys are ever treated as the same data.
     */
    override fun isSameData(prevKey: Any, newKey: Any): Boolean {
        return false
    }

    override fun onCreate() {
        super.onCreate()
        // Delivers results through onDataLoaded. The returned subscription must be kept so
        // onDestroy can close it.
        subscription = displayUserObservable.loadAvatar(
            AppResources.dimen.avatar_size_48,
            this
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.close()
        // Clearing the field keeps a repeated onDestroy from closing the same subscription twice.
        subscription = null
    }

    override fun onDataLoaded(userData: DisplayUserData) {
        // Both views are replaced on every delivery, so later updates overwrite earlier ones.
        avatarView.setImageDrawable(userData.avatarDrawable)
        nameView.text = userData.displayName
    }
}
