/*
 * Shows income records in a list: for each IncomeBean row it writes the creation time, the amount
 * behind a yen sign, and a text label picked from the record's numeric type.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;

import com.hy.commonadapter.BaseAdapterHelper;
import com.hy.commonadapter.CommonAdapter;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.MyGetBean;

import java.util.List;

public class MyGetAdapter extends CommonAdapter<MyGetBean.DataBean.IncomeBean> {

    public MyGetAdapter(Context context, int layoutResId, List<MyGetBean.DataBean.IncomeBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MyGetBean.DataBean.IncomeBean item, int position) {

        String create_time = item.getCreate_time();

        helper.setText(R.id.time_get, create_time);
        // The amount is joined to the sign as-is, so if getMoney returns 12.5 the row shows ¥12.5.
        helper.setText(R.id.money_get, "¥" + item.getMoney());

        int type = item.getType();
        // Only types 1 and 2 set a label; any other value leaves type_get as it already was.
        switch (type) {
            case 1:
                helper.setText(R.id.type_get, "阅非");
                break;
            case 2:
                helper.setText(R.id.type_get, "有道");
                break;
        }
    }
}
