/*
 * Sends a text by handing it to the send queue together with the API host, which is looked up from
 * the host resolver on every send rather than stored.
 */
package com.yandex.messaging.internal;

import send.MessageSendQueue;
import messenger.hosts.HostResolver;

import javax.inject.Inject;

public class TextMessageSender {

  private final HostResolver hostResolver;

  private final MessageSendQueue sendQueue;

  @Inject
  TextMessageSender(HostResolver identity, MessageSendQueue messageSendQueue) {
    this.hostResolver = identity;
    this.sendQueue = messageSendQueue;
  }

  public void sendText(String text) {
    this.sendQueue.send(this.hostResolver.getApiHost(), text);
  }
}
