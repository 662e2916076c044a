package colors

import app.support.parseColorOrNull as parseColor

/** The colour the string spells (#RRGGBB, #RRGGBBAA or a colour name), null if none ([app.support.parseColorOrNull]). */
fun String.parseColorOrNull(): Int? = parseColor()
