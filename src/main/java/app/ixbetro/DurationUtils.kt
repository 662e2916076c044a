/*
 * Duration comes from the b of the first c entry, or -1 when c is empty.
 */
package app.ixbetro

import com.yandex.div2.k4_2

val k4_2.b_2.unknownDuration: Long
get() = -1

val k4_2.duration: Long
get() = if(c.isEmpty()) {
    k4_2.j.unknownDuration
} else {
    c[0].b
}
