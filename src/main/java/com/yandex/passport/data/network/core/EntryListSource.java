/*
 * Supplies an untyped list of entries; ReportingClientFactory passes one into each
 * CommonBackendQuery.
 */
package com.yandex.passport.data.network.core;

import java.util.List;

public interface EntryListSource {
  List getEntries();
}
