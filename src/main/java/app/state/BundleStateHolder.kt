package app.state

import android.os.Bundle

/**
 * Хранит в памяти состояние в виде Bundle.
 */
public class BundleStateHolder {
    /**
     * Held in memory only, so the value does not survive process death.
     */
    private var bundle: Bundle? = null

    /** Clear bundle from memory */
    public fun clear() {
        bundle = null
    }

    /** Return current bundle state if it exists */
    public fun getBundle(): Bundle? {
        return bundle?.let { it }
    }

    /** Save to memory current state */
    public fun setBundle(state: Bundle) {
        // The bundle is stored by reference; later changes to it by the caller are visible through
        // getBundle().
        bundle = state
    }
}
