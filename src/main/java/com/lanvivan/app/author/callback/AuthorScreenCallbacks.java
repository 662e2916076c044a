/*
 * Four click handlers for share, retry, back and push-settings actions.
 */
package com.lanvivan.app.author.callback;

public interface AuthorScreenCallbacks {
   void onShareClick();

   void onRetryClick();

   void onBackClick();

   void onChangePushSettingsClick();
}
