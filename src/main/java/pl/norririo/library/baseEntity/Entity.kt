package pl.norririo.library.baseEntity

/**
 * Base of the database entities: identified by [id], with free-form [customAttributes] for
 * columns that have no property of their own. Two entities are equal when their ids are.
 */
open class Entity(
    open val id: Int,
    customAttributes: Map<String, Any?> = emptyMap()
) : IdentifiableEntity {

    open val customAttributes: MutableMap<String, Any?> = customAttributes.toMutableMap()

    override fun equalsById(other: IdentifiableEntity): Boolean =
        other is Entity && other.id == id

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as Entity).id == id

    override fun hashCode(): Int = id
}
