/*
 * Binds a list of BookBean items to rows inflated from item_booklibrary_top. Each row shows a
 * cover, the book's name and its author. The list and the BookLibraryListener come in through the
 * constructor and are kept by reference, so getItemCount follows the list's current size. A tap
 * hands the row position and its bean back to the listener.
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

public class BookLibrarytopRecAdapter extends RecyclerView.Adapter<BookLibrarytopRecAdapter.MyViewHolder> {

    /**
     * Held as given, not copied, so after changing the list the caller must call a notify method
     * before rows are rebound.
     */
    private List<BookBean> bookBeens;
    BookLibraryListener listener;

    public BookLibrarytopRecAdapter(BookLibraryListener listener, List<BookBean> beens) {
        this.listener = listener;
        this.bookBeens = beens;
    }

    ImageView imageView = null;
    private int width, height;

    @Override
    public BookLibrarytopRecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booklibrary_top, parent, false);


        return new BookLibrarytopRecAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookLibrarytopRecAdapter.MyViewHolder holder, final int position) {


        // Picasso loads the preview URL scaled to fit the cover view, and shows book_default if
        // the load fails.
        Picasso.with(holder.itemView.getContext())
                .load(bookBeens.get(position).getPreview())
                .error(R.drawable.book_default)
                .fit()
                .into(holder.cover);

        // Name and author are read again from the list at this position, the same bean the click
        // below reports.
        holder.name.setText(bookBeens.get(position).getName());
        holder.author.setText(bookBeens.get(position).getAuthor_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing instead of throwing.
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
        TextView name, author;

        public MyViewHolder(View itemView) {
            super(itemView);

            cover = itemView.findViewById(R.id.item_book_cover);
            name = itemView.findViewById(R.id.item_book_name);
            author = itemView.findViewById(R.id.item_book_author);
        }
    }
}
