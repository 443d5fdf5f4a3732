/*
 * Holds the full state of a detail-screen item as mutable fields with empty defaults, overriding
 * the abstract members of AbstractSimpleItem, whose distance, photo and equality helpers read
 * them.
 */
package pl.norririo.framework.dormeren_framework.entities.abstractEntities

import com.google.android.gms.maps.model.LatLng
import java.util.Date
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.entities.ItemCategory

/**
 * Base of items shown on a detail screen: everything of AbstractSimpleItem plus contacts, dates,
 * description, categories and multimedia, all with empty defaults.
 */
abstract class AbstractItem(id: Int = 0) : AbstractSimpleItem() {
    /**
     * The constructor id becomes the overridden id; since equality and hashCode use it, items left
     * at the default 0 compare equal.
     */
    override var id: Int = id
    override var categoryId: Int = 0
    open var parentId: Int = 0
    /**
     * Null until set; latitude and longitude then read 0.0.
     */
    override var position: LatLng? = null
    open var postalCode: String = ""
    open var www: String = ""
    open var email: String = ""
    override var recommended: Int = 0
    override var name: String = ""
    override var address: String = ""
    override var city: String = ""
    open var dateExpire: Date? = null
    open var dateModify: Date? = null
    open var dateAdd: Date? = null
    open var dateEnd: Date? = null
    open var dateStart: Date? = null
    open var phone: List<String> = emptyList()
    open var description: String = ""
    open var categoryType: CategoryType = CategoryType.ERROR
    open var isInPlanner: Boolean = false
    open var objectId: Int = 0
    open var categoriesIds: List<ItemCategory> = emptyList()
    open var multimediaList: List<Multimedia> = emptyList()

    /**
     * Fixed vals: -1 and "" are the same unknown-distance values calculateDistanceFromUser
     * returns.
     */
    override val distanceFromUser: String = ""
    override val numberDistanceFromUser: Long = -1
    /**
     * -1 keeps hasPhoto false until a positive id is set.
     */
    override var photoId: Int = -1
    override val customAttributes: HashMap<String, Any?> = HashMap()
}
