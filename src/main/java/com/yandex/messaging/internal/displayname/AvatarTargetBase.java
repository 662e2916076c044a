/*
 * Empty abstract base type with no fields or methods.
 */
package com.yandex.messaging.internal.displayname;

public abstract class AvatarTargetBase {}
