/*
 * Checks ImageMapper between the server's ImageModel, stored JSON and Image2, including the
 * defaults for a missing ratio or a missing image and the fallback for unreadable JSON.
 */
package com.lanvivan.core.data.mapper

import app.book.model.Image2
import com.lanvivan.core.data.remote.model.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Test

class ImageMapperTest {

    @Test
    fun `a server image without ratio gets the default cover ratio, a missing image an empty one`() {
        // A model with only its first two URLs gets ratio 0.625 and null for the rest; a null
        // model maps to Image2().
        assertEquals(Image2("s", "l", null, 0.625, null), ImageMapper.modelToDomain(ImageModel("s", "l")))
        assertEquals(Image2(), ImageMapper.modelToDomain(null))
        assertEquals(0.625, ImageMapper.modelToEntity(null).ratio, 0.0)
    }

    @Test
    fun `a stored image reads back as written, and unreadable json gives an empty image`() {
        val image = Image2("s", "l", "p", 1.5, "#ff0000")
        // An image with every field set survives domainToJson followed by jsonToDomain.
        assertEquals(image, ImageMapper.jsonToDomain(ImageMapper.domainToJson(image)))
        assertEquals(
            Image2("s", null, null, 0.625, null),
            ImageMapper.jsonToDomain(ImageMapper.modelToJson(ImageModel("s", null))),
        )
        // Text that is not JSON yields the empty Image2 instead of throwing.
        assertEquals(Image2(), ImageMapper.jsonToDomain("not json"))
    }
}
