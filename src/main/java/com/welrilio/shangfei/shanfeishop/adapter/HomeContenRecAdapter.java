/*
 * Lists articles, each row showing a title, a read count with a per-read amount, and a preview
 * image. A tap reports the row position and the article bean to the listener. The Context is taken
 * from the parent in onCreateViewHolder and kept in a field for Picasso in onBindViewHolder. This
 * works because RecyclerView creates a holder before it binds one.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.ArticleMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeContenRecAdapter extends RecyclerView.Adapter<HomeContenRecAdapter.MyViewHolder> {

    Context context;
    MyListener listener;
    List<ArticleMsg.DataBean> beans;

    public HomeContenRecAdapter(MyListener listener, List<ArticleMsg.DataBean> beans) {
        this.listener = listener;
        this.beans = beans;
    }

    @Override
    public HomeContenRecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder. Each new holder overwrites it with its parent's Context.
        context = parent.getContext();
        return new HomeContenRecAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_content, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeContenRecAdapter.MyViewHolder holder, final int position) {


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.MyClick(position, beans.get(position));

            }
        });

        holder.name.setText(beans.get(position).getTitle());
        // Example: hits 120 and each_amount 0.5 give "120阅读  0.5元/阅读", that is the read count, two
        // spaces, then the amount in yuan per read.
        holder.readmsg.setText(beans.get(position).getHits() + "阅读" + "  " + beans.get(position).getEach_amount() + "元/阅读");

        // test_book is shown if the preview fails to load.
        Picasso.with(context).load(beans.get(position).getPreview()).error(R.drawable.test_book).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, readmsg;
        ImageView pic;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.home_content_item_name);
            readmsg = itemView.findViewById(R.id.home_content_item_msg);
            pic = itemView.findViewById(R.id.home_content_item_pic);

        }
    }

}
