package library.admistad.pl.map_library.downloader

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * A plain HTTP GET over [HttpURLConnection]: set timeouts, then read the code, headers and body
 * (as text or into a file). Redirects are not followed. Network failures throw [HttpRequestException].
 */
class HttpRequest private constructor(url: String) {
    class HttpRequestException(cause: IOException) : RuntimeException(cause.message, cause)

    private val connection = try {
        URL(url).openConnection() as HttpURLConnection
    } catch (e: IOException) {
        throw HttpRequestException(e)
    }.apply {
        instanceFollowRedirects = false
        setRequestProperty("User-Agent", USER_AGENT)
    }
    private var body: String? = null

    fun connectTimeout(millis: Int) = apply { connection.connectTimeout = millis }

    fun readTimeout(millis: Int) = apply { connection.readTimeout = millis }

    fun code(): Int = io { connection.responseCode }

    fun ok(): Boolean = code() == HttpURLConnection.HTTP_OK

    /** The value of header [name]; empty when the answer has none. */
    fun header(name: String): String = io { connection.getHeaderField(name) ?: "" }

    /** Writes the body to [file] when the answer is OK; an error body is kept for [body]. */
    fun receive(file: File): HttpRequest = apply {
        io {
            if (ok()) {
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } else {
                body()
            }
        }
    }

    /** The body as text (the error body for a failed answer). */
    fun body(): String = body ?: io {
        val stream = if (code() >= 400) connection.errorStream else connection.inputStream
        (stream?.use { String(it.readBytes()) } ?: "").also { body = it }
    }

    private inline fun <R> io(block: () -> R): R = try {
        block()
    } catch (e: IOException) {
        throw HttpRequestException(e)
    }

    companion object {
        private const val USER_AGENT = "map_library"

        fun get(url: String) = HttpRequest(url)
    }
}
