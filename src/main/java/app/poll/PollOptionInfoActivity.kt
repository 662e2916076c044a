/*
 * Hosts the poll option screen: it rebuilds PollOptionInfoArguments from saved state or intent
 * extras. Then, for each profile the messaging SDK emits, it builds a poll option component from
 * this activity and those arguments and shows its presenter in a brick slot. The flow is collected
 * in lifecycleScope.
 */
package app.poll

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.yandex.messaging.activity.BaseActivity
import com.yandex.messaging.sdk.MessagingSdk
import debug.Assertions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PollOptionInfoActivity : BaseActivity() {
    private val ui by lazy { BrickSlotContainer(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ui.root)

        // Arguments saved under the arguments class name come first, and the intent extras written
        // by the router are the fallback.
        val args = (
                savedInstanceState?.getBundle(PollOptionInfoArguments::class.java.name)
                    ?: intent.extras
                )?.let { PollOptionInfoArguments(it) }
        Assertions.assertNotNull(args)
        args ?: return

        MessagingSdk
            .initialize(this)
            .profileComponent()
            .profileFlow()
            .onEach { profileComponent ->
                val component = profileComponent
                    .pollOptionInfoBuilder()
                    .activity(this)
                    .pollDependency(args)
                    .build()

                ui.brick.showBrick(component.presenter)
            }
            .launchIn(lifecycleScope)
    }
}
