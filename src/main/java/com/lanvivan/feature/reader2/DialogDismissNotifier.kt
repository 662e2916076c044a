/*
 * Callback that forwards a dismissal to the held notifier's notifyDismissed.
 */
package com.lanvivan.feature.reader2

import dialogs.DialogStateNotifier

internal class DialogDismissNotifier(private val notifier: DialogStateNotifier) : () -> Unit {
    override fun invoke() {
        notifier.notifyDismissed()
    }
}
