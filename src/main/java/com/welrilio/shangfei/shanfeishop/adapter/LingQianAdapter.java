/*
 * Binds records into rows through the CommonAdapter helper, showing each record's description,
 * creation time and amount in yuan.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;

import com.hy.commonadapter.BaseAdapterHelper;
import com.hy.commonadapter.CommonAdapter;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.LingQianBean;

import java.util.List;

public class LingQianAdapter extends CommonAdapter<LingQianBean.DataBean> {
    public LingQianAdapter(Context context, int layoutResId, List<LingQianBean.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, LingQianBean.DataBean item, int position) {

        helper.setText(R.id.title, item.getDesc());
        helper.setText(R.id.time, item.getCreate_time());
        // The amount is followed by "元" with no rounding or formatting, so a money value of 1.5
        // shows as "1.5元".
        helper.setText(R.id.money, item.getMoney() + "元");
    }
}
