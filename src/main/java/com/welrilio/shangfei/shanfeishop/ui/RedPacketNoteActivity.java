/*
 * Hosts the list of sent red packets: the activity sets its layout, title and back button, then
 * adds one RedNoteOutFragment into its container view.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;
import com.welrilio.shangfei.shanfeishop.fragment.RedNoteOutFragment;

/**
 * 红包记录: the red packets the user has sent (RedNoteOutFragment).
 */
public class RedPacketNoteActivity extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_note);
        setModuleTitle("红包记录");
        showTopLeftButton();
        // The container id lives in activity_red_packet_note, so setContentView has to run before
        // this transaction.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.red_note_container, RedNoteOutFragment.newinstance())
                .commit();
    }
}
