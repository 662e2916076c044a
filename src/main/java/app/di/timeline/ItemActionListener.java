/*
 * Callback taking a StackChild and an int offset whenever an action occurs on that child.
 */
package app.di.timeline;

public interface ItemActionListener {
   void onItemAction(StackChild child, int newOffset);
}
