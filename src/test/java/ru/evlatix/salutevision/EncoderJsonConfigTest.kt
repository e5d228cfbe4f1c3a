/*
 * Checks that Json built with EncoderJsonConfig as its builder action has ignoreUnknownKeys set.
 */
package ru.evlatix.salutevision

import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evlatix.salutevision.mrz.EncoderJsonConfig

class EncoderJsonConfigTest {
    @Test
    fun jsonBuiltWithTheConfigIgnoresUnknownKeys() {
        assertTrue(Json(builderAction = EncoderJsonConfig).configuration.ignoreUnknownKeys)
    }
}
