package pl.norririo.framework.dormeren_framework.filterAndSort;

import io.reactivex.Observable;
import pl.norririo.framework.core_dormeren_framework.filterAndSort.FilterView;

/**
 * A filter whose button shows a title that follows the picked values. Java, so that Kotlin
 * callers can read the emitter as {@code buttonTitleEmitter} too.
 */
public interface FilterTitledView extends FilterView {
    Observable<String> getButtonTitleEmitter();
}
