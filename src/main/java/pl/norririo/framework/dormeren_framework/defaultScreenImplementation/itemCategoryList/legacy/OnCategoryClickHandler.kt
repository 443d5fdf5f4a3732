/*
 * Turns category clicks into activity launches. The vararg pairs map category types to activity
 * classes, and the first pair whose type equals currentType decides which activity starts. Each
 * launch builds a Bundle holding the category id or ids, currentType and an ItemListTaskFactory
 * task, then starts the activity through activityContext. If no pair matches, clicks do nothing.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy

import android.content.Context
import android.os.Bundle

import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.extensions.putCategoryId
import pl.norririo.framework.dormeren_framework.extensions.putCategoryIds
import pl.norririo.framework.dormeren_framework.extensions.putCategoryType
import pl.norririo.framework.dormeren_framework.taskFactories.ItemListTaskFactory

open class OnCategoryClickHandler(protected val currentType: CategoryType,protected val activityContext: Context, vararg arrayOfPairs:Pair<CategoryType, Class<*>>) {

    private val pairs = arrayOfPairs.toList()

    open fun onCategoryClick(categoryId: Int) {
        val activityClass = pairs.firstOrNull { it.first == currentType }
        if (activityClass != null) {
            // A value of -1 selects the all-categories launch. For example, id 5 starts a load by
            // category id, while -1 starts a load by category type.
            if(categoryId != -1) {
                startCategory(categoryId, activityClass.second)
            }
            else{
                startCategoryAll(activityClass.second)
            }
        }
    }

    open fun startCategory(categoryId:Int,activityClass:Class<*>){
        Bundle()
            .putCategoryId(categoryId)
            .putCategoryType(currentType)
            .putTask(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_ID)
            .run {
                activityContext.startWithBundle(this, activityClass)
            }
    }

    open fun startCategoryAll(activityClass:Class<*>){
        Bundle()
            .putCategoryId(-1)
            .putCategoryType(currentType)
            .putTask(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_TYPE)
            .run { activityContext.startWithBundle(this, activityClass) }
    }

    /**
     * Unlike the single-click methods, this one is not open. It starts one activity for the whole
     * id list, with no check on its size.
     */
    fun onManyCategoryClicked(categoryIds:List<Int>){
        val activityClass = pairs.firstOrNull { it.first == currentType }
        if (activityClass != null) {
            Bundle()
                .putCategoryIds(categoryIds)
                .putCategoryType(currentType)
                .putTask(ItemListTaskFactory.Tasks.LOAD_BY_CATEGORY_IDS)
                .run { activityContext.startWithBundle(this, activityClass.second) }
        }
    }
}
