package com.yandex.messaging.views

import android.graphics.drawable.Drawable

// Written from its caller (AuthorBadgeDecoration): a Drawable.Callback whose methods do nothing;
// callers override only what they need.
open class DrawableCallbackBase : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) = Unit

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = Unit

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = Unit
}
