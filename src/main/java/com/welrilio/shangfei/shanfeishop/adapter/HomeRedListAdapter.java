/*
 * Lists red packets as rows, each with a title, a count of grabbed and remaining portions, and a
 * packet image chosen by is_encryption. Taps are caught on the inner item_itemview layout, not on
 * the whole row view. The listener gets that layout's id together with the row's bean. The list is
 * kept by reference and sets the row count.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeRedListAdapter extends RecyclerView.Adapter<HomeRedListAdapter.MyViewHolder> {

    private List<HomeRedListMsg.DataBean> beens;
    private MyListener listener;

    public HomeRedListAdapter(List<HomeRedListMsg.DataBean> beens, MyListener listener) {
        this.beens = beens;
        this.listener = listener;
    }

    @Override
    public HomeRedListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_list, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeRedListAdapter.MyViewHolder holder, int position) {

        // Declared final so the listener below captures this row's bean.
        final HomeRedListMsg.DataBean bean = beens.get(position);

        // The listener is on the item_itemview layout, so v.getId() below is that layout's id,
        // which is the same for every row.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.MyClick(v.getId(), bean);
            }
        });

        holder.title.setText(bean.getTitle());
        // Example: used_num 3 and remain_num 7 show "3份已抢    剩余7份", that is the grabbed count,
        // four spaces, then the remaining count.
        holder.message.setText(bean.getUsed_num()+"份已抢"+"    "+"剩余"+bean.getRemain_num()+"份");


        // An is_encryption of 0 gets the plain packet image, and any other value gets the key
        // image. Both branches load an image, so a recycled row never keeps the previous one.
        if(bean.getIs_encryption() == 0){
            Picasso.with(holder.itemView.getContext()).load(R.drawable.home_red_list_item)
                    .into(holder.redPacket);
        }else{
            Picasso.with(holder.itemView.getContext()).load(R.drawable.home_red_list_item_key)
                    .into(holder.redPacket);
        }
    }

    @Override
    public int getItemCount() {
        return beens.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout item;
        private TextView title,message;
        private ImageView redPacket;

        public MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_itemview);
            title = itemView.findViewById(R.id.item_red_list_title);
            message = itemView.findViewById(R.id.item_red_list_msg);
            redPacket = itemView.findViewById(R.id.item_red_packet);
        }
    }
}
