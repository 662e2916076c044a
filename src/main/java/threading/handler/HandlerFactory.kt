package threading.handler

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * Фабрика для создания [android.os.Handler]
 */
object HandlerFactory {

    /**
     * Создать Handler в главном потоке
     */
    @JvmStatic
    fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Создать Handler в новом потоке с кастомным [threadName]
     */
    @JvmStatic
    fun createHandler(threadName: String): Handler {
        // Each call starts a new HandlerThread that is never quit, so every handler keeps its own
        // thread alive.
        val looper: Looper = createLooper(threadName)
        return Handler(looper)
    }

    /**
     * Создать Looper в новом потоке с кастомным [threadName]
     */
    @JvmStatic
    fun createLooper(threadName: String): Looper {
        // start() must run before looper is read; HandlerThread.getLooper blocks until the thread
        // has prepared its Looper.
        val handlerThread: HandlerThread = HandlerThread(threadName).apply {
            start()
        }
        return handlerThread.looper
    }
}
