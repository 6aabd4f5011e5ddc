/*
 * Stand-in for TalkingData's TCAgent (com.tendcloud.tenddata): analytics. Nothing is reported;
 * every call does nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void init(Context context, String appId, String channelId) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
