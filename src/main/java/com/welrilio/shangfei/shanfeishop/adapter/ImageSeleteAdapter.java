/*
 * Shows thumbnails for a list of local file paths, one image per row, with no click handling. Each
 * path is wrapped in a File, so Picasso reads it from disk and scales it to the view with fit().
 * No error image is set here, unlike the book adapters.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrilio.shangfei.shanfeishop.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the picked images (local file paths) as thumbnails.
 */
public class ImageSeleteAdapter extends RecyclerView.Adapter<ImageSeleteAdapter.MyViewHolder> {

    /**
     * Must not be null. Entries are filesystem paths, not URIs, because each one becomes new
     * File(path).
     */
    private ArrayList<String> paths;

    public ImageSeleteAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public ImageSeleteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selete, parent, false);
        return new ImageSeleteAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageSeleteAdapter.MyViewHolder holder, int position) {
        // Wrapping the path in a File makes Picasso read a local file instead of treating the
        // string as a network address.
        Picasso.with(holder.itemView.getContext())
                .load(new File(paths.get(position)))
                .fit()
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_image);
        }
    }
}
