/*
 * Gives access to the user menu's communicator, its UserMenuProperties and its
 * MenuButtonController.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import com.yandex.passport.internal.properties.UserMenuProperties;

public interface UserMenuComponent {
  UserMenuCommunicator getUserMenuRequestsProcessor();

  UserMenuProperties getUserMenuProperties();

  MenuButtonController getUiController();
}
