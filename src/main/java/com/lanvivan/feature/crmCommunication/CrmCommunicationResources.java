/*
 * Empty final class whose only constructor is private, so outside code cannot instantiate it.
 */
package com.lanvivan.feature.crmCommunication;

public final class CrmCommunicationResources {
  private CrmCommunicationResources() {
  }
}
