/*
 * Builds and starts an animated scene change under a plaque's root view. animatePlaque composes
 * one sequential set in three steps: an out step for disappearing tagged views, a middle step that
 * runs three transitions together, and an in step for appearing views. It then hands that set to
 * TransitionManager for sceneRoot. Every factory method is open, so a subclass can replace any
 * single step. Views are matched by their transition-name strings rather than by view references.
 */
package elneto

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Visibility
import androidx.transition.d_2
import app.plaque.PlaqueAnimator
import com.yandex.plus.plaquesdk.plaque.api.models.PlaqueModel
import plaque.transition.MicroWidgetBackgroundTransition
import plaque.transition.OriginVisibilityTransition
import plaque.transition.OverlayPositionHelper
import plaque.transition.WidgetTargetsTransition

internal open class PlaqueTransitions : PlaqueAnimator {

    override fun animatePlaque(
        sceneRoot: ViewGroup,
        duration: Long,
        destinationPlaqueType: PlaqueModel.Type,
        transitionListener: Transition.i_2?,
    ) {
        val transition = createSceneTransition(sceneRoot).w0(duration)
        transitionListener?.let { transition.d(it) }
        TransitionManager.e(sceneRoot)
        // beginDelayedTransition records the current state of sceneRoot, so the caller must make
        // its view changes after this returns for the composed set to animate them.
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }

    open fun createContainerTransition(): Transition {
        // Only a view whose transitionName equals this string gets the background transition.
        return MicroWidgetBackgroundTransition().addTarget("plaque_container_transition_name")
    }

    open fun createNotificationContainerTransition(): Transition {
        // The notification container name is excluded here, yet it is a target of the in and out
        // steps built by createWidgetsTransition.
        return d_2().excludeTarget("plaque_notification_container_transition_name", true)
    }

    open fun createTransitionSet(): TransitionSet {
        // ORDERING_TOGETHER starts the three transitions at once; this set is the middle step of
        // createSceneTransition.
        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .addTransition(createNotificationContainerTransition())
            .addTransition(createWidgetTargetsTransition())
            .addTransition(createContainerTransition())
    }

    open fun createInTransition(sceneRoot: ViewGroup): Transition {
        // Visibility.MODE_IN is the androidx mode constant for appearing views, passed through as
        // the type.
        return createWidgetsTransition(sceneRoot, Visibility.MODE_IN)
    }

    open fun createOutTransition(sceneRoot: ViewGroup): Transition {
        // Visibility.MODE_OUT is the androidx mode constant for disappearing views, passed through
        // as the type.
        return createWidgetsTransition(sceneRoot, Visibility.MODE_OUT)
    }

    open fun createWidgetsTransition(sceneRoot: ViewGroup, type: Int): Transition {
        // The overlay helper is obtained from the same sceneRoot the transition runs on. The
        // twelve names below cover the eight widget names of createWidgetTargetsTransition plus
        // the group and notification views.
        return OriginVisibilityTransition(
            OverlayPositionHelper.Provider.provide(sceneRoot),
            type
        ).apply {
            addTarget("plaque_icon_widget_transition_name")
            addTarget("plaque_text_widget_transition_name")
            addTarget("plaque_button_widget_transition_name")
            addTarget("plaque_balance_widget_balance_transition_name")
            addTarget("plaque_balance_widget_title_transition_name")
            addTarget("plaque_balance_widget_subtitle_transition_name")
            addTarget("plaque_switch_widget_toggle_transition_name")
            addTarget("plaque_switch_widget_text_transition_name")
            addTarget("plaque_group_widget_transition_name")
            addTarget("plaque_notification_count_transition_name")
            addTarget("plaque_notification_icon_transition_name")
            addTarget("plaque_notification_container_transition_name")
        }
    }

    open fun createSceneTransition(sceneRoot: ViewGroup): TransitionSet {
        // ORDERING_SEQUENTIAL runs the steps in the order they are added, so views that leave are
        // gone before containers and widgets move, and new views enter last.
        return TransitionSet()
            .addTransition(createOutTransition(sceneRoot))
            .addTransition(createTransitionSet())
            .addTransition(createInTransition(sceneRoot))
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
    }

    open fun createWidgetTargetsTransition(): Transition {
        // The same first eight names as createWidgetsTransition; the group and notification names
        // are not targeted here.
        return WidgetTargetsTransition()
            .addTarget("plaque_icon_widget_transition_name")
            .addTarget("plaque_text_widget_transition_name")
            .addTarget("plaque_button_widget_transition_name")
            .addTarget("plaque_balance_widget_balance_transition_name")
            .addTarget("plaque_balance_widget_title_transition_name")
            .addTarget("plaque_balance_widget_subtitle_transition_name")
            .addTarget("plaque_switch_widget_toggle_transition_name")
            .addTarget("plaque_switch_widget_text_transition_name")
    }
}
