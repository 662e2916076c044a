package com.evraro.visum.layouts.constraint

import androidx.constraintlayout.widget.ConstraintLayout

fun ConstraintLayout.applyConstraints(
    init: ConstraintSetBuilder.() -> Unit
) {
    // The steps run in a fixed order: prepare, p, the caller's init, then i.
    AccountUpgradeReporter.prepare(this)
    ConstraintSetBuilder().apply {
        p(this@applyConstraints)
        init()
        i(this@applyConstraints)
    }
}
