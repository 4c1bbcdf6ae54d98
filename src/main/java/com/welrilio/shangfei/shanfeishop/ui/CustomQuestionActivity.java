/*
 * Static screen showing the common-questions layout with a title and a back button.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.os.Bundle;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.base.BasicActivity;

public class CustomQuestionActivity extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_question);
        setModuleTitle("常见问题");
        showTopLeftButton();
    }
}
