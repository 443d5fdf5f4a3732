package library.admistad.pl.map_library.downloader

import java.io.File

object FileDownloader {
    /**
     * Saves the body of a GET of [url] to [file] (its folders made as needed). True when the
     * server answered OK and the file was written; otherwise no file is left behind.
     */
    fun download(url: String, file: File): Boolean {
        file.parentFile?.mkdirs()
        val partial = File(file.path + ".part")
        return try {
            val request = HttpRequest.get(url).connectTimeout(TIMEOUT).readTimeout(TIMEOUT).receive(partial)
            request.ok() && partial.renameTo(file)
        } catch (e: HttpRequest.HttpRequestException) {
            false
        } finally {
            partial.delete()
        }
    }

    private const val TIMEOUT = 15_000
}
