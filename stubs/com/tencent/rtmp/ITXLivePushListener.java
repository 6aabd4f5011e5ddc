package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stands in for the RTMP SDK's push listener interface: the caller's receiver of publish events
 * and network status, both delivered on the main thread by TXLivePublisher.
 */
public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
