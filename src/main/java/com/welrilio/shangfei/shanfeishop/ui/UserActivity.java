/*
 * Shows a DaKaFragment inside the user_frament container of activity_user and does nothing else.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.fragment.DaKaFragment;

public class UserActivity extends AppCompatActivity {
    /**
     * Assigned only on first creation. After a recreation it stays null even though the manager
     * has restored the fragment.
     */
    DaKaFragment dakaFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        FragmentManager manager = getSupportFragmentManager();

        if (savedInstanceState == null) { // a recreated screen gets its fragment back from the manager
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            dakaFragment = new DaKaFragment();
            // commit is asynchronous, so the fragment is not yet attached when onCreate returns.
            fragmentTransaction.add(R.id.user_frament,dakaFragment).commit();
        }


    }

}
