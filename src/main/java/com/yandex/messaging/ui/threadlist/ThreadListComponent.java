/*
 * Describes a component that exposes a ThreadListBrick2 and a builder for
 * ThreadListTimelineComponent. Its own builder takes a Fragment and ThreadListArguments as bound
 * instances before build().
 */
package com.yandex.messaging.ui.threadlist;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ThreadListComponent {

    ThreadListBrick2 provideThreadListPresenter();

    /**
     * Returns a builder rather than a component, so the caller supplies a ChatRequest and builds
     * each timeline component itself.
     */
    com.yandex.messaging.ui.threadlist.ThreadListTimelineComponent.ThreadListTimelineComponentBuilder provideTimelineBuilder();

    interface ThreadListComponentBuilder {

        @BindsInstance
        @NotNull ThreadListComponentBuilder fragment(@NotNull Fragment fragment);

        @BindsInstance
        @NotNull ThreadListComponentBuilder uiState(@NotNull ThreadListArguments uiState);

         ThreadListComponent build();
    }
}
