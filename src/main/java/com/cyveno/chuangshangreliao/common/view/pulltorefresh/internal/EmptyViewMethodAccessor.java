/*
 * Declares two ways to hand over an empty view: setEmptyView and setEmptyViewInternal.
 */
package com.cyveno.chuangshangreliao.common.view.pulltorefresh.internal;

import android.view.View;

/**
 * 实现这个类的Common会实现一种机制，即让它的子类有setEmptyView方法可以调用。
 */
public interface EmptyViewMethodAccessor {

	public void setEmptyViewInternal(View emptyView);
	public void setEmptyView(View emptyView);
}
