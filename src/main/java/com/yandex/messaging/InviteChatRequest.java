/*
 * A chat request that also carries an invite hash string.
 */
package com.yandex.messaging;

public interface InviteChatRequest extends ChatRequest {
    String getInviteHash();
}
