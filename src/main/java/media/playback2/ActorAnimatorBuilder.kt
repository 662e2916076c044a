/*
 * Opens a build DSL whose ActorScope passes each actor it creates to accumulate.
 */
package media.playback2

class ActorAnimatorBuilder : ActorAnimator() {
    fun build(init: ActorScope.() -> Unit) {
        val scope = ActorScope { actor ->
            accumulate(actor = actor)
        }
        scope.init()
    }
}
