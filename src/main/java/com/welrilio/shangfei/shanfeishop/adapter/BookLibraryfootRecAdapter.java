/*
 * Binds BookBean rows that show a cover loaded from the preview address, plus the name, author and
 * introduction. Taps go to a BookLibraryListener along with the position and the bean. Each holder
 * finds its four views once and is then reused. Every bind refills all four views and replaces the
 * click handler, so a recycled row shows nothing left over from an earlier book.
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
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows books as rows: cover, name, author and introduction. The list is held by reference, so the
 * caller changes it and then calls a notify method.
 */
public class BookLibraryfootRecAdapter extends RecyclerView.Adapter<BookLibraryfootRecAdapter.MyViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it. Positions run from 0 to size()-1
     * only while the caller notifies the adapter after each change to the list.
     */
    private List<BookBean> bookBeens;
    BookLibraryListener listener;

    public BookLibraryfootRecAdapter(BookLibraryListener listener, List<BookBean> beens) {
        this.listener = listener;
        this.bookBeens = beens;
    }

    @Override
    public BookLibraryfootRecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booklibrary_foot, parent, false);
        return new BookLibraryfootRecAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookLibraryfootRecAdapter.MyViewHolder holder, final int position) {
        // Picasso loads the preview address into cover. fit() waits until the ImageView is
        // measured and scales the image to its size, and book_default is shown if the load fails.
        // A new into() call on the same ImageView replaces the earlier request for it, so a fast
        // scroll does not let an old cover land in a reused row.
        Picasso.with(holder.itemView.getContext())
                .load(bookBeens.get(position).getPreview())
                .error(R.drawable.book_default)
                .fit()
                .into(holder.cover);

        holder.name.setText(bookBeens.get(position).getName());
        holder.author.setText(bookBeens.get(position).getAuthor_name());
        holder.introduction.setText(bookBeens.get(position).getIntroduction());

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
        TextView name, author, introduction;

        public MyViewHolder(View itemView) {
            super(itemView);

            // These ids must exist in item_booklibrary_foot; otherwise the fields stay null and
            // binding throws.
            cover = itemView.findViewById(R.id.item_foot_cover);
            name = itemView.findViewById(R.id.item_foot_name);
            author = itemView.findViewById(R.id.item_foot_author);
            introduction = itemView.findViewById(R.id.item_foot_introduction);
        }
    }
}
