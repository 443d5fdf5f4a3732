package pl.norririo.framework.core_dormeren_framework.filterAndSort;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import pl.norririo.framework.core_dormeren_framework.collectionSort.CollectionSortOption;

/**
 * A picker of the sort order of a list. Java, so that Kotlin callers can read the emitter as
 * {@code buttonTitleEmitter} too.
 */
public interface SortView {
    /** The title of the picker's button, following the picked option. */
    Observable<String> getButtonTitleEmitter();

    /** The picked option; null while nothing is picked. */
    @Nullable
    CollectionSortOption gatherSortOption();
}
