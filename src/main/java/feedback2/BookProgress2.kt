/*
 * Reading progress is either empty, a start-to-end integer span, or a Cfi value.
 */
package feedback2

import com.lanvivan.feature.cfi.Cfi

internal sealed class BookProgress2 {

    object Empty : BookProgress2()

    class Span(val start: Int, val end: Int) : BookProgress2()

    class WithCfi(val cfi: Cfi) : BookProgress2()
}
