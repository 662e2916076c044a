package app.episodes

/** The episodes sheet header's actions: the two filter chips and the order button. */
interface HeaderClickListener {
    fun onFilterAll()
    fun onFilterNotRead()
    fun onChangeOrder()
}
