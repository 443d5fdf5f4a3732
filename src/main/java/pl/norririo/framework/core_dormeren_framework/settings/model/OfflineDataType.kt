package pl.norririo.framework.core_dormeren_framework.settings.model

/**
 * The kinds of data that can be kept for offline use. The name is the preference key
 * (CachedSynchronizationPreferences), so constants must not be renamed.
 */
enum class OfflineDataType {
    PHOTOS,
    MAP,
    QUEST_MULTIMEDIA,
    AUDIO_GUIDE_MULTIMEDIA,
    PANORAMAS
}
