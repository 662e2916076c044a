/*
 * Config that lets every event through as it is: nothing is skipped and the transformer returns
 * events unchanged.
 */
package bridarel

open class DisabledBridarelConfig: BridarelConfig {
    override fun getEventTransformer(): EventTransformer {
        return PassthroughEventTransformer()
    }

    override fun shouldSkip(
        _eventName: BridarelEvent
    ): Boolean {
        return false
    }
}
