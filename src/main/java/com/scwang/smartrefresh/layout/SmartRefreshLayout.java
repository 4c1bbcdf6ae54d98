package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.scwang.smartrefresh.layout.api.RefreshLayoutHook;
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

    static DefaultRefreshFooterCreater sFooterCreater = DefaultFooterCreater.getInstance();
    static DefaultRefreshHeaderCreater sHeaderCreater = DefaultHeaderCreater.getInstance();

    RefreshState mState = RefreshState.None;
    private final ValueAnimator.AnimatorUpdateListener mReboundUpdateListener = SpinnerUpdateListener.create(this);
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

    static RefreshFooter createDefaultFooter(Context context, RefreshLayout layout) {
        return new RefreshTextView(context, RefreshState.PullUpToLoad, "上拉加载更多", "释放立即加载", "正在加载...");
    }

    static RefreshHeader createDefaultHeader(Context context, RefreshLayout layout) {
        return new RefreshTextView(context, RefreshState.PullDownToRefresh, "下拉刷新", "释放立即刷新", "正在刷新...");
    }

    // the listeners used while the app has set none: they end at once
    static void onDefaultRefresh(RefreshLayout layout) {
        layout.finishRefresh();
    }

    static void onDefaultLoadmore(RefreshLayout layout) {
        layout.finishLoadmore();
    }

    static void onSpinnerAnimationUpdate(SmartRefreshLayout layout, ValueAnimator animation) {
        layout.moveSpinner((Integer) animation.getAnimatedValue());
    }

    static void onResetStatus(SmartRefreshLayout layout, Object[] args) {
        layout.resetStatus();
    }

    static void finishRefreshNow(SmartRefreshLayout layout) {
        if (layout.mState == RefreshState.Refreshing) {
            ResetStatusMethod.create(layout).invoke(new Object[0]);
        }
    }

    static void finishLoadmoreNow(SmartRefreshLayout layout) {
        if (layout.mState == RefreshState.Loading) {
            ResetStatusMethod.create(layout).invoke(new Object[0]);
        }
    }

    // opens the header to dragrate times its height, then refreshes as on a release
    static void startAutoRefresh(SmartRefreshLayout layout, float dragrate) {
        if (layout.mState == RefreshState.None && layout.mEnableRefresh) {
            ValueAnimator animator = ValueAnimator.ofInt(layout.mSpinner, (int) (layout.mHeaderHeight * dragrate));
            animator.setDuration(DURATION);
            animator.addUpdateListener(SpinnerUpdateListener.create(layout));
            animator.addListener(new AutoRefreshAnimatorListener(layout));
            layout.startAnimator(animator);
        }
    }

    static void startAutoLoadmore(SmartRefreshLayout layout, float dragrate) {
        if (layout.mState == RefreshState.None && layout.mEnableLoadmore) {
            ValueAnimator animator = ValueAnimator.ofInt(layout.mSpinner, -(int) (layout.mFooterHeight * dragrate));
            animator.setDuration(DURATION);
            animator.addUpdateListener(SpinnerUpdateListener.create(layout));
            animator.addListener(new AutoLoadmoreAnimatorListener(layout));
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
            mRefreshListener = DefaultRefreshListener.getInstance();
        }
        if (mLoadmoreListener == null) {
            mLoadmoreListener = DefaultLoadmoreListener.getInstance();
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
        postDelayed(AutoRefreshRunnable.create(this, dragrate), delayed);
    }

    public void autoLoadmore(int delayed, float dragrate) {
        postDelayed(AutoLoadmoreRunnable.create(this, dragrate), delayed);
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
        post(FinishRefreshRunnable.create(this));
    }

    @Override
    public void finishLoadmore() {
        post(FinishLoadmoreRunnable.create(this));
    }

    /**
     * Update listener bound to one layout. Each animation frame is passed as is to
     * onSpinnerAnimationUpdate together with that layout.
     */
    static final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final SmartRefreshLayout layout;

        private SpinnerUpdateListener(SmartRefreshLayout smartRefreshLayout) {
            this.layout = smartRefreshLayout;
        }

        /**
         * Each factory call builds a new listener, so every registration keeps its own reference to
         * the layout and frames go to onSpinnerAnimationUpdate.
         */
        public static ValueAnimator.AnimatorUpdateListener create(SmartRefreshLayout smartRefreshLayout) {
            return new SpinnerUpdateListener(smartRefreshLayout);
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            SmartRefreshLayout.onSpinnerAnimationUpdate(this.layout, animation);
        }
    }

    static final class DefaultRefreshListener implements OnRefreshListener {
        /**
         * The listener holds no state, so a single static instance is shared. onRefresh only forwards
         * the layout to onDefaultRefresh.
         */
        private static final DefaultRefreshListener instance = new DefaultRefreshListener();

        private DefaultRefreshListener() {
        }

        public static OnRefreshListener getInstance() {
            return instance;
        }

        public void onRefresh(RefreshLayout refreshLayout) {
            SmartRefreshLayout.onDefaultRefresh(refreshLayout);
        }
    }

    static final class DefaultLoadmoreListener implements OnLoadmoreListener {
        /**
         * The listener holds no state, so a single static instance is shared. onLoadmore only forwards
         * the layout to onDefaultLoadmore.
         */
        private static final DefaultLoadmoreListener instance = new DefaultLoadmoreListener();

        private DefaultLoadmoreListener() {
        }

        public static OnLoadmoreListener getInstance() {
            return instance;
        }

        public void onLoadmore(RefreshLayout refreshLayout) {
            SmartRefreshLayout.onDefaultLoadmore(refreshLayout);
        }
    }

    /**
     * Runnable bound to one layout. Running it calls finishRefreshNow for that layout.
     */
    static final class FinishRefreshRunnable implements Runnable {
        private final SmartRefreshLayout layout;

        private FinishRefreshRunnable(SmartRefreshLayout smartRefreshLayout) {
            this.layout = smartRefreshLayout;
        }

        public static Runnable create(SmartRefreshLayout smartRefreshLayout) {
            return new FinishRefreshRunnable(smartRefreshLayout);
        }

        public void run() {
            SmartRefreshLayout.finishRefreshNow(this.layout);
        }
    }

    /**
     * Runnable bound to one layout. Running it calls finishLoadmoreNow for that layout.
     */
    static final class FinishLoadmoreRunnable implements Runnable {
        private final SmartRefreshLayout layout;

        private FinishLoadmoreRunnable(SmartRefreshLayout smartRefreshLayout) {
            this.layout = smartRefreshLayout;
        }

        public static Runnable create(SmartRefreshLayout smartRefreshLayout) {
            return new FinishLoadmoreRunnable(smartRefreshLayout);
        }

        public void run() {
            SmartRefreshLayout.finishLoadmoreNow(this.layout);
        }
    }

    /**
     * Runnable that captures a layout and a float when it is created. Running it calls
     * startAutoRefresh with both values.
     */
    static final class AutoRefreshRunnable implements Runnable {
        private final SmartRefreshLayout layout;
        private final float dragrate;

        private AutoRefreshRunnable(SmartRefreshLayout smartRefreshLayout, float dragrate) {
            this.layout = smartRefreshLayout;
            this.dragrate = dragrate;
        }

        public static Runnable create(SmartRefreshLayout smartRefreshLayout, float dragrate) {
            return new AutoRefreshRunnable(smartRefreshLayout, dragrate);
        }

        public void run() {
            SmartRefreshLayout.startAutoRefresh(this.layout, this.dragrate);
        }
    }

    /**
     * Runnable that captures a layout and a float when it is created. Running it calls
     * startAutoLoadmore with both values.
     */
    static final class AutoLoadmoreRunnable implements Runnable {
        private final SmartRefreshLayout layout;
        private final float dragrate;

        private AutoLoadmoreRunnable(SmartRefreshLayout smartRefreshLayout, float dragrate) {
            this.layout = smartRefreshLayout;
            this.dragrate = dragrate;
        }

        public static Runnable create(SmartRefreshLayout smartRefreshLayout, float dragrate) {
            return new AutoLoadmoreRunnable(smartRefreshLayout, dragrate);
        }

        public void run() {
            SmartRefreshLayout.startAutoLoadmore(this.layout, this.dragrate);
        }
    }

    /**
     * Adapts the layout to RefreshLayoutHook.SuperMethod. invoke hands the argument array as is to
     * onResetStatus for the captured layout.
     */
    static final class ResetStatusMethod implements RefreshLayoutHook.SuperMethod {
        private final SmartRefreshLayout layout;

        private ResetStatusMethod(SmartRefreshLayout smartRefreshLayout) {
            this.layout = smartRefreshLayout;
        }

        public static RefreshLayoutHook.SuperMethod create(SmartRefreshLayout smartRefreshLayout) {
            return new ResetStatusMethod(smartRefreshLayout);
        }

        public void invoke(Object[] args) {
            SmartRefreshLayout.onResetStatus(this.layout, args);
        }
    }

    static final class DefaultFooterCreater implements DefaultRefreshFooterCreater {
        /**
         * This creator holds no state, so one shared instance serves every caller and getInstance
         * never allocates.
         */
        private static final DefaultFooterCreater instance = new DefaultFooterCreater();

        private DefaultFooterCreater() {
        }

        public static DefaultRefreshFooterCreater getInstance() {
            return instance;
        }

        /**
         * The footer itself comes from createDefaultFooter with the given context and layout.
         */
        public RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
            return SmartRefreshLayout.createDefaultFooter(context, refreshLayout);
        }
    }

    static final class DefaultHeaderCreater implements DefaultRefreshHeaderCreater {
        /**
         * This creator holds no state, so one shared instance serves every caller and getInstance
         * never allocates.
         */
        private static final DefaultHeaderCreater instance = new DefaultHeaderCreater();

        private DefaultHeaderCreater() {
        }

        public static DefaultRefreshHeaderCreater getInstance() {
            return instance;
        }

        /**
         * The header itself comes from createDefaultHeader with the given context and layout.
         */
        public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
            return SmartRefreshLayout.createDefaultHeader(context, refreshLayout);
        }
    }

    //下拉刷新动画监听
    static class AutoRefreshAnimatorListener extends AnimatorListenerAdapter {
        final SmartRefreshLayout layout;

        AutoRefreshAnimatorListener(SmartRefreshLayout smartRefreshLayout) {
            this.layout = smartRefreshLayout;
        }

        public void onAnimationStart(Animator animation) {
            this.layout.setStatePullDownToRefresh();
        }

        public void onAnimationEnd(Animator animation) {
            // The state is moved to ReleaseToRefresh only if it is not there already. overSpinner then
            // runs in either case.
            if (this.layout.mState != RefreshState.ReleaseToRefresh) {
                this.layout.setStateReleaseToRefresh();
            }
            this.layout.overSpinner();
        }
    }

    static class AutoLoadmoreAnimatorListener extends AnimatorListenerAdapter {
        final SmartRefreshLayout layout;

        AutoLoadmoreAnimatorListener(SmartRefreshLayout smartRefreshLayout) {
            this.layout = smartRefreshLayout;
        }

        public void onAnimationStart(Animator animation) {
            this.layout.setStatePullUpToLoad();
        }

        public void onAnimationEnd(Animator animation) {
            // The state is moved to ReleaseToLoad only if it is not there already. overSpinner then
            // runs in either case.
            if (this.layout.mState != RefreshState.ReleaseToLoad) {
                this.layout.setStateReleaseToLoad();
            }
            this.layout.overSpinner();
        }
    }
}
