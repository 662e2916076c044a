/*
 * Describes an item by an abstract title and an ItemOption that has an enabled flag and a label.
 */
package catalog.item;

public abstract class ItemDescriptor {

  public abstract String getTitle();

  public abstract ItemOption getOption();

  public abstract static class ItemOption {

    public abstract boolean isEnabled();

    public abstract String getLabel();
  }
}
