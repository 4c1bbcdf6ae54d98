package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.RefreshTextView;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Wraps one content view. Pulling it down past the header's height and letting go refreshes,
 * pulling it up at its end past the footer's height loads more; finishRefresh()/finishLoadmore()
 * end either and bring the layout back to its idle state.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int DURATION = 250;

    static DefaultRefreshFooterCreater sFooterCreater = SmartRefreshLayout$$Lambda$15.lambdaFactory$();
    static DefaultRefreshHeaderCreater sHeaderCreater = SmartRefreshLayout$$Lambda$16.lambdaFactory$();

    RefreshState mState = RefreshState.None;
    private final ValueAnimator.AnimatorUpdateListener mReboundUpdateListener = SmartRefreshLayout$$Lambda$1.lambdaFactory$(this);
    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mSpinner;
    private float mTouchY;
    private ValueAnimator mAnimator;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    static RefreshFooter _lambda$static$0(Context context, RefreshLayout layout) {
        return new RefreshTextView(context, RefreshState.PullUpToLoad, "上拉加载更多", "释放立即加载", "正在加载...");
    }

    static RefreshHeader _lambda$static$1(Context context, RefreshLayout layout) {
        return new RefreshTextView(context, RefreshState.PullDownToRefresh, "下拉刷新", "释放立即刷新", "正在刷新...");
    }

    // the listeners used while the app has set none: they end at once
    static void _lambda$onAttachedToWindow$2(RefreshLayout layout) {
        layout.finishRefresh();
    }

    static void _lambda$onAttachedToWindow$3(RefreshLayout layout) {
        layout.finishLoadmore();
    }

    static void _lambda$new$4(SmartRefreshLayout layout, ValueAnimator animation) {
        layout.moveSpinner((Integer) animation.getAnimatedValue());
    }

    static void _lambda$null$5(SmartRefreshLayout layout, Object[] args) {
        layout.resetStatus();
    }

    static void _lambda$finishRefresh$6(SmartRefreshLayout layout) {
        if (layout.mState == RefreshState.Refreshing) {
            SmartRefreshLayout$$Lambda$14.lambdaFactory$(layout).invoke(new Object[0]);
        }
    }

    static void _lambda$null$7(SmartRefreshLayout layout, Object[] args) {
        layout.resetStatus();
    }

    static void _lambda$finishLoadmore$8(SmartRefreshLayout layout) {
        if (layout.mState == RefreshState.Loading) {
            SmartRefreshLayout$$Lambda$13.lambdaFactory$(layout).invoke(new Object[0]);
        }
    }

    static void _lambda$null$9(SmartRefreshLayout layout, ValueAnimator animation) {
        layout.moveSpinner((Integer) animation.getAnimatedValue());
    }

    // opens the header to dragrate times its height, then refreshes as on a release
    static void _lambda$autoRefresh$10(SmartRefreshLayout layout, float dragrate) {
        if (layout.mState == RefreshState.None && layout.mEnableRefresh) {
            ValueAnimator animator = ValueAnimator.ofInt(layout.mSpinner, (int) (layout.mHeaderHeight * dragrate));
            animator.setDuration(DURATION);
            animator.addUpdateListener(SmartRefreshLayout$$Lambda$12.lambdaFactory$(layout));
            animator.addListener(new SmartRefreshLayout$2(layout));
            layout.startAnimator(animator);
        }
    }

    static void _lambda$null$11(SmartRefreshLayout layout, ValueAnimator animation) {
        layout.moveSpinner((Integer) animation.getAnimatedValue());
    }

    static void _lambda$autoLoadmore$12(SmartRefreshLayout layout, float dragrate) {
        if (layout.mState == RefreshState.None && layout.mEnableLoadmore) {
            ValueAnimator animator = ValueAnimator.ofInt(layout.mSpinner, -(int) (layout.mFooterHeight * dragrate));
            animator.setDuration(DURATION);
            animator.addUpdateListener(SmartRefreshLayout$$Lambda$11.lambdaFactory$(layout));
            animator.addListener(new SmartRefreshLayout$3(layout));
            layout.startAnimator(animator);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            mContent = getChildAt(0);
            mHeader = sHeaderCreater.createRefreshHeader(getContext(), this);
            mFooter = sFooterCreater.createRefreshFooter(getContext(), this);
            addView(mHeader.getView());
            addView(mFooter.getView());
            mHeaderHeight = mHeader.getView().getLayoutParams().height;
            mFooterHeight = mFooter.getView().getLayoutParams().height;
        }
        if (mRefreshListener == null) {
            mRefreshListener = SmartRefreshLayout$$Lambda$5.lambdaFactory$();
        }
        if (mLoadmoreListener == null) {
            mLoadmoreListener = SmartRefreshLayout$$Lambda$6.lambdaFactory$();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = mContent == null ? 0 : mContent.getMeasuredHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    // the header lies just above the top, the footer just below the bottom; the spinner moves all three
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - mHeaderHeight, left + header.getMeasuredWidth(), top);
            View footer = mFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + mFooterHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev.getY() - mTouchY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    int spinner = Math.max(0, (int) (dy * DRAG_RATE));
                    moveSpinner(spinner);
                    if (spinner >= mHeaderHeight) {
                        if (mState != RefreshState.ReleaseToRefresh) {
                            setStateReleaseToRefresh();
                        }
                    } else if (mState != RefreshState.PullDownToRefresh) {
                        setStatePullDownToRefresh();
                    }
                } else if (mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad) {
                    int spinner = Math.min(0, (int) (dy * DRAG_RATE));
                    moveSpinner(spinner);
                    if (-spinner >= mFooterHeight) {
                        if (mState != RefreshState.ReleaseToLoad) {
                            setStateReleaseToLoad();
                        }
                    } else if (mState != RefreshState.PullUpToLoad) {
                        setStatePullUpToLoad();
                    }
                } else {
                    startDrag(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState != RefreshState.Refreshing && mState != RefreshState.Loading && mState != RefreshState.None) {
                    overSpinner();
                }
                break;
        }
        return true;
    }

    // a drag past the touch slop starts a pull when the content can scroll no further that way
    private boolean startDrag(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && !canScroll(-1)) {
            mTouchY += mTouchSlop;
            setStatePullDownToRefresh();
        } else if (dy < 0 && mEnableLoadmore && !canScroll(1)) {
            mTouchY -= mTouchSlop;
            setStatePullUpToLoad();
        } else {
            return false;
        }
        startAnimator(null);
        return true;
    }

    private boolean canScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    /**
     * Called when a pull ends: past the header or footer it refreshes or loads, short of it the
     * content springs back.
     */
    void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animSpinner(mHeaderHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animSpinner(-mFooterHeight);
            if (mLoadmoreListener != null) {
                mLoadmoreListener.onLoadmore(this);
            }
        } else {
            resetStatus();
        }
    }

    private void resetStatus() {
        setState(RefreshState.None);
        animSpinner(0);
    }

    void setStatePullDownToRefresh() {
        setState(RefreshState.PullDownToRefresh);
    }

    void setStateReleaseToRefresh() {
        setState(RefreshState.ReleaseToRefresh);
    }

    void setStatePullUpToLoad() {
        setState(RefreshState.PullUpToLoad);
    }

    void setStateReleaseToLoad() {
        setState(RefreshState.ReleaseToLoad);
    }

    private void setState(RefreshState state) {
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(state);
            mFooter.onStateChanged(state);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animSpinner(int end) {
        ValueAnimator animator = null;
        if (mSpinner != end) {
            animator = ValueAnimator.ofInt(mSpinner, end);
            animator.setDuration(DURATION);
            animator.addUpdateListener(mReboundUpdateListener);
        }
        startAnimator(animator);
    }

    private void startAnimator(ValueAnimator animator) {
        ValueAnimator running = mAnimator;
        mAnimator = animator;
        if (running != null) {
            running.cancel();
        }
        if (animator != null) {
            animator.start();
        }
    }

    public void autoRefresh(int delayed, float dragrate) {
        postDelayed(SmartRefreshLayout$$Lambda$9.lambdaFactory$(this, dragrate), delayed);
    }

    public void autoLoadmore(int delayed, float dragrate) {
        postDelayed(SmartRefreshLayout$$Lambda$10.lambdaFactory$(this, dragrate), delayed);
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    // a load that is going on when load-more is turned off ends with it
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        if (!enable) {
            finishLoadmore();
        }
    }

    @Override
    public void finishRefresh() {
        post(SmartRefreshLayout$$Lambda$7.lambdaFactory$(this));
    }

    @Override
    public void finishLoadmore() {
        post(SmartRefreshLayout$$Lambda$8.lambdaFactory$(this));
    }
}
