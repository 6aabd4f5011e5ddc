/*
 * Shows the state of one end of a pull-to-refresh view. It inflates a layout with an optional
 * image, a spinner, a main label and a sub label. PullToRefreshBase drives it through reset(),
 * pullToRefresh(), releaseToRefresh() and refreshing(), and each sets the label for that state.
 * The label setters only store text, which appears at the next state change, while
 * setLastUpdatedLabel and setLoadingDrawable change the view at once.
 */
package com.cyveno.chuangshangreliao.common.view.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyveno.chuangshangreliao.R;
import com.cyveno.chuangshangreliao.common.view.pulltorefresh.ILoadingLayout;

/**
 * The header (or footer) of a PullToRefreshBase: a label that tells to pull, to release or that
 * it is refreshing, and a spinner while it refreshes.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final ImageView image;
    private final ProgressBar progress;
    private final TextView text;
    private final TextView subText;
    /**
     * Not final, because the ILoadingLayout setters replace them.
     */
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    public LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel, CharSequence refreshingLabel) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        image = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        text = (TextView) findViewById(R.id.pull_to_refresh_text);
        subText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
        this.pullLabel = pullLabel;
        this.releaseLabel = releaseLabel;
        this.refreshingLabel = refreshingLabel;
        // Starts in the reset state: pull label shown, spinner hidden.
        reset();
    }

    public void reset() {
        text.setText(pullLabel);
        progress.setVisibility(View.GONE);
        // The image shows only when a drawable has been set, so without one it takes no space.
        image.setVisibility(image.getDrawable() == null ? View.GONE : View.VISIBLE);
    }

    public void pullToRefresh() {
        text.setText(pullLabel);
    }

    public void releaseToRefresh() {
        text.setText(releaseLabel);
    }

    public void refreshing() {
        text.setText(refreshingLabel);
        // The spinner replaces the image while refreshing, and reset() swaps them back.
        image.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        // Only stored; the label shown changes at the next refreshing().
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subText.setText(label);
        // Null or empty text hides the sub label rather than leaving a blank line.
        subText.setVisibility(label == null || label.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
        // A null drawable hides the image, matching the test in reset().
        image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        text.setTypeface(tf);
        subText.setTypeface(tf);
    }
}
