package com.yx360.design.compose.atoms

/** One section of a settings layout: its items in order (a heading, list items). */
data class SettingsSection(val items: List<DsContentItem>)
