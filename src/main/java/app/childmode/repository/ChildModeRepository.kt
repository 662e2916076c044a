package app.childmode.repository

import com.lanvivan.core.model.AgeRestriction
import kotlinx.coroutines.flow.Flow

/**
 * The child mode settings: whether it is on, its PIN and its age restriction.
 */
interface ChildModeRepository {

    fun clear()

    fun observePin(): Flow<String?>

    fun getPin(): String?

    fun observeAgeRestriction(): Flow<AgeRestriction?>

    fun observeActive(): Flow<Boolean>

    fun isChildModeConfigured(): Boolean

    fun getAgeRestriction(): AgeRestriction?

    fun toggleChildMode()

    fun setPin(pin: String)

    fun setAgeRestriction(age: Int)

    fun isChildModeActive(): Boolean

    val isChildMode: Boolean
        get() = isChildModeActive()
}
