/*
 * A ViewPager inside a FrameLayout, fed image views and their banner infos through setData.
 * Landing on either copy page is mapped to the real banner it mirrors, and once scrolling settles
 * the pager jumps there without animation. A self-reposting Runnable advances one page per
 * interval while wheel is on and no drag is under way. Call setCycle before setData, since setData
 * picks the start page from it.
 */
package com.cyveno.chuangshangreliao.home.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyveno.chuangshangreliao.home.entity.BannerInfo;
import com.cyveno.chuangshangreliao.home.util.CycleViewPagerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel. In cycle mode the views list is [copy of the last, the banners..., copy of the
 * first]: reaching a copy jumps to the banner it copies, so the carousel wraps both ways. With
 * wheel on it moves to the next banner every time ms. A tap reports the banner and its views
 * index.
 */
public class CycleViewPager extends FrameLayout {

    private ViewPager viewPager;
    private List<ImageView> views = new ArrayList<>();
    private List<BannerInfo> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Delay in milliseconds between automatic steps; setTime reschedules the pending step with a
     * new value.
     */
    private int time = 5000;
    /** The views index shown (after a wrap, the banner's own index). */
    private int currentPosition;
    /**
     * True from the start of a drag until the pager is idle; while set, the wheel skips its step
     * but keeps rescheduling.
     */
    private boolean isScrolling;
    private CycleViewPagerHandler handler;

    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            if (isWheel && !isScrolling && views.size() > 1) {
                // With three banners (five views), from the real last at 3 the wheel moves to 4,
                // the copy of the first, and the idle handler then snaps to 1; without cycle mode
                // the modulo wraps from the last view back to 0.
                viewPager.setCurrentItem((currentPosition + 1) % views.size(), true);
            }
            // Removing before posting keeps at most one pending step, so repeated calls never
            // stack timers.
            handler.removeCallbacks(wheel);
            handler.postDelayed(wheel, time);
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new CycleViewPagerHandler(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int max = views.size() - 1;
                currentPosition = position;
                // Needs at least three views; with three banners max is 4, so position 0 maps to 3
                // and position 4 maps to 1.
                if (isCycle && max > 1) {
                    if (position == 0) {
                        currentPosition = max - 1;
                    } else if (position == max) {
                        currentPosition = 1;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    if (viewPager.getCurrentItem() != currentPosition) {
                        // Done only when idle and without animation, so the switch from a copy to
                        // the identical real page is not seen.
                        viewPager.setCurrentItem(currentPosition, false);
                    }
                }
            }
        });
    }

    /**
     * Shows views (in cycle mode two more than infos, see above); a second call replaces the
     * first's.
     */
    public void setData(List<ImageView> views, List<BannerInfo> infos, ImageCycleViewListener listener) {
        // The lists are copied, so later changes to the caller's lists do not reach the pager; the
        // ImageView objects themselves are shared.
        this.views = new ArrayList<>(views);
        this.infos = new ArrayList<>(infos);
        this.listener = listener;
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            this.views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(position, v);
                }
            });
        }
        viewPager.setAdapter(new ViewPagerAdapter());
        // Cycle mode starts on index 1, the first real banner, not on the copy of the last at 0.
        currentPosition = isCycle && this.views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
    }

    private void click(int position, View view) {
        if (listener == null) {
            return;
        }
        int index = position;
        if (isCycle) {
            // Undoes the leading copy: with three banners, view 0 gives index 2, views 1 to 3 give
            // 0 to 2, and view 4 gives 0.
            index = position - 1;
            if (index < 0) {
                index = infos.size() - 1;
            } else if (index >= infos.size()) {
                index = 0;
            }
        }
        if (index >= 0 && index < infos.size()) {
            listener.onImageClick(infos.get(index), position, view);
        }
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
        handler.removeCallbacks(this.wheel);
        if (wheel) {
            handler.postDelayed(this.wheel, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
        setWheel(isWheel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the wheel after reattachment, since detaching removed the pending step.
        setWheel(isWheel);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(wheel);
        super.onDetachedFromWindow();
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = views.get(position);
            // A View can have only one parent, so an ImageView still held by another container is
            // detached first, else addView throws.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(BannerInfo info, int position, View imageView);
    }
}
