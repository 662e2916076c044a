/*
 * Adds the thread list's timeline bindings: fixed TimelineFlags, a named edit_message slot, and a
 * TimelineViewHolderFactory that builds holders through the injected component builder.
 */
package com.yandex.messaging.ui.threadlist

import com.yandex.messaging.internal.view.timeline.TimelineFlags
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderComponent
import com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory
import dagger.Provides
import javax.inject.Named
import mentions.MentionsSuggestBrick

class ThreadListModule {

    @Provides
    fun provideTimelineFlags(): TimelineFlags {
        return TimelineFlags(false, false)
    }

    @Provides
    @Named("edit_message")
    fun provideEditMessageBrick(): MentionsSuggestBrick {
        TODO("Remove this dependency")
    }

    /**
     * The injected builder goes to BuilderTimelineViewFactory, which reuses it to build a new
     * component for every holder it creates.
     */
    @Provides
    fun provideTimelineViewHolderFactory(builder: TimelineViewHolderComponent.Builder): TimelineViewHolderFactory {
        return BuilderTimelineViewFactory(builder)
    }
}
