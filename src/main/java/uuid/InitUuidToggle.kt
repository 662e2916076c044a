package uuid

import com.lanvivan.utils.test.Enableable
import javax.inject.Inject
import javax.inject.Singleton

/** Whether the application creates its install UUID at start; on unless a test switches it off. */
@Singleton
class InitUuidToggle @Inject constructor() : Enableable {
    private var enabled = true

    override fun getEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
