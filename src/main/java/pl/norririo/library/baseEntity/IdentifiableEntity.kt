package pl.norririo.library.baseEntity

/**
 * Something that keeps its identity while its content changes, e.g. a list item (the DiffUtil key).
 */
interface IdentifiableEntity {

    /**
     * True when [other] stands for the same thing, even if its content differs.
     */
    fun equalsById(other: IdentifiableEntity): Boolean
}
