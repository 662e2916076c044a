/*
 * Value object for a chat's mute flag. Two instances are equal exactly when their flags match.
 */
package app.chat.requests;

public final class ChatMuteState {
   private final boolean isMuted;

   public ChatMuteState(boolean isMuted) {
      this.isMuted = isMuted;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatMuteState)) {
         return false;
      } else {
         return this.isMuted == ((ChatMuteState)other).isMuted;
      }
   }

   /**
    * Boolean.hashCode gives 1231 for true and 1237 for false, which keeps hashCode consistent with
    * equals.
    */
   public int hashCode() {
      return Boolean.hashCode(this.isMuted);
   }

   public String toString() {
      return "ChatMuteState(isMuted=" + this.isMuted + ")";
   }
}
