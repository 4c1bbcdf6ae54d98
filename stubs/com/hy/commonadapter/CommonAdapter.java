// Stand-in for hy's CommonAdapter (com.hy.commonadapter), which no registry serves: a ListView adapter.
package com.hy.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * One row per item of the caller's own list, kept by reference: add to that list and call
 * notifyDataSetChanged(). Each row inflates layoutResId once and is filled by onUpdate.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int layoutResId;
    private final List<T> data;

    public CommonAdapter(Context context, int layoutResId, List<T> data) {
        this.mContext = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = convertView == null
                ? new BaseAdapterHelper(LayoutInflater.from(mContext).inflate(layoutResId, parent, false))
                : (BaseAdapterHelper) convertView.getTag();
        onUpdate(helper, getItem(position), position);
        return helper.row;
    }
}
