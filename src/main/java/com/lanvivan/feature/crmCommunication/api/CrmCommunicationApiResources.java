/*
 * No fields or methods; the private constructor blocks outside instantiation.
 */
package com.lanvivan.feature.crmCommunication.api;

public final class CrmCommunicationApiResources {
  private CrmCommunicationApiResources() {
  }
}
