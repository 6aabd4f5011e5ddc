package com.tencent.rtmp;

/**
 * Stands in for the RTMP SDK's TXLivePusher, of which only the background-music callback type is
 * used: TXLivePublisher stores it and hands it to TXRtmpApi at each start. No member of it is
 * called here (no background music is played).
 */
public class TXLivePusher {

    public interface OnBGMNotify {
    }
}
