/*
 * Asks the server whether a newer app build exists, sending the installed version code from
 * PackageUtil. When a new version is reported, the release notes are stripped of blank lines, the
 * server version number is parsed and saved to AppPrefs, and the numeric update level is mapped to
 * an UpgradeLevel. All of this is packed into an UpgradeInfo for onUpgrade. Otherwise onNoUpgrade
 * is called, and request errors reach onRequestException wrapped in an ErrorInfo.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.common.enums.UpgradeLevel;
import com.alteren.app.logic.upgrade.impl.UpgradeCallback;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.ProductApi;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.UpdateCheckReq;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.UpgradeCheckRsp;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.logic.util.AppPrefs;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.nortazo.app.utils.PackageUtil;

// APP版本更新检查API
public class UpdateCheckHttpApi extends RequestSender implements ProductApi {

    @Override
    public void checkUpdate(Context context, final UpgradeCallback callback) {
        UpdateCheckReq structMessage = new UpdateCheckReq();
        structMessage.setVersionCode(PackageUtil.getVersionCode(context));
        sendRequest(context, ApiUrls.updateCheckUrl, new Request(context, structMessage),
                new ResponseCallable<Response, UpgradeCheckRsp>(UpgradeCheckRsp.class) {
                    @Override
                    public void onFailed(int errorId, String errorMsg) {
                        if (callback != null) {
                            callback.onRequestException(new ErrorInfo(errorId, errorMsg));
                        }
                    }

                    @Override
                    public void onParsedResponse(RetInfo info, UpgradeCheckRsp data) {
                        // Any positive haveNewVersion counts as a new version; a null response or
                        // a value of zero or below takes the no-upgrade branch.
                        if (data != null && data.getHaveNewVersion() > 0) {
                            String desc = data.getDesc();
                            if (!TextUtils.isEmpty(desc)) {
                                // Splits on CRLF and rejoins with CRLF, dropping empty or
                                // whitespace-only lines without trimming the kept ones, e.g.
                                // "A\r\n\r\n B\r\n" becomes "A\r\n B". If every line is blank,
                                // desc ends up null.
                                String[] newLines = desc.split("\r\n");
                                if (newLines != null) {
                                    desc = null;
                                    for (int index = 0;index < newLines.length;++index) {
                                        if (newLines[index] == null || newLines[index].trim().length() == 0) {
                                            continue;
                                        }
                                        if (desc == null) {
                                            desc = newLines[index];
                                        } else {
                                            desc += "\r\n" + newLines[index];
                                        }
                                    }
                                }
                            }

                            // A missing or non-numeric version code leaves versionNo at 0, and
                            // that 0 is still saved and passed on.
                            int versionNo = 0;
                            try {
                                versionNo = Integer.parseInt(data.getVersionCode());
                            } catch (Exception e) {
                            }

                            // Saved before the callback check, so the server version is stored
                            // even when no callback is given.
                            AppPrefs.setServiceVersionNo(versionNo);

                            // Level 1 maps to suggest, 2 to force, and any other value stays
                            // normal.
                            UpgradeLevel upgradeLevel = UpgradeLevel.normal;
                            if (data.getUpdateLevel() == 1) {
                                upgradeLevel = UpgradeLevel.suggest;
                            } else if (data.getUpdateLevel() == 2) {
                                upgradeLevel = UpgradeLevel.force;
                            }

                            if (callback != null) {
                                UpgradeInfo upgradeInfo = new UpgradeInfo();
                                upgradeInfo.setUrl(data.getFileUrl());
                                upgradeInfo.setVersionNo(versionNo);
                                upgradeInfo.setVersionName(data.getVersionName());
                                upgradeInfo.setFileName(data.getFileName());
                                upgradeInfo.setFileSize(data.getFileSize());
                                upgradeInfo.setMd5(data.getMd5());
                                // The enum's own value is passed on, not the server's raw level
                                // number.
                                upgradeInfo.setUpgradeLevel(upgradeLevel.getValue());
                                upgradeInfo.setDesc(desc);
                                callback.onUpgrade(upgradeInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onNoUpgrade();
                            }
                        }
                    }
                });
    }
}
