package toolbar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Builds a screen's content: a toolbar on top and the given layout below it, filling the rest.
 */
public class ToolbarHelper {
    private final LinearLayout contentView;
    private final Toolbar toolbar;

    public ToolbarHelper(Activity activity, int layoutId) {
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(activity);
        contentView.addView(toolbar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View content = LayoutInflater.from(activity).inflate(layoutId, contentView, false);
        contentView.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    public View getContentView() {
        return contentView;
    }
}
