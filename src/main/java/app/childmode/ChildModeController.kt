/*
 * Keeps the child-mode PIN, age limit and on/off flag in the shared Preferences object. Each one
 * can be read once, or observed as a flow that emits the stored value when collected and again
 * after every write to that preference. Setters write straight through, so collectors of the
 * matching flow see each change. Toggling also reports the new state to analytics. The age is
 * stored as a plain Int and becomes an AgeRestriction only when it is read.
 */
package app.childmode

import app.childmode.analytics.ChildAnalyticsHelper
import app.childmode.repository.ChildModeRepository
import com.lanvivan.core.model.AgeRestriction
import com.lanvivan.core.storage.preferences.base.Preferences
import javax.inject.Inject
import kotlin.reflect.KProperty0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class ChildModeController @Inject constructor(
    private val childAnalyticsHelper: ChildAnalyticsHelper
) : ChildModeRepository {

    /**
     * Resets the PIN and age but not the active flag, so isChildModeConfigured turns false while
     * isChildModeActive keeps its last value.
     */
    override fun clear() {
        Preferences.childModeAgeRestriction = null
        Preferences.childModePin = null
    }

    override fun observePin(): Flow<String?> {
        return with(Preferences) { Preferences::childModePin.observePref() }
    }

    override fun getPin(): String? {
        return Preferences.childModePin
    }

    override fun observeAgeRestriction(): Flow<AgeRestriction?> {
        // The stored Int is mapped on each emission, so a negative or missing age reaches
        // collectors as null.
        return with(Preferences) { Preferences::childModeAgeRestriction.observePref() }.map(::createAgeRestriction)
    }

    override fun observeActive(): Flow<Boolean> {
        return with(Preferences) { Preferences::childModeActive.observePref() }
    }

    override fun isChildModeConfigured(): Boolean {
        return Preferences.childModePin != null && Preferences.childModeAgeRestriction != null
    }

    override fun getAgeRestriction(): AgeRestriction? = createAgeRestriction(Preferences.childModeAgeRestriction)

    override fun toggleChildMode() {
        // The flag is read, flipped and written back, so analytics gets the state after the
        // toggle: true when child mode was just turned on.
        val active = !Preferences.childModeActive
        Preferences.childModeActive = active
        childAnalyticsHelper.trackDalteTiaToggle(active)
    }

    override fun setPin(pin: String) {
        Preferences.childModePin = pin
    }

    override fun setAgeRestriction(age: Int) {
        Preferences.childModeAgeRestriction = age
    }

    override fun isChildModeActive(): Boolean {
        return Preferences.childModeActive
    }

    /**
     * Null or negative ages give null; 12 gives AgeRestriction("12+", 12) and 0 gives "0+".
     */
    private fun createAgeRestriction(age: Int?): AgeRestriction? {
        return if (age != null && age >= 0) AgeRestriction("$age+", age) else null
    }

}

/** The stored value of this preference now and after each write to it. */
private fun <T> KProperty0<T>.observePref(): Flow<T> = Preferences.observeAnyPrefChanges()
    .filter { it.name == name }
    .map { get() }
    .onStart { emit(get()) }
