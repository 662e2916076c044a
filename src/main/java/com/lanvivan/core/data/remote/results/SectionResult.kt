/*
 * Describes a section with six required strings; only sectionType may be null.
 */
package com.lanvivan.core.data.remote.results


data class SectionResult(
    val uuid: String,
    val title: String,
    val allUrl: String,
    val slug: String,
    val tag: String,
    val objectsType: String,
    val sectionType: String?
) : Result()
