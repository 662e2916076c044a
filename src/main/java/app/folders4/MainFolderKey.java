/*
 * Singleton ChatListItem2 for the main folder. equals is true for any two MainFolderKey objects,
 * and the constant hash code keeps hashing consistent with equals.
 */
package app.folders4;

public final class MainFolderKey implements ChatListItem2 {
  public static final MainFolderKey INSTANCE = new MainFolderKey();

  private MainFolderKey() {
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MainFolderKey)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return -1446807361;
  }

  @Override
  public String toString() {
    return "MainFolderKey";
  }
}
