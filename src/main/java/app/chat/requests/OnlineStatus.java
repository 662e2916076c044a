/*
 * Value pair of an online flag and a last-seen time in milliseconds, with equals and hashCode
 * computed over both fields.
 */
package app.chat.requests;

import app.statuses.DisplayUserStatus;

import com.yandex.messaging.domain.statuses.StatusRepository;
import com.yandex.messaging.ui.statuses.UserStatusViewData;

public final class OnlineStatus {
   private final boolean isOnline;
   private final long lastSeenMs;

   public OnlineStatus(boolean isOnline, long lastSeenMs) {
      this.isOnline = isOnline;
      this.lastSeenMs = lastSeenMs;
   }

   /**
    * When online, the view data carries the default status from StatusRepository, converted to
    * UserStatusViewData. When offline it carries null instead. In both cases this object is passed
    * as the second argument.
    */
   public final DisplayUserStatus toViewData() {
      return new DisplayUserStatus(this.isOnline ? UserStatusViewData.Companion.fromUserStatus(StatusRepository.Companion.getDefaultStatus()) : null, this);
   }

   public final long getLastSeenMs() {
      return this.lastSeenMs;
   }

   public final boolean isOnline() {
      return this.isOnline;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnlineStatus)) {
         return false;
      } else {
         OnlineStatus otherStatus = (OnlineStatus)other;
         // The flag is compared first, and the timestamp only when the flags agree.
         if (this.isOnline != otherStatus.isOnline) {
            return false;
         } else {
            return this.lastSeenMs == otherStatus.lastSeenMs;
         }
      }
   }

   public int hashCode() {
      // Example: online with lastSeenMs 5 gives 1231 * 31 + 5 = 38166.
      return Boolean.hashCode(this.isOnline) * 31 + Long.hashCode(this.lastSeenMs);
   }

   public String toString() {
      return "OnlineStatus(isOnline=" + this.isOnline + ", lastSeenMs=" + this.lastSeenMs + ")";
   }
}
