/*
 * Loads shortcuts for a family invitation and updates a single shortcut action. Both methods use
 * the Kotlin suspend calling style, taking a trailing Continuation and returning Object.
 */
package app.plus.shortcuts;

import com.yandex.plus.home.repository.api.model.panel.ShortcutAction;

import family.FamilyInvitation;

import kotlin.coroutines.Continuation;

public interface ShortcutRepository {
   Object loadShortcuts(FamilyInvitation invitation, Continuation continuation);

   Object updateShortcut(ShortcutAction action, Continuation continuation);
}
