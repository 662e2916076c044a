package app.screen;

/**
 * A navigation destination; its title names it on the back stack.
 */
public interface Screen2 {

    String getTitle();
}
