/*
 * Shows red packets in a grid and adds one extra cell at the end as an invite-friends entry, so
 * the grid always has one cell more than the list. Ordinary cells show the sender's head image
 * over a background chosen by is_encryption. A tap on one of them passes the clicked view's id and
 * the bean to the listener. The invite cell hides the head image and reports -1 with an empty
 * string instead.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.HomeRedListMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRedGirdAdapter extends RecyclerView.Adapter<HomeRedGirdAdapter.MyViewHolder> {

    private List<HomeRedListMsg.DataBean> beens;
    private MyListener listener;

    public HomeRedGirdAdapter(List<HomeRedListMsg.DataBean> beens, MyListener listener) {
        this.beens = beens;
        this.listener = listener;
    }

    @Override
    public HomeRedGirdAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeRedGirdAdapter.MyViewHolder holder, final int position) {

        // The extra last cell is the invite-friends entry
        if (position == beens.size()) {
            // Only the extra cell gets here. With 4 beans, for example, positions 0 to 3 are
            // packets and position 4 is the invite cell.
            Picasso.with(holder.itemView.getContext())
                    .load(R.drawable.invite_friends)
                    .into(holder.bg);
            // Hidden here and made visible again in the other branch, because a recycled holder
            // may last have shown the other kind of cell.
            holder.head.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.MyClick(-1, "");
                }
            });
        } else {

            // Declared final so the click listener below captures this row's bean.
            final HomeRedListMsg.DataBean bean = beens.get(position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.MyClick(v.getId(), bean);
                }
            });
            holder.head.setVisibility(View.VISIBLE);
            Picasso.with(holder.itemView.getContext()).load(bean.getHead_img())
                    .into(holder.head);

            // An is_encryption of 0 gets the ad background, and every other value gets the key
            // background.
            if (bean.getIs_encryption() == 0) {
                Picasso.with(holder.itemView.getContext()).load(R.drawable.red_packet_ad)
                        .into(holder.bg);
            } else {
                Picasso.with(holder.itemView.getContext()).load(R.drawable.red_packet_key)
                        .into(holder.bg);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list, so an empty list still shows the invite cell on its own.
        return beens.size() + 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bg;
        CircleImageView head;

        public MyViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.red_packet_bg);
            head = itemView.findViewById(R.id.red_package_head);

        }
    }
}
