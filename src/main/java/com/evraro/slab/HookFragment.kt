/*
 * Empty fragment that HookLocator adds to an activity under a fixed tag.
 */
package com.evraro.slab

import androidx.fragment.app.Fragment

class HookFragment : Fragment() {
    companion object
}
