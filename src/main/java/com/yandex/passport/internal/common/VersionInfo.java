package com.yandex.passport.internal.common;

import kotlin.coroutines.Continuation;

/**
 * fetchData is a suspend function seen from Java, and the continuation receives its result.
 */
public interface VersionInfo {
  Integer getCode();
  
  Object fetchData(Continuation continuation);
  
  String getLabel();
  
  Integer getLevel();
}
