package app.link;

import routing.Screen2;

/**
 * Builds a screen for the given content link.
 */
public interface SessionFactory {

  public Screen2 createSession(ContentLink link);
}
