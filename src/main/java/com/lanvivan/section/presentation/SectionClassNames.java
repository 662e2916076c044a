/*
 * Holds one mutable public static string naming SectionViewModel's class.
 */
package com.lanvivan.section.presentation;

public final class SectionClassNames {

    public static String sectionScreenClassName = "com.lanvivan.section.presentation.SectionViewModel";
}
