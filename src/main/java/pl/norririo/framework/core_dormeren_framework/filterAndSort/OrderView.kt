package pl.norririo.framework.core_dormeren_framework.filterAndSort

/**
 * A picker of the sort direction.
 */
interface OrderView {
    fun isOrderReversed(): Boolean
}
