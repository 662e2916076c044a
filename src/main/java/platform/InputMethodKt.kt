package platform

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * The system's input method service, through which the soft keyboard is shown and hidden.
 */
fun Context.getInputMethodManager(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
