/*
 * Stand-in for Tencent iLive SDK's ILiveRoomManager (com.tencent.ilivesdk.core): the room's
 * speaker, beauty and whitening levels, and its server-side recording. There is no media engine:
 * the levels are kept; startRecordVideo answers the file name it records to, stopRecordVideo the
 * list of the files recorded since (empty, never null, when none was started). Callbacks run on
 * the main thread.
 */
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMain;

import java.util.ArrayList;
import java.util.List;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private boolean speaker;
    private float beauty;
    private float white;
    private final List<String> recording = new ArrayList<>();

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public void enableSpeaker(boolean on) {
        speaker = on;
    }

    public void enableBeauty(float level) {
        beauty = level;
    }

    public void enableWhite(float level) {
        white = level;
    }

    @SuppressWarnings("unchecked")
    public void startRecordVideo(ILiveRecordOption option, ILiveCallBack cb) {
        String file = option == null ? "" : option.getFileName();
        synchronized (recording) {
            recording.add(file);
        }
        ILiveMain.success(cb, file);
    }

    public void stopRecordVideo(ILiveCallBack<List<String>> cb) {
        List<String> files;
        synchronized (recording) {
            files = new ArrayList<>(recording);
            recording.clear();
        }
        ILiveMain.success(cb, files);
    }
}
