package mappers

import app.auth3.Book

/** An account's token value as the messenger's token holder ([Book]). */
object AccountInfoMapper {
    fun toBook(value: String): Book = Book(value)
}
