/*
 * Writes a SharingData into a Bundle under keys prefixed with "Sharing." and rebuilds it from one.
 * The action's enum name does two jobs: it is a field of the data, and it is the marker that a
 * bundle holds sharing data at all.
 */
package com.yandex.messaging.ui.sharing

import analytics.NavigationSource
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.ServerMessageRef

/**
 * Puts [SharingData] into a Bundle and reads it back, for the sharing action to travel between
 * screens.
 */
object SharingDataBundles {
    private const val SOURCE = "Sharing.SOURCE"
    private const val ACTION = "Sharing.ACTION"
    private const val TEXTS = "Sharing.TEXTS"
    private const val URIS = "Sharing.URIS"
    private const val CHAT_ID = "Sharing.CHAT_ID"
    private const val MESSAGES = "Sharing.MESSAGES"
    private const val FILE = "Sharing.FILE"
    private const val IMAGE = "Sharing.IMAGE"

    /** Null when the bundle holds no sharing data. */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SharingData? {
        // The action is the only required entry. A name that is no SendAction constant makes
        // valueOf throw IllegalArgumentException. toBundle writes the name, so a round trip always
        // finds a valid one.
        val action = bundle.getString(ACTION) ?: return null
        // Absent lists come back empty, while an absent chat id, file or image comes back null.
        // BundleCompat reads the parcelables with their type on every API level.
        return SharingData(
            source = NavigationSource.resolve(bundle.getString(SOURCE)),
            action = SendAction.valueOf(action),
            texts = bundle.getStringArrayList(TEXTS).orEmpty(),
            uris = BundleCompat.getParcelableArrayList(bundle, URIS, Uri::class.java).orEmpty(),
            chatId = bundle.getString(CHAT_ID),
            messages = BundleCompat.getParcelableArrayList(bundle, MESSAGES, ServerMessageRef::class.java).orEmpty(),
            file = BundleCompat.getParcelable(bundle, FILE, SharingData.SharingFileData::class.java),
            image = BundleCompat.getParcelable(bundle, IMAGE, SharingData.SharingImageData::class.java),
        )
    }

    @JvmStatic
    fun toBundle(data: SharingData): Bundle = Bundle().apply {
        putString(SOURCE, data.source.toSourceKey())
        putString(ACTION, data.action.name)
        // The Bundle put calls take ArrayList, so each list is copied into one.
        putStringArrayList(TEXTS, ArrayList(data.texts))
        putParcelableArrayList(URIS, ArrayList(data.uris))
        putString(CHAT_ID, data.chatId)
        putParcelableArrayList(MESSAGES, ArrayList(data.messages))
        putParcelable(FILE, data.file)
        putParcelable(IMAGE, data.image)
    }
}
