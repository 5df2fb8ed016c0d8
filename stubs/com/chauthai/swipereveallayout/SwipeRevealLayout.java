// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout; not served by any registry): a
// row whose main view (the last child) slides left by a horizontal swipe to reveal the view behind
// it (the first child). open/close move it without animation frames; no drag physics.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    interface SwipeListener {
        void onOpened(SwipeRevealLayout view);

        void onClosed(SwipeRevealLayout view);
    }

    private final int touchSlop;
    private float downX;
    private boolean opened;
    private SwipeListener swipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void open(boolean animation) {
        View main = mainView();
        View secondary = getChildCount() > 1 ? getChildAt(0) : null;
        if (main != null) {
            main.setTranslationX(secondary == null ? 0 : -secondary.getWidth());
        }
        setOpened(true);
    }

    public void close(boolean animation) {
        View main = mainView();
        if (main != null) {
            main.setTranslationX(0);
        }
        setOpened(false);
    }

    public boolean isOpened() {
        return opened;
    }

    void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (dx < -touchSlop) {
                    open(true);
                } else if (dx > touchSlop) {
                    close(true);
                }
                return true;
            default:
                return true;
        }
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void setOpened(boolean value) {
        opened = value;
        if (swipeListener != null) {
            if (value) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }
}
