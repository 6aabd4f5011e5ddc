package com.cyveno.chuangshangreliao.im.util;

/**
 * View注册接口
 */
public interface MvpView {
}
