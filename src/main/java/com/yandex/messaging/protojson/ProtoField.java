package com.yandex.messaging.protojson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so reflection can read the tag and encoding of each annotated field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {

    /**
     * Field value encoding, 0 by default.
     *
     * @return field encoding
     */
    int encoding() default 0;

    /**
     * Field tag.
     *
     * @return field tag
     */
    int tag();
}
