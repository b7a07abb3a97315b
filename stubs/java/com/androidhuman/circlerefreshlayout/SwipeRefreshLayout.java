// Stand-in for the circle refresh layout: a pull that ends past its child's end at the pull
// position calls the refresh listener.
package com.androidhuman.circlerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * On release, fires the listener once the pull, in the direction pullPosition picks, passes a
 * quarter of the layout's height and the first child can't scroll that way; it stays silent until
 * setRefreshing(false).
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;
    private int pullPosition = Gravity.TOP;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullPosition(int gravity) {
        pullPosition = gravity;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && refreshListener != null) {
            int direction = pullPosition == Gravity.BOTTOM ? 1 : -1;
            boolean pulledFar = (downY - event.getY()) * direction > getHeight() / 4f;
            if (pulledFar && !getChildAt(0).canScrollVertically(direction)) {
                refreshing = true;
                refreshListener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
