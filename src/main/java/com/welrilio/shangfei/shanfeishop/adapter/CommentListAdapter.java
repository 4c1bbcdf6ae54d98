/*
 * Fills comment rows from a list of CommentsBean, each row showing a nickname as the title, the
 * content, the creation time and the commenter's head image in a circular view. Both inflation and
 * image loading use the Context given to the constructor, not the parent's. The list is kept by
 * reference, so its size sets the row count.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.CommentListMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {

    private List<CommentListMsg.DataBean.CommentsBean> beans;
    private MyListener listener;
    private Context context;

    /**
     * The context must be non-null, because onCreateViewHolder inflates with it and
     * onBindViewHolder loads images with it.
     */
    public CommentListAdapter(MyListener listener, List<CommentListMsg.DataBean.CommentsBean> bean, Context con) {
        this.listener = listener;
        this.beans = bean;
        this.context = con;
    }

    @Override
    public CommentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentListAdapter.MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.comment_list,parent,false));
    }

    @Override
    public void onBindViewHolder(CommentListAdapter.MyViewHolder holder, int position) {
        holder.title.setText(beans.get(position).getNickname());
        holder.comment.setText(beans.get(position).getContent());
        // The creation time string is shown exactly as the bean returns it, with no formatting.
        holder.data.setText(beans.get(position).getCreate_time());

        // No placeholder or error drawable is given to Picasso for the head image, unlike the book
        // cover adapters.
        Picasso.with(context)
                .load(beans.get(position).getHead_img())
                .into(holder.circleImageView);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
    /**
     * Finds the four views once for each inflated row, so binding does not search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CircleImageView circleImageView;
        TextView title,comment,data;
        public MyViewHolder(View itemView) {
            super(itemView);
            circleImageView = itemView.findViewById(R.id.commentlist_head);
            comment = itemView.findViewById(R.id.commentlist_content);
            title = itemView.findViewById(R.id.commentlist_title);
            data = itemView.findViewById(R.id.commentlist_data);
        }
    }
}
