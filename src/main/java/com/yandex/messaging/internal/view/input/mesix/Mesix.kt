package com.yandex.messaging.internal.view.input.mesix

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.yandex.messaging.R
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The chat input's send button. It shows the input's [state] (voice, text, the sending settings, a wait) and
 * hands a click to the listener registered for what a click means now: the shown [Event] if one is set, else
 * the state's class, where a click on the text state submits the text ([State.Submit]). A long click goes to
 * the listener of [Event.LongClick]. A [State.Recording] or [State.Timer] counts its time down once a second.
 */
class Mesix(activity: Activity) : FrameLayout(activity) {

    sealed class State {
        object Voice : State()
        object Text : State()
        object Settings : State()
        object Submit : State()
        class Recording(val duration: Duration) : State()
        class Timer(val duration: Duration) : State()
    }

    sealed class Event {
        object Send : Event()
        object LongClick : Event()
    }

    val clickListeners: MutableMap<KClass<*>, () -> Unit> = HashMap()
    val longClickListeners: MutableMap<KClass<*>, () -> Unit> = HashMap()

    private val icon = ImageView(activity)
    private val timerText = TextView(activity).apply { gravity = Gravity.CENTER }
    private var event: Event? = null
    private var remaining: Duration = Duration.ZERO
    private val tick = object : Runnable {
        override fun run() {
            remaining = (remaining - 1.seconds).coerceAtLeast(Duration.ZERO)
            showRemaining()
            if (remaining > Duration.ZERO) postDelayed(this, TICK_MS)
        }
    }

    /** Setting a state drops a shown event. */
    var state: State = State.Voice
        set(value) {
            field = value
            event = null
            render()
        }

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(timerText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { clickListeners[clickKey()]?.invoke() }
        setOnLongClickListener {
            val listener = longClickListeners[Event.LongClick::class] ?: return@setOnLongClickListener false
            listener()
            true
        }
        render()
    }

    /** Shows [event] over the current state until the state changes. */
    fun setState(event: Event) {
        this.event = event
        render()
    }

    private fun clickKey(): KClass<*> = event?.let { it::class }
        ?: if (state is State.Text) State.Submit::class else state::class

    private fun render() {
        removeCallbacks(tick)
        val current = state
        val wait = when {
            event != null -> null
            current is State.Recording -> current.duration
            current is State.Timer -> current.duration
            else -> null
        }
        if (wait != null) {
            icon.visibility = GONE
            timerText.visibility = VISIBLE
            remaining = wait
            showRemaining()
            if (remaining > Duration.ZERO) postDelayed(tick, TICK_MS)
        } else {
            timerText.visibility = GONE
            icon.visibility = VISIBLE
            icon.setImageResource(
                if (event == null && current is State.Voice) R.drawable.ic_voice_24dp else R.drawable.ic_send_grey
            )
        }
    }

    private fun showRemaining() {
        val total = remaining.inWholeSeconds
        timerText.text = String.format("%d:%02d", total / 60, total % 60)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(tick)
        if (timerText.visibility == VISIBLE && remaining > Duration.ZERO) postDelayed(tick, TICK_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val TICK_MS = 1000L
    }
}
