package com.alteren.app.logic.network.http.model.request;

public class UploadDataCollectReq extends BaseReq {

    private static final long serialVersionUID = 1L;

}
