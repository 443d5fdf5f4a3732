/*
 * Builds media URLs by appending fixed path segments, an id and sometimes a size code to the app's
 * base URL. Each function is plain string concatenation that adds no separator before the first
 * segment, so the base URL must end with a slash.
 */
package pl.norririo.framework.core_dormeren_framework.imageManager

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.types.CategoryType

object UrlProvider {

    /**
     * Read from the application's manager on first access and kept for the life of the process, so
     * later changes to the manager's baseUrl are not seen.
     */
    val baseUrl: String by lazy { BaseDormerenApplication.manager.baseUrl }

    /**
     * Example: categoryId 7 with SMALL gives baseUrl + "media/category/7/marker-s.png".
     */
    fun getCategoryMarkerUrl(categoryId: Int, size: ImageSize = ImageSize.SMALL): String {
        return baseUrl + "${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.CATEGORY_SEGMENT}/" +
                "$categoryId/" +
                "${ImageManager.MARKER_SEGMENT}-${size.text}.png"
    }

    /**
     * Unlike the picture URLs, this ends at the id with no trailing slash or extension, e.g. id 5
     * gives "quest/media/task/id/5".
     */
    fun getQuestTaskMediaUrl(id: Int): String {
        return baseUrl + "quest/${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.TASK_SEGMENT}/" +
                "id/$id"
    }

    /**
     * The size code alone is the file name: id 12 at LARGE gives "quest/media/thumb/id/12/l.png".
     */
    fun getQuestPictureUrl(id: Int, size: ImageSize = ImageSize.MEDIUM): String {
        return baseUrl + "quest/${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.THUMB_SEGMENT}/" +
                "id/$id/" +
                "${size.text}.png"
    }

    fun getQuestGamePictureUrl(id: Int, size: ImageSize = ImageSize.MEDIUM): String {
        return baseUrl + "quest/${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.GAME_SEGMENT}/" +
                "id/$id/" +
                "${size.text}.png"
    }

    fun getQuestLevelPictureUrl(id: Int, size: ImageSize = ImageSize.MEDIUM): String {
        return baseUrl + "quest/${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.LEVEL_SEGMENT}/" +
                "id/$id/" +
                "${size.text}.png"
    }

    /**
     * Shares the task segment with getQuestTaskMediaUrl but appends .mp3 to the id, e.g.
     * "quest/media/task/id/9.mp3".
     */
    fun getQuestGameAudioUrl(id: Int): String {
        return baseUrl + "quest/${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.TASK_SEGMENT}/" +
                "id/$id.mp3"
    }

    /**
     * Item photos sit under media/photo without the quest prefix, e.g. id 4 at MEDIUM gives
     * "media/photo/4/m.png".
     */
    fun getItemPictureUrl(id: Int, size: ImageSize = ImageSize.MEDIUM): String {
        return baseUrl + "${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.PHOTO_SEGMENT}/" +
                "$id/" +
                "${size.text}.png"
    }

    fun getMultimediaUrl(id: Int): String {
        return baseUrl + "${ImageManager.MEDIA_SEGMENT}/get/$id"
    }

    fun getAdvertisePictureUrl(advertiseId: Int): String {
        return baseUrl + "${ImageManager.MEDIA_SEGMENT}/adv/$advertiseId"
    }

    /**
     * Uses the same folder as the marker URL but an icon- file prefix, e.g.
     * "media/category/7/icon-s.png".
     */
    fun getCategoryIconUrl(categoryId: Int, size: ImageSize = ImageSize.SMALL): String {
        return baseUrl + "${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.CATEGORY_SEGMENT}/" +
                "$categoryId/" +
                "${ImageManager.ICON_SEGMENT}-${size.text}.png"
    }

    /**
     * The type is passed as a query parameter, using the string form of CategoryType.ARTICLE.
     */
    fun getNewsCategoryIconUrl(categoryId: Int): String {
        return baseUrl + "${ImageManager.MEDIA_SEGMENT}/" +
                "${ImageManager.CATEGORY_SEGMENT}/" +
                "$categoryId?type=${CategoryType.ARTICLE}"
    }
}
