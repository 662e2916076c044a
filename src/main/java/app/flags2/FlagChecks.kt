/*
 * True only when value equals true; null, false or non-Boolean values give false.
 */
package app.flags2

val ValueHolder.isEnabled get() = this.value == true
