package pl.norririo.framework.core_dormeren_framework.settings.viewModel.database

/**
 * What the database settings screen is waiting for: nothing, the running database tasks of the
 * background service, or the update-time request to the server.
 */
enum class LoadingType {
    NONE,
    SERVICE,
    API
}
