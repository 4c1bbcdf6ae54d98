/*
 * RecyclerView adapter for RecordBean rows drawn with the item_red_note_out layout. Each bound row
 * loads an avatar and a cover image with Picasso, fills in the name, title and count, and gets a
 * click handler that passes the position and bean to the MyListener given at construction. A null
 * listener is allowed, and clicks are then ignored.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class RedNoteInAdapter extends RecyclerView.Adapter<RedNoteInAdapter.MyViewHolder> {

    private MyListener listener;
    private List<RecordBean> beans;

    public RedNoteInAdapter(MyListener listener, List<RecordBean> beans) {
        this.listener = listener;
        this.beans = beans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_note_out, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // If Picasso cannot load either URL, it shows the test_book drawable in that view instead.
        Picasso.with(holder.itemView.getContext()).load(beans.get(position).getHead_img()).error(R.drawable.test_book).into(holder.head);
        Picasso.with(holder.itemView.getContext()).load(beans.get(position).getImg_url()).error(R.drawable.test_book).into(holder.img);
        holder.name.setText(beans.get(position).getNickname());
        holder.content.setText(beans.get(position).getTitle());
        // Joining the count to an empty string turns it into text; an int passed straight to
        // setText would be taken as a string resource id.
        holder.count.setText("" + beans.get(position).getNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position captured when the row was bound, and it logs a
                // marker line before calling MyClick.
                if (listener != null) {
                    Log.i("note","--------------");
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

        /**
         * Views are looked up once per holder, so binding a row makes no findViewById calls.
         */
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
