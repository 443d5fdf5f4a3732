/*
 * Turns one file into a single multipart form part. The part carries the file's bytes, a content
 * type guessed from its extension, and a filename header.
 */
package pl.norririo.library.httpClient.filePartData

import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.http.fromFileExtension
import java.io.File

class FilePartData {
    
    companion object {
        fun from(
            file: File,
            key: String = "file",
            name: String = file.nameWithoutExtension,
            extension: String = file.extension,
            type: ContentType? = ContentType.fromFileExtension(extension).firstOrNull(),
        ): List<PartData> {
            return formData {
                // readBytes loads the whole file into memory at once.
                this.append(
                    key = key,
                    value = file.readBytes(),
                    headers = Headers.build {
                        this.append(
                            name = HttpHeaders.ContentType,
                            value = type?.toString() ?: ContentType.Any.toString()
                        )
                        // For example, report.pdf gives filename=report.pdf, while an
                        // extensionless file named notes gives filename=notes. with a trailing
                        // dot.
                        this.append(
                            name = HttpHeaders.ContentDisposition,
                            value = "filename=${name}.${extension}"
                        )
                    }
                )
            }
        }
    }
}
