// Stand-in for lsp's PasswordInputEdt (lsp.com.lib), which no registry serves: a fixed-length key input.
package lsp.com.lib;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Takes up to android:maxLength characters (4 when the layout sets none) and reports the text once
 * that many have been typed.
 */
public class PasswordInputEdt extends EditText {

    public interface onInputOverListener {
        void onInputOver(String text);
    }

    private final int length;
    private onInputOverListener listener;

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        length = attrs == null ? 4 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == length && listener != null) {
                    listener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.listener = listener;
    }
}
