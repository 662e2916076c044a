package items

/**
 * Хранит информацию о видимых элементах на экране
 *
 * @param index индекс видимых элементов
 * @param keysWithBounds ключи видимых элементов с их границами
 */
internal data class VisibleVerticalItemsInfo(
    val index: Int,
    val keysWithBounds: Map<String?, Any>,
) {

    /**
     * Возвращает этот объект, если [key] есть среди видимых ключей, иначе новый пустой объект
     */
    fun resolveKey(key: String): Any =
        if (keysWithBounds.keys.contains(key)) {
            // Returning this lets callers compare results by equality while the key stays visible.
            this
        } else {
            // A fresh Any equals nothing else, so every miss yields a value that differs from all
            // earlier ones.
            Any()
        }
}
