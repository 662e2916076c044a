/*
 * Decides whether a chat file attachment can be opened in a document viewer or video player, or
 * shown as a preview. Each check combines the media viewer plugin's availability, the chat's
 * unread-counter state, backend config restrictions for the chat, and a per-source extension list
 * matched case-insensitively. canShowFilePreview passes only if the preview restrictions allow the
 * chat, canOpenFile passes, and the preview config lists the extension.
 */
package app.attachments3

import app.di.module.MessagingPlugin
import app.di.module.PluginController
import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.backendconfig.TranslationRestrictions
import com.yandex.messaging.internal.toUnreadCounterState
import javax.inject.Inject

class FileSupportChecker @Inject constructor(
    private val pluginsController: PluginController,
    private val backendConfigBridge: BackendConfigBridge
) {

    /**
     * Plugin availability is checked once, on first access, and then cached for this instance, so
     * later changes in availability are not seen.
     */
    private val enabled by lazy {
        pluginsController.checkAvailability(MessagingPlugin.MediaViewerPluginType)
    }

    private val isFeatureEnabled get() = enabled

    fun canOpenFile(
        chatInfo: ChatInfo?,
        fileExtension: String?,
        sourceType: Int?
    ): Boolean {
        // Any null argument means the file cannot be opened. No config is read in that case.
        if (chatInfo == null || fileExtension == null || sourceType == null) return false

        return isDocViewerSupported(chatInfo, fileExtension, sourceType)
                || isVideoPlayerSupported(chatInfo, fileExtension, sourceType)
    }

    fun isDocViewerSupported(chatInfo: ChatInfo, fileExtension: String, sourceType: Int): Boolean {
        fun BackendConfig.DocViewerConfig.isFeatureSupported(): Boolean {
            // The config keys sources by the decimal string of sourceType, so 3 looks up "3". A
            // missing source entry or a null extension list gives null, and the == true comparison
            // turns that into false.
            val fileExtensions = supportedFilesBySource[sourceType.toString()]?.extensions
            return TranslationRestrictions.isAllowed(restrictions, chatInfo)
                    && fileExtensions?.any { it.equals(fileExtension, ignoreCase = true) } == true
        }

        // The plugin flag and the chat state are checked before the backend config is read. If
        // either fails, the result is false.
        if (!isFeatureEnabled) return false
        if (!chatInfo.toUnreadCounterState().allowsFileViewer()) return false

        val docViewer = backendConfigBridge.getConfig().docViewer
        return docViewer.isFeatureSupported()
    }

    fun isVideoPlayerSupported(chatInfo: ChatInfo, fileExtension: String, sourceType: Int): Boolean {
        fun BackendConfig.VideoPlayerConfig.isFeatureSupported(): Boolean {
            val fileExtensions = supportedFilesBySource[sourceType.toString()]?.extensions
            return TranslationRestrictions.isAllowed(restrictions, chatInfo)
                    && fileExtensions?.any { it.equals(fileExtension, ignoreCase = true) } == true
        }

        if (!isFeatureEnabled) return false
        if (!chatInfo.toUnreadCounterState().allowsFileViewer()) return false

        val videoPlayer = backendConfigBridge.getConfig().videoPlayer
        return videoPlayer.isFeatureSupported()
    }

    fun canShowFilePreview(
        chatInfo: ChatInfo?,
        fileExtension: String?,
        sourceType: Int?
    ): Boolean {
        // Only the extension list is checked here. Preview restrictions are checked separately
        // before canOpenFile.
        fun BackendConfig.FilePreviewsConfig.isFeatureSupported(): Boolean {
            val fileExtensions = supportedFilesBySource[sourceType.toString()]?.extensions
            return fileExtensions?.any { it.equals(fileExtension, ignoreCase = true) } == true
        }

        if (chatInfo == null || fileExtension == null || sourceType == null) return false

        val filePreviews = backendConfigBridge.getConfig().filePreviews

        if (!TranslationRestrictions.isAllowed(filePreviews.restrictions, chatInfo)) return false

        // Two lists must both match. For example, "PDF" listed under source "1" in both the
        // docViewer and filePreviews configs gives true for source 1, but if only docViewer lists
        // it the result is false.
        return canOpenFile(
            chatInfo = chatInfo,
            fileExtension = fileExtension,
            sourceType = sourceType
        ) && filePreviews.isFeatureSupported()
    }
}
