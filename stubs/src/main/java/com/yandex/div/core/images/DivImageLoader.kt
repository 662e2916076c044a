// Stand-in for divkit's DivImageLoader (the rendering library can't be had here): what loads a layout's images.
package com.yandex.div.core.images

interface DivImageLoader
