package pl.norririo.library.info_pager_library

import androidx.annotation.DrawableRes

/**
 * One entry of an [InfoPager]: an icon, a name and the data under it. Only an available entry
 * reacts to a tap, calling [clickAction] with the object the pager was given.
 */
class InfoItem(
    @DrawableRes val iconId: Int,
    val name: String,
    val data: String,
    val clickable: Boolean,
    val clickAction: (Any?) -> Any?,
) {

    /** An entry with a plain click handler that ignores the pager's object. */
    constructor(
        @DrawableRes icon: Int,
        title: String,
        subTitleSingleLine: String,
        isVisibleChevron: Boolean,
        onClickListener: () -> Unit,
    ) : this(icon, title, subTitleSingleLine, isVisibleChevron, { _ -> onClickListener() })

    /** Whether the entry has something to show and act on. */
    val available: Boolean
        get() = clickable
}
