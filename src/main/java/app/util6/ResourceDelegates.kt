package app.util6

import LN.T_2
import LN.z0_2
import io.reactivex.disposables.Disposable
import java.util.Timer
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import rx.Subscription

/**
 * Each assignment releases the value being replaced, never the new one; assigning the same
 * instance again still releases it, and assigning null releases the old value and keeps nothing.
 */
fun cancellableDelegate(): ReadWriteProperty<Any?, T_2?> =
        object : ObservableProperty<T_2?>(null) {
            // The trailing let discards the call's result so the override returns Unit.
            override fun afterChange(property: KProperty<*>, oldValue: T_2?, newValue: T_2?) =
                    oldValue?.let { z0_2.a_2.a(it, null, 1, null) }.let { }
        }

fun closableDelegate(): ReadWriteProperty<Any?, z0_2?> =
        object : ObservableProperty<z0_2?>(null) {
            override fun afterChange(property: KProperty<*>, oldValue: z0_2?, newValue: z0_2?) =
                    oldValue?.let { z0_2.a_2.a(it, null, 1, null) }.let { }
        }

/**
 * The previous timer is cancelled on every assignment, so only the latest one can still fire.
 */
fun timerDelegate(): ReadWriteProperty<Any?, Timer?> =
        object : ObservableProperty<Timer?>(null) {
            override fun afterChange(property: KProperty<*>, oldValue: Timer?, newValue: Timer?) =
                    oldValue?.cancel().let {}
        }

/**
 * Only the replaced disposable is disposed; the last one assigned stays active until null or
 * another value is assigned.
 */
fun disposableDelegate(): ReadWriteProperty<Any?, Disposable?> =
        object : ObservableProperty<Disposable?>(null) {
            override fun afterChange(property: KProperty<*>, oldValue: Disposable?, newValue: Disposable?) =
                    oldValue?.dispose().let { }
        }

fun subscriptionDelegate(): ReadWriteProperty<Any?, Subscription?> =
        object : ObservableProperty<Subscription?>(null) {
            override fun afterChange(property: KProperty<*>, oldValue: Subscription?, newValue: Subscription?) =
                    oldValue?.unsubscribe().let { }
        }
