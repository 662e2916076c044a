/*
 * Hosts a lazily loaded brick inside a fragment's view. onCreateView builds a two-slot container
 * and launches a coroutine that awaits the component, restores its saved state, shows it in the
 * content slot, fills the hidden slot when a controller brick is given, and attaches an insets
 * listener. The same deferred component is read synchronously by completedBrick and
 * onSaveInstanceState, which act only once loading has finished. onDestroyView cancels a pending
 * load and resets both slots of the container that was filled.
 */
package app.navigation3

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.bricks.fromContext
import com.yandex.bricks.Brick
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.extension.view.setInsetsListener
import com.yandex.messaging.isolated.AuthBrickContainer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BrickFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
) : BaseMessengerFragment<ArgumentsBase>(activity, activityComponentAsync) {
    /**
     * Coroutine that fills the view; it is cancelled in onDestroyView so a load that finishes late
     * does not touch a destroyed view.
     */
    private var contentJob: Job? = null
    /**
     * Set only after the content slot is shown, so onDestroyView resets slots only for a container
     * that was actually filled.
     */
    private var containerHolder: AuthBrickContainer? = null

    // Started lazily on the first await.
    private val componentDeferred = lifecycleScope.async(
        start = CoroutineStart.LAZY,
    ) {
        loadComponent()
    }

    private var brickController: Brick? = null

    /**
     * Non-blocking read: null while loading is still pending or when the loaded value is not a
     * Brick.
     */
    protected val completedBrick: Brick? get() {
        return if (componentDeferred.isCompleted) componentDeferred.getCompleted() as? Brick else null
    }

    protected open fun getBrickController() = brickController
    protected open fun getContainerSlotId() = R.id.messenger_container_slot
    protected abstract suspend fun loadComponent(): Any?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout {
        // Gives the content slot's view the id chosen by the subclass before anything is shown in
        // it.
        val dualSlotBrick = AuthBrickContainer(hostActivity).apply { contentSlot.getView().id = getContainerSlotId() }
        
        contentJob = lifecycleScope.launch {
            // loadComponent must yield a Brick here; any other value makes this cast throw.
            val component = componentDeferred.await() as Brick
            if (savedInstanceState != null) {
                val stateId = savedInstanceState.getString(KEY_BRICK_ID)
                val state = savedInstanceState.getBundle(KEY_BRICK_STATE)

                // State is restored only when both the id and the bundle written by
                // onSaveInstanceState are present; the id's value itself is not compared.
                if (stateId != null && state != null) {
                    component.onRestoreInstanceState(state)
                }
            }

            dualSlotBrick.contentSlot.showBrick(component)

            getBrickController()?.let {
                dualSlotBrick.hiddenSlot.showBrick(it)
            }

            // If the view is destroyed before this point, the holder stays null and onDestroyView
            // leaves the slots alone.
            containerHolder = dualSlotBrick

            (activityComponent.await() as MessengerActivityComponent)
                .takeIf {
                    // The insets listener is attached only when the activity config says the host
                    // does not handle insets itself.
                    !it.config.isInsetsHandledExternally()
                }?.let {
                    dualSlotBrick.root.setInsetsListener { v, it ->
                        applyInsets(v, it)
                    }
                }
        }

        return dualSlotBrick.root as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentJob?.cancel()
        contentJob = null
        containerHolder?.apply {
            // Both slots receive the brick obtained from the context, replacing the bricks this
            // fragment showed.
            contentSlot.showBrick(obtainBrickController())
            hiddenSlot.showBrick(obtainBrickController())
        }
        containerHolder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A component that is still loading saves nothing, so a recreated fragment shows it
        // without restored state.
        if (componentDeferred.isCompleted) {
            val brickState = Bundle()
            // The brick's class name is stored as its state id.
            val stateId = (componentDeferred.getCompleted() as Brick).also { it.onSaveInstanceState(brickState) }.javaClass.name
            outState.putString(KEY_BRICK_ID, stateId)
            outState.putBundle(KEY_BRICK_STATE, brickState)
        }
    }

    private fun obtainBrickController(): Brick {
        return requireContext().fromContext()
    }

    companion object {
        private const val KEY_BRICK_ID = "KEY_BRICK_ID"
        private const val KEY_BRICK_STATE = "KEY_BRICK_STATE"
    }
}
