/*
 * Wraps a view model as a no-argument callback that closes its banner each time it is called.
 */
package com.lanvivan.app.bookshelf.overview

import kotlin.jvm.functions.Function0

// Function reference to BookshelfViewModel.closeBanner.
internal class CloseBannerFunction(private val viewModel: BookshelfViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.closeBanner()
    }
}
