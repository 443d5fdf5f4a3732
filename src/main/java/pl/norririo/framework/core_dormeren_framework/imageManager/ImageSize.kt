/*
 * Size codes whose text is spliced into image URL file names.
 */
package pl.norririo.framework.core_dormeren_framework.imageManager

enum class ImageSize(val text: String) {
    XSMALL("xs"), SMALL("s"), MEDIUM("m"), LARGE("l"), XLARGE("xl"), XXLARGE("xxl"), XXXLARGE("xxxl")
}
