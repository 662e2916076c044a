/*
 * Shows a list of topics as tappable Compose bubbles in a dialog-styled activity and returns the
 * one the user picks. A caller builds the launch intent with Builder, which carries the topic list
 * and an optional ViewInfo. Each view state rebuilds the bubble container. Tapping a bubble stores
 * that topic as an OK result and finishes. Tapping the root or the close button finishes without a
 * result. The caller reads the choice back with parseNavigation.
 */
package com.lanvivan.app

import model.Topic
import databinding.DialogTopicsChooserBinding
import com.lanvivan.app.viewmodels.topicschooser.TopicsChooserViewModel
import ui.buttons.topic.TopicMiniButton
import com.lanvivan.architecture.activity.SimpleActivityBase
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.ui.compose.utils.createComposeView
import com.lanvivan.core.ui.utils.appendView
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.onLayout
import com.lanvivan.core.ui.utils.setEdgeToEdge
import com.lanvivan.core.ui.utils.setNavigationBarContrast
import com.lanvivan.core.ui.utils.show
import com.lanvivan.utils.ViewInfo
import dagger.hilt.android.AndroidEntryPoint
import animation.animateReveal
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

/**
 * Topics selection as a lightweight dialog activity.
 */
@AndroidEntryPoint
class TopicsChooserDialog : SimpleActivityBase<TopicsChooserViewModel.ViewState, TopicsChooserViewModel.ViewEvent, TopicsChooserViewModel>() {

    private val binding by viewBinding(DialogTopicsChooserBinding::inflate)

    override val viewModel by viewModels<TopicsChooserViewModel>()

    override fun isMiniPanelEnabled(): Boolean = false

    /**
     * Set in onCreate before the layout callback reads centerX and centerY for the reveal.
     */
    private lateinit var viewInfo: ViewInfo

    // ── State rendering ─────────────────────────────────────────────

    override fun renderViewState(viewState: TopicsChooserViewModel.ViewState) {
        // Clearing first makes each render replace the bubbles, so repeated states with three
        // topics leave three bubbles, not six.
        binding.topicsContainer.apply {
            removeAllViews()
            viewState.navigation.forEach { topic ->
                appendView(createBubbleView(topic))
            }
        }
    }

    override fun handleEvent(event: TopicsChooserViewModel.ViewEvent) {
        // Nu sunt evenimente pentru acest ecran momentan.
    }

    // ── Lifecycle ───────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the launcher passed no ViewInfo, the reveal is centred on the dialog's own root.
        viewInfo = intent.getParcelableExtra<ViewInfo>(KEY_VIEW_INFO) ?: ViewInfo.fromView(binding.root)

        disableTransitionAnimation()

        // The root stays hidden until its first layout, so the reveal starts only once the root
        // has been laid out.
        binding.root.apply {
            hide()
            onLayout {
                show()
                animateReveal(
                    true,
                    viewInfo.centerX,
                    viewInfo.centerY,
                )
            }
        }

        // Close on tap outside or on close button
        binding.root.setOnClickListener { finish() }
        binding.closeButton.setOnClickListener { finish() }

        configureWindow()
    }

    override fun finish() {
        // The window is only closed from the hide callback, so the activity finishes after the
        // root is hidden; every close path (outside tap, close button, bubble tap) goes through
        // here.
        // Hidden without animation: the hide's callback runs at once.
        run {
            // super.finish() runs before disableTransitionAnimation so the override applies to the
            // closing transition.
            binding.root.hide()
            super.finish()
            disableTransitionAnimation()
        }
    }

    // ── Compose bubble composable ───────────────────────────────────

    private fun createBubbleView(topic: Topic): View = createComposeView(this) {
        // Each bubble owns its topic, so a tap returns exactly that topic through
        // setResultAndFinish.
        TopicMiniButton(
            title = topic.title,
            onClick = { setResultAndFinish(topic) },
            modifier = Modifier.padding(4.dp),
        )
    }

    // ── Result ───────────────────────────────────────────────────────

    private fun setResultAndFinish(navigation: Topic) {
        // The chosen topic goes under the same key the Builder used for the input list.
        // parseNavigation reads it from there.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(KEY_NAVIGATION, navigation),
        )
        finish()
    }

    private fun disableTransitionAnimation() {
        // The same animation resource is used for enter and exit. This is called both when opening
        // and when closing.
        overridePendingTransition(R.anim.fadenot_anim, R.anim.fadenot_anim)
    }

    private fun configureWindow() {
        window.apply {
            setEdgeToEdge(false)
            setNavigationBarContrast(false)
        }
    }

    // ── Builder ─────────────────────────────────────────────────────

    class Builder(context: Context) : ActivityIntentBuilder(context) {

        /**
         * Stays null until setTopics is called, and then isValid reports false.
         */
        private var topics: ArrayList<Topic>? = null
        private var viewInfo: ViewInfo? = null

        override fun createIntent(): Intent {
            // An unset topic list or ViewInfo is put as a null extra. onCreate then falls back to
            // the root's own ViewInfo.
            return Intent(context, TopicsChooserDialog::class.java)
                .putExtra(KEY_NAVIGATION, topics)
                .putExtra(KEY_VIEW_INFO, viewInfo)
        }

        /**
         * Both a null list and an empty list make the builder invalid.
         */
        override fun isValid(): Boolean = !topics.isNullOrEmpty()

        fun setTopics(topics: List<Topic>?): Builder {
            // Copies the input into a new ArrayList, so later changes to the caller's list don't
            // reach the intent.
            this.topics = topics?.let { ArrayList(it) }
            return this
        }

        fun setViewInfo(viewInfo: ViewInfo): Builder {
            this.viewInfo = viewInfo
            return this
        }
    }

    companion object {
        private const val KEY_NAVIGATION = "navigation"
        private const val KEY_VIEW_INFO = "view_info"

        /**
         * Returns null when the result has no data, such as after closing via the root or close
         * button, or when the extra isn't a Topic.
         */
        fun parseNavigation(result: ActivityResult): Topic? =
            result.data?.getSerializableExtra(KEY_NAVIGATION) as? Topic
    }
}
