/*
 * Wraps every subclass layout in a shared frame with a title bar. setContentView inflates
 * activity_basic, inflates the subclass layout into its basic_content container and sets the whole
 * as content. It then looks up the bar's views and wires their clicks to overridable hooks.
 * Subclasses must call setContentView before any title-bar method, since the view fields stay null
 * until then. The left button finishes the activity unless onClickedTopLeftButtton is overridden,
 * and the right text does nothing unless onClickTopRightText is.
 */
package com.welrilio.shangfei.shanfeishop.base;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;

import butterknife.ButterKnife;

/**
 * Base of the screens with a title bar: a left button (back by default), a centre title and a
 * right-hand text. setContentView puts the screen's layout under the bar and binds its views.
 */
public class BasicActivity extends AppCompatActivity {

    private View titleBar;
    private Button topLeftButton;
    private TextView titleView;
    private TextView topRightText;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the root's own layout params are dropped. The screen
        // layout is then attached to content with attachToRoot true, so its params are read
        // relative to that container.
        View root = getLayoutInflater().inflate(R.layout.activity_basic, null);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.basic_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        super.setContentView(root);

        titleBar = root.findViewById(R.id.basic_title_bar);
        topLeftButton = (Button) root.findViewById(R.id.top_left_button);
        titleView = (TextView) root.findViewById(R.id.basic_title);
        topRightText = (TextView) root.findViewById(R.id.basic_top_right);
        topLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickedTopLeftButtton(v);
            }
        });
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopRightText(v);
            }
        });
        // Binding comes last because ButterKnife finds views through the activity's window, which
        // holds them only after super.setContentView.
        ButterKnife.bind(this);
    }

    public void setModuleTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The default back button.
     */
    public void showTopLeftButton() {
        // Uses the fixed label with the back_blue icon on the button's left side.
        showTopLeftButton("返回", R.drawable.back_blue);
    }

    public void showTopLeftButton(String text, int drawableRes) {
        topLeftButton.setText(text);
        // Only the left drawable is set; passing 0 clears the other three sides.
        topLeftButton.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        topLeftButton.setVisibility(View.VISIBLE);
    }

    public void showTopLeftButton(String text, int drawableRes, int colorRes) {
        showTopLeftButton(text, drawableRes);
        // colorRes is a color resource id, not a color value. The text and icon are set first by
        // the two-argument overload.
        topLeftButton.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Shows the left button as text only.
     */
    public void showTopLeftText(String text) {
        topLeftButton.setText(text);
        // Passing 0 for every side removes any icon that showTopLeftButton set earlier.
        topLeftButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        topLeftButton.setVisibility(View.VISIBLE);
    }

    public void hideTopLeftButton() {
        // GONE rather than INVISIBLE, so the button gives up its space in the bar.
        topLeftButton.setVisibility(View.GONE);
    }

    public Button getTopLeftButton() {
        return topLeftButton;
    }

    public void showTopRightText(String text) {
        topRightText.setText(text);
        topRightText.setVisibility(View.VISIBLE);
    }

    public void hideTopRightText() {
        topRightText.setVisibility(View.GONE);
    }

    public void setTitleBarBackgroundColor(int colorRes) {
        // Takes a color resource id and resolves it through ContextCompat.
        titleBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Hides the whole title bar.
     */
    public void hideHeadView() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Empty hook; a subclass overrides it to react to taps on the right text.
     */
    protected void onClickTopRightText(View v) {
    }

    protected void onClickedTopLeftButtton(View v) {
        finish();
    }
}
