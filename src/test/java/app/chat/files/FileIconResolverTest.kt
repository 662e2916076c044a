/*
 * Tests that FileIconResolver maps "MP3" in capitals to the audio icon and returns null for other
 * extensions and for null.
 */
package app.chat.files

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FileIconResolverTest {

    @Test
    fun audioFilesGetTheAudioIconOtherFilesFallBack() {
        val resolver = FileIconResolver()

        assertEquals(FileIconResolver.AUDIO_ICON, resolver.getIconForExtension("MP3"))
        assertNull(resolver.getIconForExtension("pdf"))
        assertNull(resolver.getIconForExtension(null))
    }
}
