/*
 * Single-method contract that creates an AnimatedViewHolder for the given parent ViewGroup.
 */
package app.participants;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    AnimatedViewHolder createViewHolder(ViewGroup container);
}
