package navigation;

import app.book.model.Book;

import com.lanvivan.architecture.navigation.DeepLinkScreenParams;

import ei.q_2;

/**
 * Builds navigation screens from a book or from deep link parameters.
 */
public interface ScreenFactory {

    q_2 createScreen(Book book);

    q_2 createDeepLinkScreen(DeepLinkScreenParams params);
}
