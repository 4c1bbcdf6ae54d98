package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The default header and footer: a 60dp high line of text that tells the layout's state.
 */
public class RefreshTextView extends TextView implements RefreshHeader, RefreshFooter {
    private final RefreshState first;
    private final String[] texts;

    /**
     * texts[i] is shown in the state that comes i places after first, texts[0] in any other state.
     */
    public RefreshTextView(Context context, RefreshState first, String... texts) {
        super(context);
        this.first = first;
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setText(texts[0]);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density)));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        int i = state.ordinal() - first.ordinal();
        setText(texts[i >= 0 && i < texts.length ? i : 0]);
    }
}
