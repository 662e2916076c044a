/*
 * Fans log calls out to a set of LogTree outputs. A call like AppLog.debug resolves to the
 * companion LogForest, which forwards it to each tree in its current array. Each tree pops its
 * per-thread tag and checks isLoggable. It then builds the text in prepareLog from the message,
 * format arguments and stack trace, and passes it to its own log(). A tag set through
 * LogForest.tag lives in each tree's ThreadLocal and is consumed by the next log call on that
 * thread.
 */
package app.logging9

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

class AppLog private constructor() {

    /**
     * Throws on any construction, so AppLog is used only through its companion.
     */
    init {
        throw AssertionError()
    }

    /**
     * Subclasses implement log() and may override isLoggable or isPriorityLoggable to filter;
     * every level method funnels into prepareLog.
     */
    abstract class LogTree {

        private val tag = ThreadLocal<String>()

        /**
         * Captures the full printStackTrace output, causes included; flushing makes buffered text
         * reach the StringWriter before it is read.
         */
        private fun stackTraceToString(t: Throwable): String {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            t.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        private fun prepareLog(priority: Int, t: Throwable?, msg: String?, vararg args: Any?) {
            // The tag is popped before the filter check, so it is consumed even when the message
            // is then dropped.
            val tagName = popTag()
            if (!isLoggable(tagName, priority)) return

            // Example: an empty msg with a null t logs nothing, and an empty msg with t logs only
            // the trace; "a=%d" with args [5] and t logs "a=5", a newline, then the trace.
            val message = if (msg.isNullOrEmpty()) {
                if (t == null) {
                    return
                } else {
                    stackTraceToString(t)
                }
            } else {
                // Without args the text is not formatted, so a literal percent sign passes through
                // unchanged.
                val logMessage = if (args.isEmpty()) msg else formatMessage(msg, args)
                if (t != null) {
                    "$logMessage\n${stackTraceToString(t)}"
                } else {
                    logMessage
                }
            }

            log(priority, tagName, message, t)
        }

        /**
         * An argument that does not fit the pattern makes String.format throw out of the log call.
         */
        protected open fun formatMessage(message: String, args: Array<out Any?>): String {
            return String.format(message, *args)
        }

        fun getTag(): ThreadLocal<String> {
            return tag
        }

        /**
         * Reads and clears the current thread's tag so it applies to one log call only.
         */
        open fun popTag(): String? {
            return tag.get()?.also { tag.remove() }
        }

        protected open fun isPriorityLoggable(priority: Int): Boolean {
            return true // стоит ли проводить логирование
        }

        protected open fun isLoggable(tagName: String?, priority: Int): Boolean {
            return isPriorityLoggable(priority)
        }

        protected abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

        open fun debug(message: String?, vararg args: Any?) {
            prepareLog(Log.DEBUG, null, message, *args)
        }

        open fun debug(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.DEBUG, t, message, *args)
        }

        open fun error(message: String?, vararg args: Any?) {
            prepareLog(Log.ERROR, null, message, *args)
        }

        open fun error(t: Throwable?) {
            prepareLog(Log.ERROR, t, null)
        }

        open fun error(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.ERROR, t, message, *args)
        }

        open fun info(message: String?, vararg args: Any?) {
            prepareLog(Log.INFO, null, message, *args)
        }

        open fun info(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.INFO, t, message, *args)
        }

        open fun verbose(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.VERBOSE, t, message, *args)
        }

        open fun warn(message: String?, vararg args: Any?) {
            prepareLog(Log.WARN, null, message, *args)
        }

        open fun warn(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.WARN, t, message, *args)
        }

        open fun wtf(message: String?, vararg args: Any?) {
            prepareLog(Log.ASSERT, null, message, *args)
        }

        open fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
            prepareLog(Log.ASSERT, t, message, *args)
        }
    }

    /**
     * Forwards each level call to every tree in treeArray and does not log itself.
     */
    companion object LogForest : LogTree() {

        private val treeList = mutableListOf<LogTree>()

        @Volatile
        private var treeArray: Array<LogTree> = arrayOf()

        fun getTreeArray(): Array<LogTree> {
            return treeArray
        }

        override fun debug(message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.debug(message, *args) }
        }

        override fun debug(t: Throwable?, message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.debug(t, message, *args) }
        }

        override fun error(message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.error(message, *args) }
        }

        override fun error(t: Throwable?) {
            getTreeArray().forEach { it.error(t) }
        }

        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.error(t, message, *args) }
        }

        override fun info(message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.info(message, *args) }
        }

        override fun info(t: Throwable?, message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.info(t, message, *args) }
        }

        /**
         * All level methods here are overridden to forward to trees, so the forest's own
         * prepareLog never runs and those calls never reach this.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            throw AssertionError()
        }

        override fun verbose(t: Throwable?, message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.verbose(t, message, *args) }
        }

        override fun warn(message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.warn(message, *args) }
        }

        override fun warn(t: Throwable?, message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.warn(t, message, *args) }
        }

        override fun wtf(message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.wtf(message, *args) }
        }

        override fun wtf(t: Throwable?, message: String?, vararg args: Any?) {
            getTreeArray().forEach { it.wtf(t, message, *args) }
        }

        /**
         * Sets the tag on each current tree for the calling thread and returns the forest, so
         * AppLog.tag("Net").debug(...) tags that one call in every tree. If no log call follows,
         * the tag stays until the thread's next one.
         */
        fun tag(tag: String): LogTree {
            for (tree in getTreeArray()) {
                tree.getTag().set(tag)
            }
            return this
        }
    }

}
