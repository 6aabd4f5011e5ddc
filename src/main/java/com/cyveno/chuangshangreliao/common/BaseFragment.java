package com.cyveno.chuangshangreliao.common;

import android.support.v4.app.Fragment;

/**
 * The base of the app's fragments; both helpers go through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showToast(String text) {
        ((BaseActivity) getActivity()).showToast(text);
    }

    public void sendOnlineMessage(String json, int toUserId) {
        ((BaseActivity) getActivity()).sendOnlineMessage(json, toUserId);
    }
}
