/*
 * Shows RecordBean rows in the item_red_note_out layout. onCreateViewHolder inflates the row,
 * MyViewHolder keeps its five views, and onBindViewHolder fills the avatar, cover image, nickname,
 * title and count, then sends row clicks to the MyListener.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.RecordBean;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedNoteOutAdapter extends RecyclerView.Adapter<RedNoteOutAdapter.MyViewHolder> {

    private MyListener listener;
    /**
     * Kept by reference; getItemCount and the click handler both read this list, so it must not be
     * null.
     */
    private List<RecordBean> beans;

    public RedNoteOutAdapter(MyListener listener, List<RecordBean> beans) {
        this.listener = listener;
        this.beans = beans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_note_out, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // If either URL fails to load, Picasso shows the test_book drawable in its place.
        Picasso.with(holder.itemView.getContext()).load(beans.get(position).getHead_img()).error(R.drawable.test_book).into(holder.head);
        Picasso.with(holder.itemView.getContext()).load(beans.get(position).getImg_url()).error(R.drawable.test_book).into(holder.img);
        holder.name.setText(beans.get(position).getNickname());
        holder.content.setText(beans.get(position).getTitle());
        // num is made into text by concatenation, so a value of 12 shows as 12 instead of being
        // read as a resource id.
        holder.count.setText("" + beans.get(position).getNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing; with one, MyClick gets the position from
                // bind time and the bean at that index in the list when the row is clicked.
                if (listener != null) {
                    listener.MyClick(position, beans.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView head;
        TextView name;
        ImageView img;
        TextView content;
        TextView count;

        public MyViewHolder(View itemView) {
            super(itemView);
            head = (CircleImageView) itemView.findViewById(R.id.redout_head);
            name = (TextView) itemView.findViewById(R.id.redout_title);
            img = (ImageView) itemView.findViewById(R.id.redout_image);
            content = (TextView) itemView.findViewById(R.id.redout_content);
            count = (TextView) itemView.findViewById(R.id.redout_count);
        }
    }
}
