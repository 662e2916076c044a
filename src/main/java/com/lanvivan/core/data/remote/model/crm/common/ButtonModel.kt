/*
 * Marker interface with no members; the button data classes here implement it.
 */
package com.lanvivan.core.data.remote.model.crm.common

interface ButtonModel
