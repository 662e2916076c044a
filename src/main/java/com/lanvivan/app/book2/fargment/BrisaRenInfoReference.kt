/*
 * Wraps the fragment as a no-argument callback that opens the info dialog.
 */
package com.lanvivan.app.book2.fargment

// Forwards to bookFragment.showBrisaRenInfoDialog().
internal class BrisaRenInfoReference(
    @JvmField val bookFragment: BookFragment
) : Function0<Unit> {
    override fun invoke() {
        bookFragment.showBrisaRenInfoDialog()
    }
}
