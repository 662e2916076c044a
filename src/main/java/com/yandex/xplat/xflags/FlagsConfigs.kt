package com.yandex.xplat.xflags

import com.yandex.xplat.common.ListJSONItem
import com.yandex.xplat.common.MapJSONItem

/*
* Raw JSON configurations with their metadata.
*/
class FlagsConfigs(val rawConfigurations: ListJSONItem, val metadata: MapJSONItem?)
