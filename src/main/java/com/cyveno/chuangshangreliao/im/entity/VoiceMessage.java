/*
 * Wraps a Tencent IM sound element as a chat message. One constructor builds a new outgoing
 * message from a recorded file and its length, and the other wraps a received one. play fetches
 * the sound into a cache file and plays it.
 */
package com.cyveno.chuangshangreliao.im.entity;

import android.media.MediaPlayer;

import com.cyveno.chuangshangreliao.common.App;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

import java.io.File;
import java.io.IOException;

/**
 * A voice message: a recording and its length in seconds.
 */
public class VoiceMessage extends Message {

    public VoiceMessage(long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        // The length is in seconds, as stored by the sound element; getDuration reads it back from
        // the same element.
        elem.setDuration(duration);
        message.addElement(elem);
    }

    VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    public long getDuration() {
        return ((TIMSoundElem) message.getElement(0)).getDuration();
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    /** Fetches the recording into the cache folder and plays it. */
    public void play() {
        // The file is named after the message id, so each message has its own file in the cache
        // folder; ImFragment.clearMessage removes that folder.
        final File file = new File(App.app.getExternalCacheDir(), "voice_" + message.getMsgId());
        ((TIMSoundElem) message.getElement(0)).getSoundToFile(file.getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                // Final so the completion listener can release this same player once playback
                // ends.
                final MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(file.getPath());
                    player.prepare();
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            player.release();
                        }
                    });
                    player.start();
                } catch (IOException e) {
                    // If the file cannot be set or prepared, the player is released here, since
                    // the completion listener will never fire.
                    player.release();
                }
            }
        });
    }
}
