package com.yandex.messaging.protojson

/**
 * A mark that some protocol classes put on a field (a reaction's chat id, a raw data field); the
 * mapper reads only [ProtoField], so nothing reads this one.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AgeRestrictionFragment
