/*
 * Uses Options as a JSON mapper: a map is written to a string and read back as a tree whose number
 * and array entries keep their values.
 */
package app.options

import org.junit.Assert.assertEquals
import org.junit.Test

class OptionsTest {
    @Test
    fun mapperWritesAndReadsJson() {
        val mapper = Options()
        val json = mapper.writeValueAsString(mapOf("zoom" to 12, "layers" to listOf("roads")))
        val tree = mapper.readTree(json)
        assertEquals(12, tree["zoom"].asInt())
        assertEquals("roads", tree["layers"][0].asText())
    }
}
