package pl.norririo.framework.dormeren_database.types

/**
 * Kinds of item rows, by the text stored in item.type (which is what filters compare with).
 */
enum class ItemType(val text: String) {
    PLACE("object");

    override fun toString(): String = text
}
