/*
 * Lists invite rewards, each row showing the invitee's head image in a circular view, a stock
 * count and a creation time. Inflation and Picasso both use the Context passed to the constructor.
 * The list is kept by reference, so its size sets the row count.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.InviteCenterBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.MyHolder> {

    private List<InviteCenterBean.DataBean.InviteRewardListBean> listBean;
    private Context context;

    public InviteListAdapter(List<InviteCenterBean.DataBean.InviteRewardListBean> listBean, Context context) {
        this.listBean = listBean;
        this.context = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.invite_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // stock_num and create_time are shown as their getters return them, with no formatting or
        // unit added.
        holder.count.setText(listBean.get(position).getStock_num());
        holder.date.setText(listBean.get(position).getCreate_time());
        // No placeholder or error drawable is set, so the head image view depends only on this
        // load.
        Picasso.with(context).load(listBean.get(position).getHead_img()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextView count;
        TextView date;

        public MyHolder(View item) {
            super(item);
            imageView = item.findViewById(R.id.invitelist_image);
            count = item.findViewById(R.id.invitelist_count);
            date = item.findViewById(R.id.invitelist_date);
        }
    }
}
