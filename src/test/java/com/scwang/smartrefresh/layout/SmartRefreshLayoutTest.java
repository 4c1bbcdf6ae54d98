/*
 * Drives SmartRefreshLayout with synthetic touch gestures and checks its state machine and
 * listener calls. The pull helper records the state just before the finger lifts, and the test
 * then checks the state the release led to. A pull down must refresh only when dragged far enough,
 * a pull up must load more, and disabling refresh must leave a pull down with no effect.
 */
package com.scwang.smartrefresh.layout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {
    /**
     * The test sits in the library's package so that it can read mState directly.
     */
    private SmartRefreshLayout layout;

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is built from code with no XML attributes, so it uses its default header and
        // footer.
        layout = new SmartRefreshLayout(activity, null);
        // the content takes the touches, as the app's ScrollView does, until the layout intercepts them
        ScrollView content = new ScrollView(activity);
        content.addView(new TextView(activity));
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);
        // Idling lets the layout measure itself and attach its header and footer before any touch
        // arrives.
        idle();
        final List<String> calls = new ArrayList<>();
        layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                calls.add("loadmore");
            }
        });

        // short of the header's height: springs back
        assertEquals(RefreshState.PullDownToRefresh, pull(100, 180));
        // An 80 px drag reaches only the pull state, and the release brings the state back to None
        // without a refresh call.
        assertEquals(RefreshState.None, layout.mState);
        assertEquals(0, calls.size());

        // A 300 px drag passes the release threshold, so letting go must enter Refreshing and call
        // onRefresh once.
        assertEquals(RefreshState.ReleaseToRefresh, pull(100, 400));
        assertEquals(RefreshState.Refreshing, layout.mState);
        assertEquals("[refresh]", calls.toString());
        layout.finishRefresh();
        idle();
        assertEquals(RefreshState.None, layout.mState);

        // Dragging 300 px upward triggers load more, so the second listener call is appended.
        assertEquals(RefreshState.ReleaseToLoad, pull(400, 100));
        assertEquals(RefreshState.Loading, layout.mState);
        assertEquals("[refresh, loadmore]", calls.toString());
        layout.finishLoadmore();
        idle();
        assertEquals(RefreshState.None, layout.mState);

        // With refresh disabled, the same downward drag must leave the state at None and add no
        // call.
        layout.setEnableRefresh(false);
        assertEquals(RefreshState.None, pull(100, 400));
        assertEquals("[refresh, loadmore]", calls.toString());
    }

    // drags from one y to another and lets go; returns the state just before the release
    private RefreshState pull(float from, float to) {
        // The whole gesture shares one down time, as a real touch sequence does.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, from);
        // Ten even steps; for example, from 100 to 400 the moves go 130, 160, ..., 400, letting
        // the layout pass its touch slop and then follow the drag.
        for (int i = 1; i <= 10; i++) {
            touch(down, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10);
        }
        // The state is read before the release, because the release moves it on to Refreshing,
        // Loading or back to None.
        RefreshState state = layout.mState;
        touch(down, MotionEvent.ACTION_UP, to);
        return state;
    }

    private void touch(long down, int action, float y) {
        // x is fixed at 50, so only the vertical movement counts.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50, y, 0);
        // Dispatching through the layout lets it intercept the touches that the ScrollView content
        // would otherwise take.
        layout.dispatchTouchEvent(event);
        // Recycling returns the event to MotionEvent's pool once the layout has handled it.
        event.recycle();
    }

    private static void idle() {
        // One second of looper time lets the spring-back and finish animations run to their end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
