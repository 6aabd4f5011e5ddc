/*
 * A ViewPager that can be locked. While scrolling is allowed, every touch goes straight to the
 * pager. While it is locked, a leftward drag is swallowed and reported to the optional listener as
 * scrollRight, and other movement still reaches the pager.
 */
package com.cyveno.chuangshangreliao.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {


	private boolean isCanScroll =true;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isCanScroll() {
		return isCanScroll;
	}

	public void setCanScroll(boolean canScroll) {
		isCanScroll = canScroll;
	}

	private OnScrollListener onScrollListener;

	public MyViewPager.OnScrollListener getOnScrollListener() {
		return onScrollListener;
	}

	public void setOnScrollListener(MyViewPager.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public interface OnScrollListener{
		 void scrollRight();
	}

	private float  beforeX;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isCanScroll){
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				beforeX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float x = ev.getX();
				// A negative delta means the finger moved left since the last down or move; for
				// example, 300 to 280 gives -20. Returning true consumes the move, so the pager
				// never sees it. Rightward moves only advance beforeX.
				if ( (x  - beforeX)<0){
					if (onScrollListener!=null){
						onScrollListener.scrollRight();
					}
					return true;
				}else{
					beforeX =  ev.getX();
				}
				break;

		}
		return super.dispatchTouchEvent(ev);
	}
}
