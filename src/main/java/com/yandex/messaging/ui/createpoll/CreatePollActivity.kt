/*
 * Hosts the poll-creation screen: it sets the lazily built view as content, then collects the
 * profile flow for as long as the activity lifecycle lasts. Each profile that arrives passes
 * through PollButtonStateFlow into PollDraftCollector, which builds a poll component from the
 * intent arguments and this activity and shows its state in the view's slot. After each profile is
 * handled, one Unit goes downstream.
 */
package com.yandex.messaging.ui.createpoll

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.sdk.MessagingSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import app.navigation3.ArgumentsBase

internal class CreatePollActivity : BaseActivity() {

    /**
     * The arguments are decoded from the intent extras again on every read. It throws if the
     * intent has no extras, or if the extras decode to a different arguments type.
     */
    private val args: CreatePollArguments
        get() = ArgumentsBase.fromBundle(requireNotNull(intent.extras)) as CreatePollArguments

    /**
     * The view is only built when ui is first read, which happens in onCreate through
     * setContentView.
     */
    private val uiLazy = lazy { PollBrickView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ui.root)

        // launchIn ties collection to lifecycleScope, so it stops when the activity is destroyed.
        MessagingSdk
            .initialize(this)
            .profileComponent().profileFlow()
            .run { PollButtonStateFlow(this, this@CreatePollActivity) }
            .launchIn(lifecycleScope)
    }

    internal class PollButtonStateFlow(
        private val upstream: Flow<ProfileComponent>,
        private val activity: CreatePollActivity
    ) : Flow<Unit> {
        /**
         * Nothing runs until this flow is collected, and collecting it subscribes to the profile
         * flow.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(PollDraftCollector(collector, activity))
        }

        // Builds the poll component for every emitted profile and puts it into the slot.
        private class PollDraftCollector(
            private val collector: FlowCollector<Unit>,
            private val activity: CreatePollActivity
        ) : FlowCollector<ProfileComponent> {
            override suspend fun emit(value: ProfileComponent) {
                value
                    .pollComponentBuilder()
                    .arguments(activity.args)
                    .activity(activity)
                    .build()
                    .run { activity.ui.getSlot().showBrick(this.pollState) }
                // Unit is emitted only after the brick is shown, so downstream sees exactly one
                // signal for each profile handled.
                collector.emit(Unit)
            }
        }
    }

    private val ui: PollBrickView
        get() = uiLazy.value
}
