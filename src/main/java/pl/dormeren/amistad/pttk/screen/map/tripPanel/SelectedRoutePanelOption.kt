package pl.dormeren.amistad.pttk.screen.map.tripPanel

/**
 * The tab shown in the selected route panel.
 */
enum class SelectedRoutePanelOption {
    INFO, POIS, CHART
}
