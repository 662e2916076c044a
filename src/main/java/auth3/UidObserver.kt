/*
 * Watches the uid URI from PassportProviderUris and reports each new uid to a listener on the main
 * thread. Setting a non-null listener registers a ContentObserver on a handler from
 * HandlerFactory, only if none is registered yet. Setting null unregisters it and quits that
 * handler's looper. On each change, readUid runs on the observer's handler and the result is
 * posted to the main handler. The class also builds two action intents that share the extras from
 * IntentExtras.
 */
package auth3

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import auto.intent.IntentExtras
import passport.uri.PassportProviderUris
import threading.handler.HandlerFactory

class UidObserver private constructor(
    private val context: Context
) {

    companion object Factory {
        fun create(context: Context): UidObserver {
            return UidObserver(context)
        }
    }

    private val mainHandler: Handler = HandlerFactory.createMainHandler()

    private var contentObserver: ContentObserver? = null

    private var observerHandler: Handler? = null

    var listener: ((Long) -> Unit)? = null
        /**
         * Registration happens before the field is assigned. Replacing one listener with another
         * keeps the existing observer, so no second registration is made.
         */
        @Synchronized set(value) {
            when {
                value == null -> unregisterObserver()
                contentObserver == null -> registerObserver()
            }
            field = value
        }

    fun createPlusIntent(): Intent {
        val intent = Intent("yandex.auto.PLUS")
        IntentExtras.addExtras(intent, context)
        return intent
    }

    fun createAuthIntent(): Intent {
        val intent = Intent("yandex.auto.AUTH")
        IntentExtras.addExtras(intent, context)
        // This flag is needed when the intent is started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    private fun registerObserver() {
        val handler = HandlerFactory.createHandler("AuthSdk")
        observerHandler = handler
        contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                val uid = readUid()
                // The listener is read when the post runs, not when the change arrives. If it is
                // cleared in between, nothing is invoked.
                mainHandler.post {
                    listener?.invoke(uid)
                }
            }
        }
        context.contentResolver.registerContentObserver(
            PassportProviderUris.uidUri,
            false,
            contentObserver!!
        )
    }

    private fun unregisterObserver() {
        contentObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        contentObserver = null
        observerHandler?.looper?.quitSafely()
        observerHandler = null
    }

    /**
     * Returns 0 when the query gives no cursor or an empty cursor, and throws if the uid_id column
     * is absent. The use block closes the cursor on every path.
     */
    fun readUid(): Long {
        context.contentResolver.query(PassportProviderUris.uidUri, null, null, null, null)?.use { cursor ->
            val uidColumnIndex = cursor.getColumnIndexOrThrow("uid_id")
            return if (cursor.moveToFirst()) {
                return cursor.getLong(uidColumnIndex)
            } else {
                0
            }
        }
        return 0
    }
}
