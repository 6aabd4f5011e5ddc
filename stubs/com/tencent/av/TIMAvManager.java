/*
 * Stand-in for Tencent's com.tencent.av.TIMAvManager: only its RecordType, which the app passes to
 * ILiveRecordOption.recordType.
 */
package com.tencent.av;

public class TIMAvManager {
    public enum RecordType {
        VIDEO
    }
}
