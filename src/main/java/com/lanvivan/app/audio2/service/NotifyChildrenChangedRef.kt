/*
 * Wraps an Audio2Service as a (String) -> Unit function that forwards each parent id to
 * notifyChildrenChanged.
 */
package com.lanvivan.app.audio2.service

internal class NotifyChildrenChangedRef(
    private val service: Audio2Service,
) : (String) -> Unit {
    override fun invoke(parentId: String) = notifyChildrenChanged(parentId)
    
    fun notifyChildrenChanged(parentId: String) {
        service.notifyChildrenChanged(parentId)
    }
}
