/*
 * Stand-in for Tencent IM's TIMFileElem (com.tencent): a file element, by local path and the file
 * name shown.
 */
package com.tencent;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
