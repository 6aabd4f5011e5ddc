/*
 * Declares the setters a pull-to-refresh loading layout offers for its look: labels for the pull,
 * release and refreshing states, a last-updated prefix, the loading drawable and the text
 * typeface.
 */
package com.cyveno.chuangshangreliao.common.view.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 对加载布局的外观操作
 */
public interface ILoadingLayout {
	/**
	 * 设置刷新过程中显示的文字。
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置滑动过程中显示的文字。
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置释放刷新时显示的文字。 
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * 设置更新日期显示前缀
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置刷新时显示的图片。
	 */
	public void setLoadingDrawable(Drawable drawable);
	public void setTextTypeface(Typeface tf);
}
