/*
 * Declares twelve brand theme constants with no attached data.
 */
package com.yx360.design

enum class BrandTheme {
    Mail, Messenger, Calendar, Disk, Veltevan,
    Tables, Docs, Pres,
    Magic, Concept, YangoPhoto, YaGpt
}
