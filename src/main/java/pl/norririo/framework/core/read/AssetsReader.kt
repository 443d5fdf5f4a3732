/*
 * Reads files from the app's assets. read returns a whole file as text and closes its stream,
 * openStream hands over an open stream for the caller to close, and readFromJson parses the text
 * with Moshi's reflective Kotlin adapter, printing any failure and returning null.
 */
package pl.norririo.framework.core.read

import android.content.res.AssetManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.InputStream

class AssetsReader(private val assets: AssetManager) {

    fun read(fileName: String) =
        assets.open(fileName).use { stream ->
            stream.bufferedReader().readText()
        }

    @Throws(IOException::class)
    fun openStream(fileName: String): InputStream {
        return assets.open(fileName)
    }

    inline fun <reified T> readFromJson(fileName: String): T? = runCatching {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(T::class.java)
            .fromJson(read(fileName))
    }.onFailure { t ->
        t.printStackTrace()
    }.getOrNull()

}
