/*
 * Stand-in for Tencent IM's TIMSoundElem (com.tencent): a voice element, by the local path of the
 * recording and its duration in seconds. getSoundToFile copies the recording to the given path
 * (what a receiver plays) and calls back on the main thread.
 */
package com.tencent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void getSoundToFile(final String dest, final TIMCallBack cb) {
        String error = null;
        try {
            if (path == null) {
                error = "no sound file";
            } else if (!new File(path).getCanonicalPath().equals(new File(dest).getCanonicalPath())) {
                Files.copy(new File(path).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            error = e.toString();
        }
        if (cb == null) {
            return;
        }
        final String desc = error;
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (desc == null) {
                    cb.onSuccess();
                } else {
                    cb.onError(6010, desc);
                }
            }
        });
    }
}
