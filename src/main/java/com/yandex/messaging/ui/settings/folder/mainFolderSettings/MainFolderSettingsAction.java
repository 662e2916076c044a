/*
 * Lists the actions the main folder settings screen can emit. The one shown, CloseDialog, is a
 * singleton that equals any instance of its class and prints as CloseDialog.
 */
package com.yandex.messaging.ui.settings.folder.mainFolderSettings;

public interface MainFolderSettingsAction {

    final class CloseDialogAction implements MainFolderSettingsAction {

        public static final CloseDialogAction INSTANCE = new CloseDialogAction();

        private CloseDialogAction() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof CloseDialogAction;
        }

        @Override
        public int hashCode() {
            return 2121136947;
        }

        @Override
        public String toString() {
            return "CloseDialog";
        }
    }
}
