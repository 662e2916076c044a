/*
 * Immutable pair of display switches for a timeline row, saying whether to show the avatar and the
 * timestamp. Both are set in the constructor and read through package-private getters.
 */
package com.yandex.messaging.internal.view.timeline;

public class TimelineFlags {
    private final boolean showAvatar;
    private final boolean showTimestamp;

    public TimelineFlags(boolean showAvatar, boolean showTimestamp) {
        this.showAvatar = showAvatar;
        this.showTimestamp = showTimestamp;
    }

    boolean isShowTimestamp() {
        return showTimestamp;
    }

    boolean isShowAvatar() {
        return showAvatar;
    }
}
