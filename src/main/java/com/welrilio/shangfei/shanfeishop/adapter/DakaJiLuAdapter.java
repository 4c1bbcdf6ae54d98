/*
 * Binds check-in records into rows through the CommonAdapter helper, showing a status label and a
 * formatted load time for each record.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;

import com.hy.commonadapter.BaseAdapterHelper;
import com.hy.commonadapter.CommonAdapter;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.DaKaJiLuBean;
import com.welrilio.shangfei.shanfeishop.utils.DateUtils;

import java.util.List;

public class DakaJiLuAdapter extends CommonAdapter<DaKaJiLuBean.DataBean.RecordDataBean> {
    public DakaJiLuAdapter(Context context, int layoutResId, List<DaKaJiLuBean.DataBean.RecordDataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DaKaJiLuBean.DataBean.RecordDataBean item, int position) {

        int daka_status = item.getDaka_status();
        // A status of 0 shows "失败" (failure). Any other value, including an unexpected one, shows
        // "成功" (success).
        if (daka_status == 0) {
            helper.setText(R.id.stadus, "失败");
        } else {
            helper.setText(R.id.stadus, "成功");
        }
        // load_time is turned into a String first because DateUtils.getStrTime is called with a
        // String. Its result goes straight into the time view.
        String lode_time = DateUtils.getStrTime(String.valueOf(item.getLoad_time()));
        helper.setText(R.id.time, lode_time);
    }
}
