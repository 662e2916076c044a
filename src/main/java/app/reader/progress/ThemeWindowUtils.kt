/*
 * Resolves colors from the theme chosen in reader preferences and applies them to activity and
 * dialog windows: transparent system bars, a themed background and light or dark bar icons. Color
 * lookups go through resolveReaderColor, icon flags through applySystemUiFlags; subscribeClicks
 * turns view clicks into a throttled stream handled on the main thread.
 */
package app.reader.progress

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.R

import app.ui.color.toColorStateList

import com.lanvivan.core.reader.ui.R as ReaderUiResources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.setNavigationBarContrastEnforced
import com.lanvivan.reader.book.ui.widget.toThemeResource

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

fun getAccentColor(context: Context): Int {
    return resolveReaderColor(context, attributeId = R.attr.colorAccent)
}

fun getAccentColorStateList(context: Context): ColorStateList {
    return getAccentColor(context).toColorStateList()
}

/**
 * Reads the attribute from the preferred theme's resource rather than the context's own theme, so
 * colors follow the reader setting; if the attribute is absent the theme's own color is returned.
 */
fun resolveReaderColor(context: Context, @AttrRes attributeId: Int): Int {
    val settingsTheme = ReaderPreferences.theme
    val attributes = context.obtainStyledAttributes(settingsTheme.toThemeResource(), intArrayOf(attributeId))
    @ColorInt val defaultColor = settingsTheme.color

    return attributes.getColor(0, defaultColor).also { attributes.recycle() }
}

fun View.subscribeClicks(action: () -> Unit): Disposable {
    // LATEST keeps only the newest pending click when the consumer lags; the listener replaces any
    // click listener already on the view.
    return Flowable.create<Any>({ emit -> setOnClickListener { emit.onNext(Unit) } }, BackpressureStrategy.LATEST)
        .throttleFirst()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { action.invoke() }
}

fun Activity.applyReaderWindowTheme() {
    window.navigationBarColor = Color.TRANSPARENT
    window.setNavigationBarContrastEnforced(false)
    window.decorView.apply {
        setBackgroundColor(resolveReaderColor(this@applyReaderWindowTheme, ReaderUiResources.attr.readerBgColor))
        systemUiVisibility = systemUiVisibility.applySystemUiFlags(ReaderPreferences.theme.isLight)
    }
}

fun Dialog.applyDialogWindowTheme() {
    window?.navigationBarColor = Color.TRANSPARENT
    window?.statusBarColor = Color.TRANSPARENT
    // The trailing return skips the assignment when the dialog has no window.
    window?.decorView?.systemUiVisibility = window?.decorView?.systemUiVisibility?.applySystemUiFlags(ReaderPreferences.theme.isLight)
        ?: return
}

fun Dialog.applyLightStatusBar() {
    window?.decorView?.systemUiVisibility = window?.decorView?.systemUiVisibility?.applySystemUiFlags(isLight = true) ?: return
}

/**
 * Sets or clears both light bar bits and keeps all other flags, e.g. 0 with isLight gives 0x2000
 * or 0x10 = 0x2010.
 */
private fun Int.applySystemUiFlags(isLight: Boolean): Int {
    val systemUiFlags = if (isLight) {
        this or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        this and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    return if (isLight) {
        systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
        systemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
}
