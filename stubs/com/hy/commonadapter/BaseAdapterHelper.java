// Stand-in for hy's BaseAdapterHelper (com.hy.commonadapter), which no registry serves: the views of one row.
package com.hy.commonadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseAdapterHelper {

    final View row;
    private final SparseArray<View> views = new SparseArray<>();

    BaseAdapterHelper(View row) {
        this.row = row;
        row.setTag(this);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = row.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseAdapterHelper setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }
}
