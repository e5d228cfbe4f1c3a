/*
 * Configures a JsonBuilder, as a callable function, so JSON decoding skips unknown keys.
 */
package ru.evlatix.salutevision.mrz

import kotlinx.serialization.json.JsonBuilder

/**
 * Конфигурация конвертора в json строку.
 */
internal object EncoderJsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Input fields with no matching property are ignored instead of failing decoding.
        builder.ignoreUnknownKeys = true
    }
}
