/*
 * Gives callers list, string, boolean and subscription helpers under the extension names they use;
 * each passes straight to an app.util6 function, or to CompositeSubscription.add.
 */
package extensions

import app.util6.toIndexOrNull as indexOrNull
import app.util6.withReplacedAt as listWithReplacedAt
import app.util6.withInsertedAt as listWithInsertedAt
import app.util6.withoutIndex as listWithoutIndex
import app.util6.nullIfBlank as blankToNull
import app.util6.toInt as booleanToInt

// Built once, in app.util6; these names reach the same ones.

fun Int.toIndexOrNull(): Int? = indexOrNull()

fun <T> List<T>.withReplacedAt(index: Int, element: T): List<T> = listWithReplacedAt(index, element)

fun <T> List<T>.insertedAt(index: Int, element: T): List<T> = listWithInsertedAt(index, element)

fun <T> List<T>.removedAt(index: Int): List<T> = listWithoutIndex(index)

/**
 * Same call as withReplacedAt, so both names give the same list for the same arguments.
 */
fun <T> List<T>.replacedAt(index: Int, element: T): List<T> = listWithReplacedAt(index, element)

fun String?.nullIfBlank(): String? = blankToNull()

fun Boolean.toInt(): Int = booleanToInt()

/**
 * Calls the subscription's own add, not app.util6.
 */
fun rx.subscriptions.CompositeSubscription.addSubscription(subscription: rx.Subscription) = add(subscription)
