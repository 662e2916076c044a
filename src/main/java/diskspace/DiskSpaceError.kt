/*
 * Describes each kind of disk-space upload failure as a singleton that supplies the dialog's title
 * and text resources, an optional button label and the URL that button opens.
 * AskDiskSpaceDialog.showError reads all four for the chosen kind. The companion turns a numeric
 * error code into one of these kinds.
 */
package diskspace

import com.yandex.messaging.R
import upload.MessageAttachments

sealed class DiskSpaceError {
    
    /**
     * A null label makes the dialog hide its action button.
     */
    abstract fun buttonText(info: MessageAttachments): Int?
    abstract fun titleRes(info: MessageAttachments): Int
    abstract fun textRes(info: MessageAttachments): Int
    abstract fun helpUrl(info: MessageAttachments): String
    
    object FullSpaceError : DiskSpaceError() {
        override fun buttonText(info: MessageAttachments): Int? = R.string.ask_disk_space_delete_btn
    
        /**
         * Two or more attachments pick the many-files title; one or none pick the single title.
         */
        override fun titleRes(info: MessageAttachments): Int = when {
            info.attachments.size > 1 -> R.string.ask_disk_space_title_many_files
            else                      -> R.string.ask_disk_space_title
        }
    
        override fun textRes(info: MessageAttachments): Int = R.string.ask_disk_space_text
    
        override fun helpUrl(info: MessageAttachments): String = "https://disk.example"
    }
    
    object OverflowError : DiskSpaceError() {
        override fun buttonText(info: MessageAttachments): Int? = R.string.ask_disk_space_delete_btn
    
        override fun titleRes(info: MessageAttachments): Int = R.string.ask_disk_space_overflow_title
    
        override fun textRes(info: MessageAttachments): Int = R.string.ask_disk_space_overflow_text
    
        override fun helpUrl(info: MessageAttachments): String = "https://disk.example"
    }
    
    object FileSizeError : DiskSpaceError() {
        override fun buttonText(info: MessageAttachments): Int? = R.string.ask_disk_filesize_upgrade_btn
    
        override fun titleRes(info: MessageAttachments): Int = R.string.ask_disk_filesize_title
    
        override fun textRes(info: MessageAttachments): Int = R.string.ask_disk_filesize_text
    
        /**
         * Only this kind opens a different page and uses the upgrade label instead of the delete
         * label.
         */
        override fun helpUrl(info: MessageAttachments): String = "https://help.example/disk/uploading.html"
    }
    
    object UnhandledError : DiskSpaceError() {
        /**
         * Nothing? allows only null, so the dialog hides the button for this kind and does not
         * attach a handler that opens its URL.
         */
        override fun buttonText(info: MessageAttachments): Nothing? = null
    
        override fun titleRes(info: MessageAttachments): Int = R.string.ask_disk_unhandled_error_title
    
        override fun textRes(info: MessageAttachments): Int = R.string.ask_disk_unhandled_error_text
    
        override fun helpUrl(info: MessageAttachments): String = "https://disk.example"
    }
    
    companion object Factory
    {
        // Maps a server error code to its error kind, or null for other codes
        fun forCode(errorCode: Int?) = when {
            // Codes are matched one by one; forCode(4) gives FileSizeError, while forCode(null) or
            // any unlisted code gives null, which the caller must handle.
            errorCode == 3 -> FullSpaceError
            errorCode == 4 -> FileSizeError
            errorCode == 5 -> OverflowError
            errorCode == 6 -> UnhandledError
            else           -> null
        }
    }
}
