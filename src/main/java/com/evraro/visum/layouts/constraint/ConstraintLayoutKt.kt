package com.evraro.visum.layouts.constraint

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

fun ConstraintLayout.applyConstraints(
    init: ConstraintSetBuilder.() -> Unit
) {
    // The steps run in a fixed order: ids, clone, the caller's init, then applyTo.
    assignMissingIds()
    ConstraintSetBuilder().apply {
        clone(this@applyConstraints)
        init()
        applyTo(this@applyConstraints)
    }
}

/**
 * Gives each child without an id a generated one (a constraint set needs every child's id); ids
 * already set are kept.
 */
internal fun ConstraintLayout.assignMissingIds() {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child.id == View.NO_ID) {
            child.id = View.generateViewId()
        }
    }
}
