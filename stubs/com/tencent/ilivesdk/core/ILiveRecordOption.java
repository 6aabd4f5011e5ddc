/*
 * Stand-in for Tencent iLive SDK's ILiveRecordOption (com.tencent.ilivesdk.core): the options of a
 * server-side recording of the room (file name, class id, record type).
 */
package com.tencent.ilivesdk.core;

import com.tencent.av.TIMAvManager;

public class ILiveRecordOption {
    private String fileName = "";
    private int classId;
    private TIMAvManager.RecordType recordType = TIMAvManager.RecordType.VIDEO;

    public ILiveRecordOption fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ILiveRecordOption classId(int classId) {
        this.classId = classId;
        return this;
    }

    public ILiveRecordOption recordType(TIMAvManager.RecordType recordType) {
        this.recordType = recordType;
        return this;
    }

    public String getFileName() {
        return fileName;
    }
}
