/*
 * Acts as a Profile before the real one is known: state follows whichever profile is current, and
 * subscriptions made earlier are held as empty disposables and connected when setProfile runs.
 */
package profile2

import app.profile.Profile
import app.subscription.SubscriptionOptionsOpener
import com.yandex.quark.utils.AssignableDisposable
import com.yandex.quark.utils.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

internal class ProfileHolder: Profile {
    private val profileState = MutableStateFlow<Profile?>(null)
    private val subscriptions = mutableMapOf<SubscriptionOptionsOpener, AssignableDisposable>()

    /**
     * Emits nothing until a profile is set; flatMapLatest switches to the newest profile's state
     * and drops the previous one.
     */
    override val state = profileState
        .filterNotNull()
        .flatMapLatest { it.state }

    @Synchronized
    override fun subscribe(aliceProSubscriptionOptionsOpener: SubscriptionOptionsOpener): Disposable {
        val profile = profileState.value
        return if (profile != null) {
            profile.subscribe(aliceProSubscriptionOptionsOpener)
        } else {
            val disposable = AssignableDisposable()
            subscriptions[aliceProSubscriptionOptionsOpener] = disposable
            disposable
        }
    }

    @Synchronized
    fun setProfile(profile: Profile) {
        profileState.update { profile }
        subscriptions.forEach { (opener, disposable) ->
            disposable.assign(profile.subscribe(opener))
        }
        // Once this map is drained, later subscriptions go straight to the current profile.
        subscriptions.clear()
    }
}
