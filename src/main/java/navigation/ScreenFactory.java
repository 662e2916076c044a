/*
 * Builds navigation Screen objects, either for a given Book or from deep-link parameters.
 */
package navigation;

import app.book.model.Book;

import com.lanvivan.architecture.navigation.DeepLinkScreenParams;

import com.github.terrakok.cicerone.Screen;

public interface ScreenFactory {

    Screen createScreen(Book book);

    Screen createDeepLinkScreen(DeepLinkScreenParams params);
}
