package com.alteren.app.logic.network.http.model.request;

public class UploadInfoReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    private int approach;
    private String fileType = null;
    private int type;

    public int getApproach() {
        return approach;
    }

    public void setApproach(int approach) {
        this.approach = approach;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
