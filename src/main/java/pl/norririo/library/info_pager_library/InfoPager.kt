package pl.norririo.library.info_pager_library

/**
 * A view that lists [InfoItem]s; a tap on an available one calls its action with [item].
 */
interface InfoPager {

    fun setInfoItems(items: List<InfoItem>, item: Any?)
}
