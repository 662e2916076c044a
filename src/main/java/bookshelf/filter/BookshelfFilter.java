package bookshelf.filter;

import com.lanvivan.core.model.Bookshelf;

import app.book.model.Book;

/**
 * Фильтр для двух сущностей: {@link Bookshelf} и {@link Book}
 */
public interface BookshelfFilter {
    /**
     * Проверяет удовлетворяет ли полка данному фильтру
     *
     * @param bookshelf - полка
     * @return true если полка удовлетворяет, иначе false
     */
    boolean matchesBookshelf(Bookshelf bookshelf);

    /**
     * Проверяет удовлетворяет ли книга данному фильтру
     *
     * @param book - книга
     * @return true если книга удовлетворяет, иначе false
     */
    boolean matchesBook(Book book);
}
