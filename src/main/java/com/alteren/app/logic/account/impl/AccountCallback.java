/*
 * Lists the result hooks that account operations may call, while request errors come through the
 * inherited RequestErrorHandler. Every hook here has an empty body, so a caller overrides only the
 * ones its request fires and ignores the rest. AccountServiceImpl also subclasses it to intercept
 * results before passing them on.
 */
package com.alteren.app.logic.account.impl;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.common.enums.AuthState;
import com.alteren.app.logic.common.enums.CertStatus;
import com.alteren.app.logic.model.UploadFileItem;
import com.alteren.app.logic.model.UserInfo2;

import java.util.ArrayList;

public abstract class AccountCallback extends RequestErrorHandler {

    public void onUserLoaded(final UserInfo2 user) {

    }

    public void onUserUpdated(final UserInfo2 user) {

    }

    public void onDownloaded(String path) {

    }

    public void onAuthState(AuthState state) {

    }

    public void onUserCertChecked(String note, boolean setCert) {

    }

    public void onUserRefreshed(UserInfo2 user) {

    }

    public void onUploadFilesLoaded(int total, ArrayList<UploadFileItem> items) {

    }

    /**
     * Carries a CertStatus and the note that comes with it.
     */
    public void onUserStateLoaded(CertStatus status, String note) {

    }

    public void onWorkingDayLoaded(int workingDay) {

    }
}
