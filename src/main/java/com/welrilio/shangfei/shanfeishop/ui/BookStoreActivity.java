/*
 * Hosts three fragments (shelves, library and history) in one container and switches between them
 * with a RadioGroup. initData puts the library fragment in place with replace and checks its
 * button. Each later check change builds one transaction that hides every fragment created so far,
 * then adds the chosen one on first use or shows it again, so hidden fragments keep their state.
 * The title and the top-right text follow the tab, and tapping that text posts a
 * CleanHistoryMessage on the default EventBus.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.event.CleanHistoryMessage;
import com.welrilio.shangfei.shanfeishop.fragment.BookHistoryFragment;
import com.welrilio.shangfei.shanfeishop.fragment.BookLibraryFragment;
import com.welrilio.shangfei.shanfeishop.fragment.BookShelvesFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读书城
 */
public class BookStoreActivity extends BasicActivity {


    @BindView(R.id.book_container)
    FrameLayout bookContainer;
    @BindView(R.id.bookshelves_view)
    RadioButton bookshelvesView;
    @BindView(R.id.library_view)
    RadioButton libraryView;
    @BindView(R.id.history_view)
    RadioButton historyView;
    @BindView(R.id.book_rg)
    RadioGroup bookRg;

    /**
     * Assigned in initData; the check-change listener uses it, so no check change may happen
     * before initData runs.
     */
    private FragmentManager supportFragmentManager;
    /**
     * These stay null until their tab is first chosen; hideAllFragment skips the null ones.
     */
    private BookShelvesFragment bookShelvesFragment;
    private BookLibraryFragment bookLibraryFragment;
    private BookHistoryFragment bookHistoryFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookstore);


        setModuleTitle("阅非书城");
        showTopLeftButton();
        // Binding comes before setListener, which needs bookRg.
        ButterKnife.bind(this);


        // The listener is attached before initData so that libraryView.setChecked(true) fires it
        // and applies the library tab's title and top-right state.
        setListener();
        initData();
    }

    private void initData() {




        supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        bookLibraryFragment=new BookLibraryFragment();


        // replace clears anything already in the container, such as fragments left over from an
        // earlier transaction.
        ft.replace(R.id.book_container, bookLibraryFragment);

        ft.commit();
        // This fires the listener with library_view. The library fragment, already non-null, is
        // hidden and shown again in one transaction, and the title is set again.
        libraryView.setChecked(true);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        bookRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                FragmentTransaction ft = supportFragmentManager.beginTransaction();
                // Hiding every existing fragment first keeps exactly one fragment visible once the
                // chosen branch runs.
                hideAllFragment(ft);

                switch (checkedId) {
                    case R.id.bookshelves_view:
                        if (bookShelvesFragment == null) {
                            bookShelvesFragment = new BookShelvesFragment();
                            ft.add(R.id.book_container, bookShelvesFragment);
                        } else {
                            ft.show(bookShelvesFragment);
                        }
                        setModuleTitle("书架");
                        hideTopRightText();
                        break;
                    case R.id.library_view:


                        if (bookLibraryFragment == null) {
                            bookLibraryFragment = new BookLibraryFragment();
                            ft.add(R.id.book_container, bookLibraryFragment);
                        } else {
                            ft.show(bookLibraryFragment);
                        }
                        setModuleTitle("阅非书城");
                        hideTopRightText();
                        break;
                    case R.id.history_view:


                        if (bookHistoryFragment == null) {
                            bookHistoryFragment = new BookHistoryFragment();
                            ft.add(R.id.book_container, bookHistoryFragment);
                        } else {
                            ft.show(bookHistoryFragment);
                        }
                        setModuleTitle("阅读历史");
                        // Only the history tab shows the top-right text, so onClickTopRightText is
                        // normally reachable only there.
                        showTopRightText("清空");
                        break;
                }
                // One commit per change applies the hide and the add or show together.
                ft.commit();
            }
        });
    }

    private void hideAllFragment(FragmentTransaction ft) {

        if (bookShelvesFragment != null) {
            ft.hide(bookShelvesFragment);
        }
        if (bookLibraryFragment != null) {
            ft.hide(bookLibraryFragment);
        }
        if (bookHistoryFragment != null) {
            ft.hide(bookHistoryFragment);
        }
    }


    @Override
    protected void onClickTopRightText(View v) {
        super.onClickTopRightText(v);

        Log.e("--", "onClickTopRightText: " );
        // The clearing itself is left to whatever subscribes to CleanHistoryMessage.
        EventBus.getDefault().post(new CleanHistoryMessage());
    }
}
