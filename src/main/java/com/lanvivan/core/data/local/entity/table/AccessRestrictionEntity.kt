/*
 * Holds one access restriction level string, annotated with the JsonName key "level".
 */
package com.lanvivan.core.data.local.entity.table

import json.JsonName

data class AccessRestrictionEntity(@field:JsonName("level") val level: String)
