/*
 * Read-only view of a consumer: a target key, a string value and a raw, untyped list of templates.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.consumer;

import com.lanvivan.feature.crmCommunication.api.domain.model.filter.TargetKey;

import java.util.List;

public interface CommunicationConsumer {
  TargetKey getTargetKey();

  String getValue();

  List getTemplates();
}
