package activityresult

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I] and produce an
 * output of type [O].
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Creates an intent for the given input.
     *
     * @param context context
     * @param input input
     * @return new intent with predefined input
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * If the caller can determine the contract result without launching an activity,
     * a contract may return a non null [SynchronousResult]. Returns `null` by default.
     *
     * @param context required context to load data
     * @param input input
     * @return synchronous result if any
     */
    open fun getSynchronousResult(
        context: Context, input: I
    ): SynchronousResult<O>? {
        // Returning null means the caller cannot skip launching, so the activity is always started
        // unless a subclass overrides this.
        return null
    }

    /**
     * Converts a result code and result intent to an output.
     *
     * @param resultCode received result code
     * @param intent received result intent
     * @return parsed output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * `SynchronousResult` represents the value returned by [getSynchronousResult].
     *
     * @param T contract parameter
     */
    class SynchronousResult<T>(private val value: T) {

        /**
         * Plain holder; a null value is possible when T is nullable, which is distinct from
         * getSynchronousResult returning null.
         */
        fun getValue(): T {
            return value
        }
    }
}
