package pl.norririo.framework.core.views.fullScreenAware;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pl.norririo.framework.core.viewState.FullScreenState;

/**
 * A sliding panel that takes part in a screen's full-screen mode: collapsing it by hand opens
 * full screen, raising it closes full screen (reported through the change-full-screen method),
 * and each state of the full-screen emitter is handed to the on-change behaviour.
 * Java, so that Kotlin callers can use both {@code touchEnabled = } and {@code setTouchEnabled()}.
 */
public class FullScreenAwareSlidingPanel extends SlidingUpPanelLayout {

    private Function2<FullScreenState, PanelState, Unit> changeFullScreenMethod;
    private Function1<FullScreenState, Unit> onFullScreenChangeBehavior;
    private Observable<FullScreenState> fullScreenEmitter;
    private Disposable fullScreenDisposable;
    private View scrollableView;

    public FullScreenAwareSlidingPanel(Context context) {
        this(context, null);
    }

    public FullScreenAwareSlidingPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenAwareSlidingPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                reportFullScreen(newState);
            }
        });
    }

    /** The view whose scrolling the panel follows, as last set; null until one is set. */
    public View getScrollableView() {
        return scrollableView;
    }

    @Override
    public void setScrollableView(View view) {
        scrollableView = view;
        super.setScrollableView(view);
    }

    public boolean getTouchEnabled() {
        return isTouchEnabled();
    }

    /** False only while the panel is hidden. */
    public boolean isVisible() {
        return getPanelState() != PanelState.HIDDEN;
    }

    public void collapse() {
        setPanelState(PanelState.COLLAPSED);
    }

    public void expand() {
        setPanelState(PanelState.EXPANDED);
    }

    public void hide() {
        setPanelState(PanelState.HIDDEN);
    }

    /** Told the full-screen state and the panel state each time the panel settles. */
    public void setChangeFullScreenMethod(Function2<FullScreenState, PanelState, Unit> method) {
        changeFullScreenMethod = method;
    }

    /** Run on the main thread for each state the full-screen emitter sends. */
    public void setOnFullScreenChangeBehavior(Function1<FullScreenState, Unit> behavior) {
        onFullScreenChangeBehavior = behavior;
    }

    /** Followed while the panel is attached to a window. */
    public void setFullScreenEmitter(Observable<FullScreenState> emitter) {
        fullScreenEmitter = emitter;
        if (isAttachedToWindow()) subscribeFullScreen();
    }

    private void reportFullScreen(PanelState state) {
        if (changeFullScreenMethod == null) return;
        if (state == PanelState.COLLAPSED) {
            changeFullScreenMethod.invoke(FullScreenState.OPEN_NORMAL, state);
        } else if (state == PanelState.ANCHORED || state == PanelState.EXPANDED) {
            changeFullScreenMethod.invoke(FullScreenState.CLOSE, state);
        }
    }

    private void subscribeFullScreen() {
        disposeFullScreen();
        if (fullScreenEmitter == null) return;
        fullScreenDisposable = fullScreenEmitter
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (onFullScreenChangeBehavior != null) onFullScreenChangeBehavior.invoke(state);
                });
    }

    private void disposeFullScreen() {
        if (fullScreenDisposable != null) {
            fullScreenDisposable.dispose();
            fullScreenDisposable = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeFullScreen();
    }

    @Override
    protected void onDetachedFromWindow() {
        disposeFullScreen();
        super.onDetachedFromWindow();
    }
}
