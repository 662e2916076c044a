package app.logs2

import android.content.Context
import debug.panel.CacheLogsFileManager

/**
 * Writer interface for persisting debug logs.
 */
public fun interface LogWriter {
    /**
     * Writes a log message.
     *
     * @param message Log message to persist
     */
    public fun write(message: String)

    /**
     * Factory for creating LogWriter implementations.
     */
    public companion object LogWriterFactory {
        /**
         * Creates a file-based LogWriter implementation.
         *
         * @param localeProvider Provider for current locale
         * @param context Android context for file access
         * @param filename Base filename for the logs
         * @param fileExtension File extension without the dot
         *
         * @return File-based LogWriter instance
         */
        public fun create(
            localeProvider: LocaleProvider,
            context: Context,
            filename: String,
            fileExtension: String
        ): LogWriter {
            // The "%s" placeholder is kept in the name for the file manager to fill in; for
            // example filename "logs" and extension "txt" give "logs_%s.txt".
            val baseFileName: String = "${filename}_%s.$fileExtension"
            return CacheLogsFileManager(localeProvider, context, baseFileName)
        }
    }
}
