/*
 * Decides whether a file attachment in a chat may be opened, using an experiment switch, the
 * chat's Read right and three per-file capability checks. canOpenAttachment applies these gates in
 * order: a disabled experiment or a known rights state without Read returns false at once. After
 * that the file is accepted if it is cached, if the video player supports it, or if the doc viewer
 * supports it, stopping at the first true. A null fileViewData or fileId gives false.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.authorized.CachedFileChecker
import com.yandex.messaging.internal.view.timeline.FileViewData
import config.ExperimentConfig
import experiments.isAttachmentOpeningEnabled
import javax.inject.Inject
import app.attachments3.FileSupportChecker

class AttachmentAccessChecker @Inject constructor(
    private val mediaViewerManager: FileSupportChecker,
    private val fileCachingChecker: CachedFileChecker,
    private val experimentConfig: ExperimentConfig,
) {

    /**
     * Gives false when the extension, chatInfo or fileSource is null; the takeIf guard is what
     * keeps the later !! from throwing. Otherwise it asks whether the doc viewer supports this
     * extension from that source.
     */
    private fun isViewerReady(chatInfo: ChatInfo?, fileViewData: FileViewData): Boolean {
        return fileViewData.fileExtension
            ?.takeIf { chatInfo != null && fileViewData.fileSource != null }
            ?.let { mediaViewerManager.isDocViewerSupported(chatInfo!!, it, fileViewData.fileSource!!) }
            ?: false
    }

    /**
     * Uses the same null guard, but the answer comes from isVideoPlayerSupported, not from any
     * download check.
     */
    private fun isDownloadable(chatInfo: ChatInfo?, fileViewData: FileViewData): Boolean {
        return fileViewData.fileExtension
            ?.takeIf { chatInfo != null && fileViewData.fileSource != null }
            ?.let { mediaViewerManager.isVideoPlayerSupported(chatInfo!!, it, fileViewData.fileSource!!) }
            ?: false
    }

    private fun isFileCached(fileId: String): Boolean = fileCachingChecker.isFileCached(fileId)

    /**
     * Returns either `true` iff
     * specified attachment can be opened in current [chatInfo];
     * `false` otherwise.
     */
    fun canOpenAttachment(chatInfo: ChatInfo?, fileViewData: FileViewData?): Boolean {
        if (isAttachmentOpeningEnabled(experimentConfig).not()) return false

        // A null chatInfo skips the rights gate entirely. A null rights state also passes, so only
        // a known state lacking Read blocks opening.
        chatInfo?.let {
            val chatRights = it.toUnreadCounterState()
            if (chatRights != null && chatRights.has(ChatRightsFlag.Read).not()) return false
        }

        // The cache check runs first and needs no chatInfo, so a cached file opens even with a
        // null chatInfo. The two capability checks return false in that case.
        return fileViewData?.fileId?.let { fileId ->
            isFileCached(fileId)
                    || isDownloadable(chatInfo, fileViewData)
                    || isViewerReady(chatInfo, fileViewData)
        } ?: false
    }
}
