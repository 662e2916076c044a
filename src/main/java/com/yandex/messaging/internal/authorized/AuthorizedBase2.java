/*
 * Empty abstract class that declares no fields or methods.
 */
package com.yandex.messaging.internal.authorized;

public abstract class AuthorizedBase2 {}
