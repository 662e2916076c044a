/*
 * Flow values the child activity reads from its launch intent extras.
 */
package com.lanvivan.child.api.presentation

enum class ChildFlowParams {
    LOGOUT, SETTINGS, SETUP
}
