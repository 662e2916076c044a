/*
 * Implements DivTypefaceProvider with four methods, a, b, c and d, each of which throws
 * NullPointerException rather than returning a Typeface. It also stores DivTypefaceProvider.a in a
 * private field during init.
 */
package app.evsanix

import android.graphics.Typeface
import bridge.Book
import com.yandex.div.core.font.DivTypefaceProvider

class TypefaceStub(typefaceProvider: Book) : DivTypefaceProvider {

    override fun a(): Typeface {
        throw NullPointerException()
    }

    override fun b(): Typeface {
        throw NullPointerException()
    }

    override fun c(): Typeface {
        throw NullPointerException()
    }

    override fun d(): Typeface {
        throw NullPointerException()
    }

    private val defaultTypefaceProvider: DivTypefaceProvider

    init {
        this.defaultTypefaceProvider = DivTypefaceProvider.a
    }
}
