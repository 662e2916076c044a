/*
 * Lets the environment pick an invite host array for its state. getInviteHost returns the first
 * entry, or null when the array is null or empty.
 */
package messenger.hosts

import com.yandex.messaging.MessengerEnvironment

interface InviteHostsHandler : MessengerEnvironment.StateSource<Array<String>>{
    fun getInviteHost(env: MessengerEnvironment): String? {
        return getInviteHosts(env)?.let {
            if (it.isNullOrEmpty()) null else it
        }?.get(0)
    }

    fun getInviteHosts(env: MessengerEnvironment): Array<String>? {
        return env.handle(this)
    }
}
