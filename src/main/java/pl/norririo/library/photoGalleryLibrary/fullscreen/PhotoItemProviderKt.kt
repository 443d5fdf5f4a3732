/*
 * Stores a photo provider in an Android Bundle and reads it back: the provider is encoded to
 * protobuf bytes under one fixed key and decoded from those bytes on read.
 */
@file:JvmName("PhotoItemProviderKt")

package pl.norririo.library.photoGalleryLibrary.fullscreen

import android.os.Bundle
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Returns the same Bundle through also, so puts can be chained.
 */
fun Bundle.putPhotoProvider(provider: PhotoItemProvider) = also {
    putKotlinSerializable(BUNDLE_KEY, provider, PhotoItemProvider.serializer())
}

fun Bundle.getPhotoProvider(): PhotoItemProvider? =
    getKotlinSerializable(BUNDLE_KEY, PhotoItemProvider.serializer())

@OptIn(ExperimentalSerializationApi::class)
private fun <T> Bundle.putKotlinSerializable(
    key: String,
    entity: T,
    serializer: KSerializer<T>
) {
    putByteArray(key, ProtoBuf.encodeToByteArray(serializer, entity))
}

@OptIn(ExperimentalSerializationApi::class)
private fun <T> Bundle.getKotlinSerializable(
    key: String,
    serializer: KSerializer<T>
): T? {
    val value = getByteArray(key)
    // A missing key gives null; bytes that the serializer cannot decode raise an exception, since
    // nothing here catches it.
    return value?.let { ProtoBuf.decodeFromByteArray(serializer, value) }
}

private const val BUNDLE_KEY = "photo_item_provider"
