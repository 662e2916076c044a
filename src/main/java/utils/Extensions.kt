package utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import java.util.Calendar
import kotlin.properties.ReadWriteProperty
import app.util6.withoutIndex as listWithoutIndex

// Built once, in app.util6 where it has them; these names reach the same ones.

/** Marks a branch the code never takes; reaching it is a fault of the program. */
fun unreachable(): Nothing = app.util6.unreachable()

/** The current calendar year. */
fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

/** The list without the element at [index]. */
fun <T> List<T>.withoutIndex(index: Int): List<T> = listWithoutIndex(index)

/** A job property that cancels the job it held when a new one is set. */
fun closableDelegate(): ReadWriteProperty<Any?, Job?> = app.util6.closableDelegate()

/** Keeps this subscription in [composite], so it ends when the composite is cleared. */
fun Subscription.addTo(composite: CompositeSubscription) = composite.add(this)

fun Disposable.addTo(composite: CompositeDisposable) = composite.add(this)

fun CompositeSubscription.addTo(subscription: Subscription) = add(subscription)
