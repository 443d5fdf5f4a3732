/*
 * Round-trips a Parcelable through raw Parcel bytes by wrapping it in a Bundle keyed by its class
 * name. Marshalling writes that Bundle to a pooled Parcel and returns the bytes; unmarshalling
 * loads the bytes into a new Parcel rewound to the start. testParcel chains both steps, so each
 * side must use the same key and class loader.
 */
package pl.norririo.framework.core.parcelable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

inline fun <reified R : Parcelable> R.testParcel(): R {
    val bundle = Bundle()
    bundle.putParcelable(R::class.java.name, this)

    val bytes = marshall(bundle)
    return unmarshall(bytes)
        .readBundle()!!
        .also { it.classLoader = R::class.java.classLoader }
        .let { it.getParcelable<R>(R::class.java.name) }!!
}

inline fun <reified R : Parcelable> marshallParcelable(parcelable: R): ByteArray {
    val bundle = Bundle()
    bundle.putParcelable(R::class.java.name, parcelable)
    return marshall(bundle)
}

fun marshall(bundle: Bundle): ByteArray = Parcel.obtain().use { out ->
    out.writeBundle(bundle)
    out.marshall()
}

inline fun <reified R : Parcelable> unmarshallParcelable(bytes: ByteArray): R {
    val bundle = unmarshall(bytes).readBundle()!!
    bundle.classLoader = R::class.java.classLoader
    return bundle.getParcelable<R>(R::class.java.name)!!
}

fun unmarshall(bytes: ByteArray): Parcel = Parcel.obtain().apply {
    unmarshall(bytes, 0, bytes.size)
    // Unmarshalling leaves the position at the end, so without the rewind readBundle would find no
    // data.
    setDataPosition(0)
}

/**
 * Recycles the Parcel even when the block throws.
 */
private fun <T> Parcel.use(block: (Parcel) -> T): T {
    return try {
        block(this)
    } finally {
        recycle()
    }
}
