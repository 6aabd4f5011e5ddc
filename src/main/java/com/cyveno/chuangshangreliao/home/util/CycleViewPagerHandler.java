/*
 * A Handler that only stores the Context it was built with and handles no messages itself.
 */
package com.cyveno.chuangshangreliao.home.util;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler  extends Handler {
    Context context;

    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }

}
