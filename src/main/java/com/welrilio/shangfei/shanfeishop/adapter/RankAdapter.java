/*
 * Builds leaderboard rows whose value column depends on the status string passed to the
 * constructor. The rank column shows a trophy or medal image for the first three positions and a
 * 1-based number after them. The status never changes, so one instance serves a single kind of
 * ranking, and every row also loads its avatar through Picasso.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.commonadapter.BaseAdapterHelper;
import com.hy.commonadapter.CommonAdapter;
import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.RankBean;
import com.welrilio.shangfei.shanfeishop.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankAdapter extends CommonAdapter<RankBean.DataBean> {


    /**
     * The kind of ranking chosen at construction; it picks which DataBean field fills rank_time.
     */
    private String stadus;

    public RankAdapter(Context context, int layoutResId, List<RankBean.DataBean> data, String status) {
        super(context, layoutResId, data);
        stadus=status;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, RankBean.DataBean item, int position) {

        // A switch on a String throws NullPointerException if the status is null, and a status
        // matching none of the cases leaves rank_time unset.
        switch (stadus) {
            case "dakaDaysRank":
                helper.setText(R.id.rank_time, "" + item.getNumber());
                break;
            case "inviteRank":
                helper.setText(R.id.rank_time, "" + item.getNum());
                break;
            case "dakaRank":
                int load_time = item.getLoad_time();
                // load_time is an int, so it is turned into its decimal string before
                // TimeUtils.getStrTime formats it.
                String time = TimeUtils.getStrTime(String.valueOf(load_time));
                helper.setText(R.id.rank_time, time);
                break;

        }

        CircleImageView rank_person = (CircleImageView) helper.getView(R.id.rank_person);
        ImageView rank_img = (ImageView) helper.getView(R.id.rank_img);
        TextView rank_number = (TextView) helper.getView(R.id.rank_number);

        Picasso.with(mContext).load(item.getHead_img()).into(rank_person);

        // Each branch sets the visibility of both rank_img and rank_number, so a row never shows
        // the image and the number at once.
        if (position == 0) {
            rank_number.setVisibility(View.GONE);
            rank_img.setVisibility(View.VISIBLE);
            rank_img.setImageResource(R.drawable.trophy32);
        } else if (position == 1) {
            rank_number.setVisibility(View.GONE);
            rank_img.setVisibility(View.VISIBLE);
            rank_img.setImageResource(R.drawable.medal248);
        } else if (position == 2) {
            rank_number.setVisibility(View.GONE);
            rank_img.setVisibility(View.VISIBLE);
            rank_img.setImageResource(R.drawable.medal348);
        } else {
            rank_number.setVisibility(View.VISIBLE);
            rank_img.setVisibility(View.GONE);
            // Positions start at zero, so position 3 displays as 4.
            rank_number.setText("" + (position + 1));
        }


    }
}
