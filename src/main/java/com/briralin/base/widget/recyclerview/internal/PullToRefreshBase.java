/*
 * The constructor stacks a header spinner, the subclass's view and a footer spinner.
 * onInterceptTouchEvent stores the down point. A later move fixes the side and takes over the
 * gesture once it passes the touch slop in a direction the mode allows and the subclass reports
 * ready. onTouchEvent then drags the view at half speed, and a release far enough calls
 * setRefreshing. Refreshing blocks every later pull and setRefreshing call until the owner calls
 * onRefreshComplete.
 */
package com.briralin.base.widget.recyclerview.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Vertical container around a refreshable view T. Dragging down while T is at its top, or up while
 * it is at its end, by at least 48dp starts a refresh through setRefreshing(Mode); a spinner shows
 * above or below T until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Serves both as the setting of allowed sides and as the side of one pull; pullFrom only ever
     * holds PULL_FROM_START or PULL_FROM_END.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        private boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        private boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar headerProgress;
    private final ProgressBar footerProgress;
    private final int touchSlop;
    private final float pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    /**
     * Side of the pull in progress, null while not pulling.
     */
    private Mode pullFrom;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 48 * getResources().getDisplayMetrics().density;
        headerProgress = addProgressBar(context);
        // Runs before the subclass constructor body and its field initializers, so the hook may
        // only rely on what it builds itself.
        refreshableView = createRefreshableView(context, attrs);
        // Zero height with weight 1 gives T all the space the spinners leave; the order of the
        // addView calls puts the header above T and the footer below it.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footerProgress = addProgressBar(context);
    }

    private ProgressBar addProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(progressBar, params);
        return progressBar;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /**
     * Starts a refresh as a finished pull does: PULL_FROM_START calls onPullDownToRefresh, PULL_FROM_END
     * onPullUpToRefresh. Ignored while refreshing, without a listener, or when the mode forbids that side.
     */
    public void setRefreshing(Mode from) {
        boolean start = from == Mode.PULL_FROM_START;
        // Any value other than PULL_FROM_START, BOTH included, is handled as the end side.
        if (refreshing || listener == null || !(start ? mode.permitsPullFromStart() : mode.permitsPullFromEnd())) {
            return;
        }
        // Set before notifying, so a setRefreshing call made from inside the listener returns
        // early.
        refreshing = true;
        (start ? headerProgress : footerProgress).setVisibility(VISIBLE);
        if (start) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        footerProgress.setVisibility(GONE);
    }

    /**
     * With a slop of 8px and the list at its top, dy 12 yields PULL_FROM_START, while dy 5 yields
     * null and is tried again on the next move.
     */
    private Mode pullDirection(float dy) {
        if (refreshing) {
            return null;
        }
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            return Mode.PULL_FROM_START;
        }
        if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullFrom = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullFrom == null) {
            pullFrom = pullDirection(ev.getY() - downY);
        }
        // True takes the gesture from the child for its remaining events.
        return pullFrom != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps later events coming here when no child took it; during a
                // refresh the gesture is refused.
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (pullFrom == null) {
                    pullFrom = pullDirection(dy);
                }
                if (pullFrom != null) {
                    // Half the finger travel: dy 200 moves the view 100px.
                    refreshableView.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                // Needs UP rather than CANCEL, and travel measured toward the pull side: with
                // pullDistance 96, dy 120 on a downward pull or -120 on an upward one both pass.
                if (pullFrom != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (pullFrom == Mode.PULL_FROM_START ? dy : -dy) >= pullDistance) {
                    setRefreshing(pullFrom);
                }
                pullFrom = null;
                return true;
        }
        return false;
    }
}
