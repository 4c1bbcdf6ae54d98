/*
 * RecyclerView adapter that shows comments. onCreateViewHolder inflates the comment_list layout,
 * MyViewHolder looks up its four views once, and onBindViewHolder fills them from the CommentsBean
 * at the bound position. The list is kept by reference and getItemCount reads its size on each
 * call, so changes to that list appear once the adapter is notified.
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

public class RedCommentAdapter extends RecyclerView.Adapter<RedCommentAdapter.MyViewHolder> {

    private MyListener listener;
    private List<CommentListMsg.DataBean.CommentsBean> beans;
    /**
     * Used only for Picasso image loading in onBindViewHolder.
     */
    private Context context;

    public RedCommentAdapter(MyListener listener, List<CommentListMsg.DataBean.CommentsBean> bean, Context con) {
        this.listener = listener;
        this.beans = bean;
        this.context = con;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still takes the parent's layout params.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.title.setText(beans.get(position).getNickname());
        holder.comment.setText(beans.get(position).getContent());
        holder.data.setText(beans.get(position).getCreate_time());
        // Picasso loads the avatar asynchronously, and no error drawable is set here.
        Picasso.with(context).load(beans.get(position).getHead_img()).into(holder.circleImageView);

    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, or this call throws.
        return beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;
        TextView comment;
        TextView title;
        TextView data;

        public MyViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.commentlist_head);
            comment = (TextView) itemView.findViewById(R.id.commentlist_content);
            title = (TextView) itemView.findViewById(R.id.commentlist_title);
            data = (TextView) itemView.findViewById(R.id.commentlist_data);
        }
    }
}
