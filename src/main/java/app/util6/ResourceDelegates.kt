/*
 * Builds property delegates that start at null and release the previous holder on every
 * assignment: a Job or Timer is cancelled, an RxJava 2 Disposable is disposed, and an RxJava 1
 * Subscription is unsubscribed. Setting null therefore releases the current holder. Assigning the
 * same object again also releases it, because afterChange runs on every set. The new value is
 * never touched.
 */
package app.util6

import io.reactivex.disposables.Disposable
import java.util.Timer
import kotlinx.coroutines.Job
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import rx.Subscription

fun <T : Job> cancellableDelegate(): ReadWriteProperty<Any?, T?> =
        object : ObservableProperty<T?>(null) {
            // let { } turns the nullable result of cancel into Unit, so the override matches
            // afterChange's return type.
            override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) =
                    oldValue?.cancel().let { }
        }

/**
 * Behaves like cancellableDelegate with T fixed to Job.
 */
fun closableDelegate(): ReadWriteProperty<Any?, Job?> =
        object : ObservableProperty<Job?>(null) {
            override fun afterChange(property: KProperty<*>, oldValue: Job?, newValue: Job?) =
                    oldValue?.cancel().let { }
        }

fun timerDelegate(): ReadWriteProperty<Any?, Timer?> =
        object : ObservableProperty<Timer?>(null) {
            override fun afterChange(property: KProperty<*>, oldValue: Timer?, newValue: Timer?) =
                    oldValue?.cancel().let {}
        }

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
