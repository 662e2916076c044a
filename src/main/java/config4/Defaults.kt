/*
 * Settings2 implementation adding no members; its companion is private and empty.
 */
package config4

import app.tags.Settings2

class Defaults : Settings2 {
    private companion object
}
