package app.div

import com.yandex.div2.DivData

interface StringResolver {
    /**
     * A failed Result when the text can't be resolved.
     */
    fun resolve(templateName: String): Result<DivData>
}
