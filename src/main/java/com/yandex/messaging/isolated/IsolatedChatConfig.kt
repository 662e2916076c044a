/*
 * Holds the display and behavior switches for an isolated chat screen and carries them across
 * Parcel boundaries. writeToParcel and ChatConfigCreator must agree field by field. Booleans
 * travel as ints, the gesture config as a nested Parcelable, and the optional translator config
 * behind an int presence marker. A new field has to be added at the same position in both.
 */
package com.yandex.messaging.isolated

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.sdk.MessengerTimelineGestureConfig

class IsolatedChatConfig(
    val showEmojiButton: Boolean = true,
    val showInput: Boolean = true,
    val showAttachmentButton: Boolean = true,
    val showScrollToBottomFab: Boolean = true,
    val timelineGestureConfig: MessengerTimelineGestureConfig = MessengerTimelineGestureConfig.AllEnabledConfig,
    val fadingEdgeEnabled: Boolean = false,
    val fadingEdgeLength: Int = 0,
    val allowMakeStarredMessages: Boolean = true,
    val allowSilentMessages: Boolean = false,
    val showMetadataPanel: Boolean = true,
    val translatorConfig: IsolatedTranslatorConfig? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the wire format. createFromParcel reads in exactly this sequence, so
     * reordering either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showEmojiButton) 1 else 0)
        dest.writeInt(if (showInput) 1 else 0)
        dest.writeInt(if (showAttachmentButton) 1 else 0)
        dest.writeInt(if (showScrollToBottomFab) 1 else 0)
        dest.writeParcelable(timelineGestureConfig, flags)
        dest.writeInt(if (fadingEdgeEnabled) 1 else 0)
        dest.writeInt(fadingEdgeLength)
        dest.writeInt(if (allowMakeStarredMessages) 1 else 0)
        dest.writeInt(if (allowSilentMessages) 1 else 0)
        dest.writeInt(if (showMetadataPanel) 1 else 0)
        // A leading 0 or 1 marks whether translator data follows. For example, null writes only 0,
        // and the reader then skips the nested creator.
        if (translatorConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            translatorConfig.writeToParcel(dest, flags)
        }
    }

    class ChatConfigCreator : Parcelable.Creator<IsolatedChatConfig> {
        override fun createFromParcel(source: Parcel): IsolatedChatConfig {
            // Any nonzero int reads back as true. The gesture config is required, so a null in the
            // parcel throws at the non-null assertion.
            val chatConfig = IsolatedChatConfig(
                showEmojiButton = source.readInt() != 0,
                showInput = source.readInt() != 0,
                showAttachmentButton = source.readInt() != 0,
                showScrollToBottomFab = source.readInt() != 0,
                timelineGestureConfig = source.readParcelable(IsolatedChatConfig::class.java.classLoader)!!,
                fadingEdgeEnabled = source.readInt() != 0,
                fadingEdgeLength = source.readInt(),
                allowMakeStarredMessages = source.readInt() != 0,
                allowSilentMessages = source.readInt() != 0,
                showMetadataPanel = source.readInt() != 0,
                if (source.readInt() == 0) {
                    null
                } else {
                    // Delegates to the translator creator, which reads its string and list
                    // directly after the marker.
                    IsolatedTranslatorConfig.CREATOR.createFromParcel(source)
                }
            )
            return chatConfig
        }

        override fun newArray(size: Int): Array<IsolatedChatConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IsolatedChatConfig> = ChatConfigCreator()
    }
}
