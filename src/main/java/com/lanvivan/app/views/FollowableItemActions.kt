/*
 * Declares follow and unfollow callbacks and adapts them to a SelectionCallback, where selecting
 * an item follows it and deselecting unfollows it.
 */
package com.lanvivan.app.views

import android.view.View

interface FollowableItemActions {
  fun onFollow(item: Any?,
               view: View,
               position: Int,
               groupPosition: Int)

  fun onUnfollow(item: Any?,
                 view: View,
                 position: Int,
                 groupPosition: Int)

  /**
   * The item is untyped Any? and passed through as is; groupPosition is invoked on each event, so
   * it gives the value current at that moment.
   */
  fun toFollowableItemListener(view: View,
                               position: Int = 0,
                               groupPosition: () -> Int = ZeroProviders.getZeroIntProvider()
  ) : SelectionCallback {
    return object : SelectionCallback {
      override fun onDeselected(item: Any?) {
        onUnfollow(item, view, position, groupPosition())
      }

      override fun onSelected(item: Any?) {
        onFollow(item, view, position, groupPosition())
      }
    }
  }
}
