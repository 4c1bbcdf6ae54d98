/*
 * Shows a ranked list of popular searches, each row with a number badge and a fiction name. The
 * constructor sorts the given list in place by PopularBean's natural order, so rows follow that
 * order and the caller's own list is reordered as well. The first three rows get their own badge
 * backgrounds. A tap is turned into a new BookBean that carries only the fiction id.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.bean.SearchPageMsg;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;

import java.util.Collections;
import java.util.List;

public class BookSearchHotAdapter extends RecyclerView.Adapter<BookSearchHotAdapter.MyViewHolder> {

    private List<SearchPageMsg.DataBean.PopularBean> beans;
    private MyListener listener;

    public BookSearchHotAdapter(List<SearchPageMsg.DataBean.PopularBean> beans, MyListener listener) {
        // Collections.sort uses PopularBean's compareTo and reorders the passed list itself. An
        // empty list is left as it is, and a null list throws here.
        Collections.sort(beans);
        this.beans = beans;
        this.listener = listener;
    }

    @Override
    public BookSearchHotAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_search_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Positions 0 to 2 get their own background. Every other row gets the layout's plain one
        // back, as its holder may have shown one of the first three rows before.
        if (position == 0) {
            holder.number.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_search_hot_1));
        } else if (position == 1) {
            holder.number.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_search_hot_2));
        } else if (position == 2) {
            holder.number.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_search_hot_3));
        } else {
            holder.number.setBackground(holder.itemView.getContext().getResources().getDrawable(R.color.black_b));
        }
        // The badge shows the bean's id, not the row position. Concatenating with an empty string
        // makes it a String, so an int id is shown as text instead of being looked up as a
        // resource id.
        holder.number.setText(beans.get(position).getId() + "");

        // The fiction name goes to setText unchanged.
        holder.name.setText(beans.get(position).getFiction_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener takes a BookBean, so one is built here with only its id set,
                    // from fiction_id. Its other fields keep their defaults.
                    BookBean bean = new BookBean();
                    bean.setId(beans.get(position).getFiction_id());
                    listener.MyClick(position, bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView number, name;

        public MyViewHolder(View itemView) {
            super(itemView);

            number = itemView.findViewById(R.id.item_book_search_ranking);
            name = itemView.findViewById(R.id.item_book_search_name);

        }
    }
}
