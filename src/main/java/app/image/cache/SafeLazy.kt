package app.image.cache

/**
 * Потокобезопасно вычисляет значение при первом вызове [get] из переданного аргумента
 * и затем всегда возвращает сохранённое значение.
 */
class SafeLazy<P, T>(private var current: ((P) -> T)?) {
    /**
     * Starts as the sentinel rather than null, so a computed value of null still counts as
     * initialized and is not recomputed.
     */
    @Volatile
    private var holder: Any? = UninitializedValue

    fun get(param: P): T {
        if (holder !== UninitializedValue) {
            @Suppress("UNCHECKED_CAST") return holder as T
        }
        synchronized(lock = this) {
            if (holder === UninitializedValue) {
                holder = current!!.invoke(param)
                // Dropping the function after the first call releases whatever it captured; the
                // sentinel check guarantees it is never invoked again.
                current = null
            }
            @Suppress("UNCHECKED_CAST") return holder as T
        }
    }
}

// The sentinel of a value not computed yet.
private object UninitializedValue
