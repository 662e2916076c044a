/*
 * Holds one mutable public static string naming SectionViewModel's class.
 */
package com.lanvivan.section.presentation;

public final class SectionClassNamesAlt {

    public static String sectionScreenClassNameAlt = "com.lanvivan.section.presentation.SectionViewModel";
}
