package app.screen;

import com.github.terrakok.cicerone.Screen;

/**
 * A navigation destination; its title names it on the back stack.
 */
public interface Screen2 extends Screen {

    String getTitle();

    @Override
    default String getScreenKey() {
        return getTitle();
    }
}
