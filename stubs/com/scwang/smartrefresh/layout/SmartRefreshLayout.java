// Stand-in for SmartRefreshLayout 1.0.x's com.scwang.smartrefresh.layout.SmartRefreshLayout: a frame around one content
// view that starts a refresh on a pull down at the top (or a load-more on a pull up at the bottom), showing the header
// (footer) over the content until finishRefresh (finishLoadmore). autoRefresh/autoLoadmore start one as the pull would.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private View mHeaderView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mPullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureEdges();
    }

    private void ensureEdges() {
        if (mHeaderView != null) {
            return;
        }
        Context context = getContext();
        mHeaderView = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(context, this).getView()
                : new ClassicsHeader(context);
        mFooterView = sFooterCreater != null ? sFooterCreater.createRefreshFooter(context, this).getView()
                : new ClassicsFooter(context);
        addEdge(mHeaderView, Gravity.TOP);
        addEdge(mFooterView, Gravity.BOTTOM);
    }

    private void addEdge(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /** Starts a refresh as a pull down would: shows the header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        ensureEdges();
        // The listener runs at once here; SmartRefreshLayout first waits a short delay and
        // animates the header open.
        mRefreshing = true;
        mHeaderView.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull up would: shows the footer and calls the load-more listener. */
    public boolean autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) {
            return false;
        }
        ensureEdges();
        mLoading = true;
        mFooterView.setVisibility(VISIBLE);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header is hidden at once, without the delay and closing animation SmartRefreshLayout
        // uses.
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    /** Follows a gesture; once it has become a pull, its release past the trigger distance starts a refresh or load. */
    private void trackPull(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection != 0 || mRefreshing || mLoading) {
                    break;
                }
                if (dy > mTouchSlop && !canScroll(this, -1)) {
                    mPullDirection = 1;
                } else if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(this, 1)) {
                    mPullDirection = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The content never moves with the finger here, and release only compares the
                // distance; SmartRefreshLayout drags content and header along with the pull.
                if (mPullDirection > 0 && dy >= mTriggerDistance) {
                    autoRefresh();
                } else if (mPullDirection < 0 && -dy >= mTriggerDistance) {
                    autoLoadmore();
                }
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPullDirection = 0;
                break;
            default:
                break;
        }
    }

    /** Whether the content, or any visible view inside it, can still scroll in the direction. */
    private boolean canScroll(View view, int direction) {
        if (view != this && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child != mHeaderView && child != mFooterView
                        && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
