package com.cyveno.chuangshangreliao.im.entity;

import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

/**
 * A picture message, from a local file; isOri sends the original instead of a compressed copy.
 */
public class ImageMessage extends Message {

    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    ImageMessage(TIMMessage message) {
        this.message = message;
    }

    public String getPath() {
        return ((TIMImageElem) message.getElement(0)).getPath();
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
