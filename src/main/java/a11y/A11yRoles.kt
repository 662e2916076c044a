/*
 * Each View extension here forwards straight to its aliased app.a11y import, adding nothing.
 */
package a11y

import android.view.View
import app.a11y.setButtonRole as setButtonRoleDescription
import app.a11y.setDescription as setSpokenRoleDescription
import app.a11y.setHeading as setAccessibilityHeading
import app.a11y.setRoleDescription as setNodeClassName

/** The roles of [app.a11y] under the names this package's callers import. */
fun View.setButtonRole() = setButtonRoleDescription()

fun View.setHeading() = setAccessibilityHeading()

/**
 * The description is passed on unchanged.
 */
fun View.setDescription(description: String) = setSpokenRoleDescription(description)

/**
 * A null roleDescription is passed through as is.
 */
fun View.setRoleDescription(roleDescription: String?) = setNodeClassName(roleDescription)
