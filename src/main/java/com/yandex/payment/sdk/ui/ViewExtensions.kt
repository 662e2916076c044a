/*
 * Small helpers shared by the payment UI: casting the flow to its session host, mapping card input
 * modes to analytics scenarios, showing and hiding the soft keyboard, reading theme attributes
 * with defaults or failures, and reporting view visibility changes once per distinct state.
 */
package com.yandex.payment.sdk.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.payment.sdk.PaymentFlow
import com.yandex.xplat.payment.sdk.Scenario
import payment.PaymentKitSessionHost

fun PaymentFlow.asPaymentApi(): PaymentKitSessionHost =
    this as? PaymentKitSessionHost ?: throw RuntimeException("Incorrect PaymentApi provided")

/**
 * This when is exhaustive, so adding a CardInputMode value requires a new branch here.
 */
fun CardInputMode.toScenario(): Scenario = when (this) {
    CardInputMode.BindOnly -> Scenario.CARD_BIND
    CardInputMode.PayAndBind -> Scenario.NEW_CARD_PAY
}

/**
 * Скрывает клавиатуру.
 */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Возвращает значение атрибута темы или null, если атрибут не задан.
 */
fun Resources.Theme.resolveAttributeValue(attr: Int): TypedValue? {
    val value = TypedValue()
    // resolveRefs is true, so references are followed to the final value; for booleans, any
    // nonzero data counts as true.
    return if (resolveAttribute(attr, value, true)) value else null
}

fun Resources.Theme.resolveBoolean(attr: Int, default: Boolean = false): Boolean {
    val value = resolveAttributeValue(attr)
    return if (value != null) value.data != 0 else default
}

fun Resources.Theme.requireColor(attr: Int): Int {
    val value = resolveAttributeValue(attr)
        ?: throw RuntimeException("Theme does not contains all required colors")
    return value.data
}

fun Resources.Theme.resolveResourceId(attr: Int, default: Int = 0): Int {
    val value = resolveAttributeValue(attr)
    return if (value != null) value.resourceId else default
}

/**
 * Показывает клавиатуру.
 */
fun showKeyboard(view: View) {
    view.requestFocus()
    // Posting defers the keyboard request until after the focus change is processed on the view's
    // message queue.
    view.post {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Публикует изменения видимости view, дедуплицируя их по последней видимости view и parent,
 * сохранённой в tag.
 */
@Suppress("UNCHECKED_CAST")
fun View.visibilityChanged(action: (View) -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener {
        val newVisibility = visibility
        // The parent must be a ViewGroup, or the cast throws.
        val parentVisibility = (parent as ViewGroup).visibility
        // The view's tag stores the last reported pair of visibilities. Any other tag value counts
        // as no history, so the first layout always triggers the action, and the tag is then
        // overwritten.
        val (oldVisibility, oldParentVisibility) = (tag as? Pair<Int?, Int?>) ?: (null to null)
        if (oldVisibility != newVisibility || oldParentVisibility != parentVisibility) {
            tag = newVisibility to parentVisibility
            action(this)
        }
    }
}
