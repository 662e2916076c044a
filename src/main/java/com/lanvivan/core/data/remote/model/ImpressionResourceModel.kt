/*
 * Declares a memberless interface, usable only as a shared marker type.
 */
package com.lanvivan.core.data.remote.model

interface ImpressionResourceModel
