package com.tencent.rtmp.session;

/**
 * Stands in for the RTMP SDK's publish session. TXLivePublisher only creates it.
 */
public class PublishSession {

    public PublishSession() {
    }
}
