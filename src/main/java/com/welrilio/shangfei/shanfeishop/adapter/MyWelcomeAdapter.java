/*
 * Lists the child entries of a MyWelcomeBean response, writing each row's nickname and creation
 * time as text and loading its head image URL into a circular image view through Picasso.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;

import com.hy.commonadapter.BaseAdapterHelper;
import com.hy.commonadapter.CommonAdapter;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.MyWelcomeBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyWelcomeAdapter extends CommonAdapter<MyWelcomeBean.DataBean.ChildsBean> {


    public MyWelcomeAdapter(Context context, int layoutResId, List<MyWelcomeBean.DataBean.ChildsBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, MyWelcomeBean.DataBean.ChildsBean item, int position) {

        helper.setText(R.id.name_tv, item.getNickname());

        // The view is cast to CircleImageView, so the row layout must declare head_img as that
        // type or the cast throws.
        CircleImageView head_img = (CircleImageView) helper.getView(R.id.head_img);
        Picasso.with(mContext).load(item.getHead_img()).into(head_img);

        helper.setText(R.id.time_tv, item.getCreate_time());

    }
}
