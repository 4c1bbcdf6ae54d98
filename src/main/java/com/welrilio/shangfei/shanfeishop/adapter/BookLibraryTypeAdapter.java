/*
 * Binds a list of BookTypeBean to rows that each show one category name, and reports a tapped row
 * to a MyListener. The list is the caller's own and is read on every bind and count, so after
 * changing it the caller must call a notify method. Each bind sets a new click handler that passes
 * the bound position and that position's bean.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.BookTypeBean;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;

import java.util.List;

/**
 * Shows the book categories, one name per row.
 */
public class BookLibraryTypeAdapter extends RecyclerView.Adapter<BookLibraryTypeAdapter.MyViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it. It is shared with the caller and is
     * not copied.
     */
    private List<BookTypeBean> typeBeans;
    MyListener listener;

    public BookLibraryTypeAdapter(MyListener listener, List<BookTypeBean> beans) {
        this.listener = listener;
        this.typeBeans = beans;
    }

    @Override
    public BookLibraryTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached (false), so RecyclerView can
        // attach it itself while the row still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booklibrary_type, parent, false);
        return new BookLibraryTypeAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookLibraryTypeAdapter.MyViewHolder holder, final int position) {
        holder.name.setText(typeBeans.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (listener != null)
                    listener.MyClick(position, typeBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.item_type_name);
        }
    }
}
