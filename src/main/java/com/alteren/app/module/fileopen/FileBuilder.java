/*
 * Opens a file through a subclass's openFile, either using an existing local path directly or
 * caching a URL download under saveDir/<md5 of url>/<name>. open picks the route: a cached copy is
 * opened at once, otherwise download fetches into a _temp file, checks the response, copies it to
 * the target, sets filePath and calls openFile. filePath is shared state that open and the
 * download callback overwrite before openFile reads it, and OpenCallback receives start, failure,
 * success and cancel events.
 */
package com.alteren.app.module.fileopen;

import android.content.Context;
import android.text.TextUtils;

import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.asynchttp.exception.AsyncHttpExceptionCode;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.NetworkUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public abstract class FileBuilder {
    protected Context           context      = null;
    protected FileType          fileType     = null;
    protected String            saveDir      = null;
    protected String            url          = null;
    protected String            filePath     = null;

    public FileBuilder(Context context) {
        this.context = context;
    }

    protected FileBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    protected FileBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public FileBuilder setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    /**
     * When a URL is given but saveDir is null or hashing fails, nothing is opened and no callback
     * fires.
     */
    public void open(OpenCallback callback) throws Exception {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {// 打开本地文件
            openFile();
        } else if (TextUtils.isEmpty(url)) {
            throw new Exception("没有指定本地文件以及下载地址");
        } else {// 下载并打开网络文件
            String extension = FileTypes.urlExtension(url);
            String fileName = FileTypes.urlFileName(url);

            // 下载地址中无文件名字(根据指定的打开的文件类型确定文件扩展名)
            if (TextUtils.isEmpty(extension)) {
                extension = FileTypes.toExtension(fileType);
                fileName = null;
            }

            String md5 = null;

            try {
                md5 = md5(url);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = md5 + extension;
                }
            } catch (NoSuchAlgorithmException e) {
            }

            if (!TextUtils.isEmpty(md5) && saveDir != null) {// 成功计算了url md5
                // One subdirectory per URL hash keeps two URLs with the same file name apart, and
                // lets a repeated URL find its cached file.
                File dirFile = new File(saveDir, md5);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                File targetFile = new File(dirFile.getAbsolutePath(), fileName);

                if (!targetFile.exists()) {// 本地缓存文件不存在
                    // 下载并打开
                    if (callback != null && NetworkUtil.isMobileNetworkValid(context)) {// 移动网络
                        // With a callback on a mobile network, the download moves to a pool thread
                        // so DownloadTask can consult shouldDownload away from the calling thread
                        // first.
                        Executors.newCachedThreadPool().execute(new DownloadTask(targetFile, callback));
                    } else {// WiFi网络 或 不需要在移动网络下确认
                        download(targetFile, callback);
                    }
                } else {// 本地缓存文件存在
                    filePath = targetFile.getAbsolutePath();
                    openFile();
                }
            }
        }
    }

    public abstract void openFile() throws Exception;

    private void download(final File targetFile, final OpenCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        // Writing to name_temp, after deleting any leftover, keeps a partial or rejected download
        // from appearing as the cached file that a later open would reuse.
        File tempFile = new File(targetFile.getParentFile().getAbsolutePath(), targetFile.getName() + "_temp");
        if (tempFile.exists()) {
            tempFile.delete();
        }

        AsyncHttpUtil.downloadFile().mainThread(true).url(url).fileDir(tempFile.getParentFile().getAbsolutePath()).fileName(tempFile.getName()).build().request(new DownloadRequestCallable() {
            // Cleared only by the header check; the no-argument onSuccess reads it to decide
            // whether to keep or discard the file.
            private boolean succeeded = true;

            @Override
            public void onFailed(int errorNo, String strMsg) {
                if (callback != null) {
                    callback.onFailure(strMsg);
                }
            }

            @Override
            public void onSuccess(Map<String, List<String>> headers) {
                List<String> valuesOfContentType = headers.get("Content-Type");

                if (valuesOfContentType != null) {
                    for (String valueOfContentType : valuesOfContentType) {
                        // For a Content-Type starting with text, the temp file is read as JSON; a
                        // retInfo status of fail, in any case, marks the download failed, while
                        // any parse error leaves it counted as good.
                        if (valueOfContentType != null && valueOfContentType.indexOf("text") == 0) {// 文本文件
                            try {
                                // 将服务器响应内容转换成JSON格式数据
                                JSONObject jso = NBSJSONObjectInstrumentation.init(FileUtil.readFile(tempFile.getParent(), tempFile.getName())).getJSONObject("retInfo");

                                if (jso != null && "fail".equalsIgnoreCase(jso.getString("status"))) {// 服务器无法提供下载文件
                                    succeeded = false;

                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onSuccess() {
                // A rejected file is deleted and routed through onFailed with the default error
                // code, so it reaches the caller like any other failure.
                if (!succeeded) {// 服务器无法提供下载文件
                    tempFile.delete();

                    onFailed(AsyncHttpExceptionCode.defaultExceptionCode.getErrorCode(), "下载文件失败！");
                } else {
                    try {
                        // The temp file is deleted whether or not the copy works; after a failed
                        // copy, filePath keeps its old value and openFile is skipped.
                        FileUtil.copyFile(tempFile, targetFile);
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onFailure("下载文件失败！");
                        }

                        return;
                    } finally {
                        tempFile.delete();// 删除临时下载文件
                    }

                    filePath = targetFile.getAbsolutePath();

                    try {
                        openFile();
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onFailure("下载文件失败！");
                        }

                        return;
                    }

                    // Reached only when both the copy and openFile succeeded.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Hashes the URL's bytes, in the platform default charset, into 32 lowercase hex characters.
     */
    private String md5(String source) throws NoSuchAlgorithmException {
        byte[] bytes = source.getBytes();
        MessageDigest md5 = MessageDigest.getInstance("MD5");

        md5.update(bytes);

        return toHex(md5.digest());
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * N is 16 because an MD5 digest is 16 bytes. Each byte gives two digits, high nibble first, so
     * 0x3A becomes 3a; the & 0xf drops the sign-extended bits a negative byte carries into the
     * shift.
     */
    private String toHex(byte[] bytes) {
        final int N = 16;
        char[] charBuf = new char[N * 2];
        int pos = 0;

        for (int i = 0; i < N; i++) {
            byte b = bytes[i];

            charBuf[pos++] = HEX_DIGITS[b >>> 4 & 0xf];
            charBuf[pos++] = HEX_DIGITS[b & 0xf];
        }

        return new String(charBuf);
    }

    /**
     * On the pool thread, asks the callback whether to proceed, then either downloads or reports
     * onCancel.
     */
    public class DownloadTask implements Runnable {
        private OpenCallback callback     = null;
        private File         targetFile   = null;

        public DownloadTask(File targetFile, OpenCallback callback) {
            this.targetFile = targetFile;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback.shouldDownload()) {// 下载并打开
                download(targetFile, callback);
            } else {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }
    }
}
