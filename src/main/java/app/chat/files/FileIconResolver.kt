package app.chat.files

import com.yandex.messaging.R
import javax.inject.Inject

/**
 * The icon a file message shows, by the file's extension. Written from its callers (the pinned
 * message strip, the file and voice message holders, the files browser) with only the members they
 * call: an extension with no icon of its own gives null, and the caller falls back to the blank icon.
 */
class FileIconResolver @Inject constructor() {

    fun getIconForExtension(extension: String?): Int? =
        if (extension != null && extension.lowercase() in AUDIO_EXTENSIONS) AUDIO_ICON else null

    companion object {
        @JvmField
        val AUDIO_ICON: Int = R.drawable.msg_ic_file_audio

        private val AUDIO_EXTENSIONS = setOf("mp3", "m4a", "ogg", "opus", "wav", "aac", "flac")

        @JvmStatic
        fun getBlankIconRes(): Int = R.drawable.msg_ic_file_blank
    }
}
