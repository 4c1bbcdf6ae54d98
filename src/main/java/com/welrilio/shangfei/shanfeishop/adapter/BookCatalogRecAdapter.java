package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.BookCapterBean;
import com.welrilio.shangfei.shanfeishop.callback.MyListener;

import java.util.List;

/**
 * Shows a book's chapters, one per row: the chapter's name and title.
 */
public class BookCatalogRecAdapter extends RecyclerView.Adapter<BookCatalogRecAdapter.MyViewHolder> {

    private List<BookCapterBean> capterBeans;
    MyListener listener;

    public BookCatalogRecAdapter(MyListener listener, List<BookCapterBean> beans) {
        this.listener = listener;
        this.capterBeans = beans;
    }

    @Override
    public BookCatalogRecAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_catalog, parent, false);
        return new BookCatalogRecAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookCatalogRecAdapter.MyViewHolder holder, final int position) {
        holder.name.setText(capterBeans.get(position).getName() + "    " + capterBeans.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.MyClick(position, capterBeans.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return capterBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.item_catalog_name);
        }
    }
}
