/*
 * Base RecyclerView holder for timeline rows. It carries a status value, padding and footer
 * padding, and a bounds rect that code in this package can fill. A row cannot be swiped unless a
 * subclass overrides isSwipeable, and setState and setPadding are final.
 */
package com.yandex.messaging.internal.view.timeline;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TimelineViewHolder extends RecyclerView.ViewHolder {
    public StatusValue state = StatusValue.empty();
    public MessagePosition padding = MessagePosition.latest();
    public MessagePosition footerPadding = MessagePosition.latest();
    final Rect bounds = new Rect();

    TimelineViewHolder(View view) {
        super(view);
    }

    public boolean isSwipeable() {
        return false;
    }

    public final void setState(StatusValue state) {
        this.state = state;
    }

    final void setPadding(MessagePosition padding) {
        this.padding = padding;
    }
}
