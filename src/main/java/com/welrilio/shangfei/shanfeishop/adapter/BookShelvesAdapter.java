/*
 * Binds the shelf's BookBean list to items made of a cover and a name, and reports taps through
 * MyListener with the position and the bean. The list is the caller's own and is read on each bind
 * and count, so changes to it must be followed by a notify call.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.BookBean;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows the books on the shelf as a cover with the name below it.
 */
public class BookShelvesAdapter extends RecyclerView.Adapter<BookShelvesAdapter.MyViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    private List<BookBean> bookBeens;
    MyListener listener;

    public BookShelvesAdapter(MyListener listener, List<BookBean> beens) {
        this.listener = listener;
        this.bookBeens = beens;
    }

    @Override
    public BookShelvesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_shelves, parent, false);
        return new BookShelvesAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookShelvesAdapter.MyViewHolder holder, final int position) {
        // Loads the preview address scaled to the measured cover view. It falls back to
        // book_default when the load fails, including when the preview is missing.
        Picasso.with(holder.itemView.getContext())
                .load(bookBeens.get(position).getPreview())
                .error(R.drawable.book_default)
                .fit()
                .into(holder.cover);

        holder.name.setText(bookBeens.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (listener != null)
                    listener.MyClick(position, bookBeens.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookBeens.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in item_book_shelves, or the fields are null and binding
            // throws.
            cover = itemView.findViewById(R.id.item_shelves_cover);
            name = itemView.findViewById(R.id.item_shelves_name);
        }
    }
}
