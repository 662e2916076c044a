package com.yandex.dsl.views.layouts.constraint

import androidx.constraintlayout.widget.ConstraintLayout

// Copies the layout's current constraints, lets [init] change them and applies the result back.
fun ConstraintLayout.applyConstraints(init: ConstraintSetBuilder.() -> Unit) {
    val builder = ConstraintSetBuilder()
    builder.clone(this)
    builder.apply(init)
    // Runs only after init returns. If init throws, applyTo is never called.
    builder.applyTo(this)
}
