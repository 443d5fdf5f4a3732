/*
 * Holds shared CBOR and JSON format instances; every JSON variant applies commonConfig, which
 * pretty-prints, omits default values and ignores unknown keys.
 */
package pl.norririo.library.kotlinUtils.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object Serialization {
    @OptIn(ExperimentalSerializationApi::class)
    val commonCbor = Cbor {
        ignoreUnknownKeys = true
    }

    val commonJson = Json {
        commonConfig()
    }

    @Suppress("DEPRECATION")
    fun commonJsonWithSerializersModule(context: SerializersModule = EmptySerializersModule) = Json {
        this.serializersModule = context
        commonConfig()
    }

    val commonDocumentationJson = Json {
        commonConfig()
        // Placed after commonConfig so it overrides the encodeDefaults = false set there and
        // default values are written out.
        encodeDefaults = true
    }

    fun JsonBuilder.commonConfig() {
        useArrayPolymorphism = false
        encodeDefaults = false
        prettyPrint = true
        ignoreUnknownKeys = true
    }
}
