package com.alteren.app.logic.account.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.common.enums.AuthState;
import com.alteren.app.logic.common.enums.CertStatus;
import com.alteren.app.logic.model.UploadFileItem;
import com.alteren.app.logic.model.UserInfo2;

import java.util.ArrayList;

/**
 * Every hook is an empty default. A subclass overrides only the hooks that the request it is
 * passed to will call.
 */
public abstract class AccountCallback extends RequestErrorHandler {

    public void onUserLoaded(final UserInfo2 user) {

    }

    public void onUserUpdated(final UserInfo2 user) {

    }

    public void onDownloaded(String path) {

    }

    /**
     * Reports an AuthState change.
     */
    public void onEvent(AuthState state) {

    }

    public void onPasswordStateChanged(String oldPwd, boolean enable) {

    }

    public void onUserRefreshed(UserInfo2 user) {

    }

    public void onListLoaded(int rows, ArrayList<UploadFileItem> items) {

    }

    /**
     * Carries a CertStatus and the user name it concerns.
     */
    public void onFailure(CertStatus status, String ybzUserName) {

    }

    public void onCodeResult(int status) {

    }
}
