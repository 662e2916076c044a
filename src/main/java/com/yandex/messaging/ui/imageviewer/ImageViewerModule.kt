/*
 * Supplies Dagger bindings for the image viewer, all derived from ImageViewerArgs: the data source
 * behind the pager, a paged loader over it, a date formatter and the initial item. The shape of
 * the arguments decides whether a chat-backed presenter or a single-item source is used.
 */
package com.yandex.messaging.ui.imageviewer

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import bundles.BundleReader
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.authorized.chat.ChatComponent
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.paging.DataSource2
import com.yandex.messaging.paging.PagedLoader
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.common.DateFormatter
import gallery.SingleItemDataSource
import javax.inject.Named
import app.timeline.di.MessageBuilder
import app.di.factory.UserNameResolver

@Module
abstract class ImageViewerModule {

    companion object {
        @JvmStatic
        @Provides
        fun provideImageViewerDataSource(
            activity: Activity,
            args: ImageViewerArgs,
            cacheStorage: MessengerCacheStorage,
            userScopeBridge: UserComponentScheduler,
            chatComponentBuilder: ChatComponent.ComponentBuilder,
            dateFormatter: DateFormatter,
            @Named("view_saved_state") savedState: Bundle?,
            messageBuilder: MessageBuilder,
            userNameSyncProvider: UserNameResolver
        ): DataSource2 {
            // The presenter needs chatId, gallery and initial all present. Values saved under
            // state_current_item and state_current_gallery take precedence over args, and each
            // falls back to args on its own.
            return if (args.chatId != null && args.gallery != null && (args.initial != null)) {
                ImageViewerPresenter(
                    activity, args.chatId,
                    savedState?.let { BundleReader.getParcelable(it, "state_current_item", ImageViewerInfo::class.java) } ?: args.initial,
                    savedState?.let { BundleReader.getParcelableArrayList(it, "state_current_gallery", ImageViewerInfo::class.java) } ?: args.gallery,
                    cacheStorage, userScopeBridge, chatComponentBuilder, dateFormatter, args.actions,
                    messageBuilder, args.sender == ImageViewerArgs.Sender.MediaBrowser, userNameSyncProvider
                )
            } else if (args.initial != null) {
                // When chatId or gallery is missing, the source is built from the initial item
                // alone.
                SingleItemDataSource(args.initial)
            } else {
                // Args with no initial item are rejected, and the message includes their string
                // form.
                throw IllegalArgumentException("Invalid arguments passed to imageViewer $args")
            }
        }

        @JvmStatic
        @Provides
        fun providePagedLoader(
            dataSource: DataSource2
        ) = PagedLoader(
            dataSource,
            Handler(Looper.getMainLooper()),
            10, 5
        )

        @JvmStatic
        @Provides
        fun provideDateFormatter(
            activity: Activity
        ): DateFormatter {
            return DateFormatter(activity)
        }

        @JvmStatic
        @Provides
        fun provideImageViewerInfo(
            args: ImageViewerArgs
        ): ImageViewerInfo = args.initial ?: throw IllegalArgumentException("Invalid arguments passed to imageViewer")
    }

    /**
     * Lets a graph that holds only the FragmentActivity satisfy Activity dependencies such as the
     * providers above.
     */
    @Binds
    abstract fun bindActivity(activity: FragmentActivity): Activity
}
