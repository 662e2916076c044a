/*
 * Lists four author roles, each annotated with JsonName carrying its lowercase name.
 */
package com.lanvivan.core.data.remote.model

import json.JsonName

enum class AuthorRoleModel{
    @JsonName("author")
    AUTHOR,

    @JsonName("illustrator")
    ILLUSTRATOR,

    @JsonName("translator")
    TRANSLATOR,

    @JsonName("narrator")
    NARRATOR
}
