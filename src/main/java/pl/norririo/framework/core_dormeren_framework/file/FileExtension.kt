package pl.norririo.framework.core_dormeren_framework.file

/**
 * A file name extension, without the dot.
 */
enum class FileExtension(val extension: String) {
    GPX("gpx")
}
