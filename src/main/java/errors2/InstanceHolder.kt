/*
 * Exposes one eagerly created shared instance; its private constructor blocks other instances.
 */
package errors2

class InstanceHolder private constructor() {
    companion object {
        private val instance = InstanceHolder()
        fun getInstance(): InstanceHolder {
            return instance
        }
    }
}
