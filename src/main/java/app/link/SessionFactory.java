/*
 * Declares one method that builds a Screen2 for a given ContentLink.
 */
package app.link;

import app.screen.Screen2;

public interface SessionFactory {

  public Screen2 createSession(ContentLink link);
}
