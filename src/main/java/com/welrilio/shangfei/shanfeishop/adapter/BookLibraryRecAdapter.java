package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.BookLibraryMsg;
import com.welrilio.shangfei.shanfeishop.callback.BookLibraryListener;

import java.util.List;

/**
 * The store home: one row per section, with its title, a "more" text and its books shown as covers
 * through BookLibrarytopRecAdapter. A book click reaches the listener's MyClick, "more" its
 * moreClick with the section's position and title.
 */
public class BookLibraryRecAdapter extends RecyclerView.Adapter<BookLibraryRecAdapter.MyViewHolder> {

    private List<BookLibraryMsg.DataBean> sections;
    BookLibraryListener listener;

    public BookLibraryRecAdapter(BookLibraryListener listener, List<BookLibraryMsg.DataBean> sections) {
        this.listener = listener;
        this.sections = sections;
    }

    @Override
    public BookLibraryRecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booklibrary, parent, false);
        return new BookLibraryRecAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookLibraryRecAdapter.MyViewHolder holder, final int position) {
        final BookLibraryMsg.DataBean section = sections.get(position);
        holder.title.setText(section.getTitle());
        holder.books.setAdapter(new BookLibrarytopRecAdapter(listener, section.getBooks()));

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.moreClick(position, section.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, more;
        RecyclerView books;

        public MyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_library_title);
            more = itemView.findViewById(R.id.item_library_more);
            books = itemView.findViewById(R.id.item_library_books);
            books.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            books.setNestedScrollingEnabled(false);
        }
    }
}
