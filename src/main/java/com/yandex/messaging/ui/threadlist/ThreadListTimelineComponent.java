/*
 * Describes a component that exposes ChatTimelineDependencies. Its builder takes a ChatRequest as
 * a bound instance that must be set before build().
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.view.timeline.ChatTimelineDependencies;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ThreadListTimelineComponent {

    ChatTimelineDependencies provideTimelineViewModel();

    interface ThreadListTimelineComponentBuilder {

        @BindsInstance
        @NotNull ThreadListTimelineComponentBuilder request(@NotNull ChatRequest request);

         ThreadListTimelineComponent build();
    }
}
