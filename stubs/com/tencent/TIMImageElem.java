/*
 * Stand-in for Tencent IM's TIMImageElem (com.tencent): an image element, by the local path of the
 * picture (in the in-process IM both parties read the same file). Level 0 = send the original,
 * 1 = compressed.
 */
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level = 1;

    public TIMImageElem() {
        super(TIMElemType.Image);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
