/*
 * Pairs a message's reactions, which may be null, with a version number.
 */
package app.di.timeline

import com.yandex.messaging.internal.entities.MessageReactions

data class VersionedReactions(val version:Long, val reactions:MessageReactions?){
}
