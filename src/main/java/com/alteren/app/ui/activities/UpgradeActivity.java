/*
 * Shows an app upgrade prompt built from the UpgradeInfo passed in the intent, then downloads,
 * verifies and opens the package. initData reads the info and fills the description list and
 * labels; loadData reads that same info, so it relies on running after initData, and checks
 * whether a matching package is already in the upgrade cache directory, which onDataLoaded then
 * shows as ready to install. Tapping OK either opens the cached file or starts a download whose
 * callbacks send progress, success or failure messages to handleMessage, which updates the bar,
 * the text and the downloading and downloaded flags. Leaving a forced upgrade logs the user out
 * and closes every activity.
 */
package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteren.app.R;
import com.alteren.app.logic.common.enums.UpgradeLevel;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.ActivityStack;
import com.alteren.app.module.common.util.CacheDirs;
import com.alteren.app.module.common.util.FileOpener;
import com.alteren.app.module.common.util.NetworkErrorReporter;
import com.alteren.app.ui.adapters.UpgradeDescAdapter;
import com.alteren.app.ui.edit.UpgradeInfo;
import com.alteren.app.ui.util.AccountGuard;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.DownloadRequestCallable;
import com.nortazo.app.utils.FileUtil;
import com.nortazo.app.utils.MD5;
import com.nortazo.app.utils.PackageUtil;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UpgradeActivity extends BaseActivity {
	/**
	 *  升级包数据信息
	 */
	public static final String EXTRA_UPGRADE_DATA = "upgradeData";
	
	/**
	 *  消息-下载进度
	 */
	private static final int MSG_PROGRESS = 1;
	/**
	 *  消息-下载成功
	 */
	private static final int MSG_SUCCESS = 2;
	/**
	 *  消息-下载失败
	 */
	private static final int MSG_FAILURE = 3;
	
	private RelativeLayout mainLayout = null;
	private RelativeLayout okLayout = null;
	private LinearLayout contentLayout = null;
	private ImageView closeImage = null;
	private ProgressBar progressBar = null;
	private TextView downloadText = null;
	private ListView descList = null;
	private TextView versionText = null;
	private TextView fileSizeText = null;
	
	private UpgradeDescAdapter descAdapter = null;
	
	private UpgradeInfo upgradeInfo = null;
	/**
	 * True from startDownload until a success or failure message; keeps the OK button from
	 * starting a second download.
	 */
	private boolean downloading = false;
	/**
	 * True once a package with the expected digest is on disk; OK then opens it instead of
	 * downloading.
	 */
	private boolean downloaded = false;
	
	private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			// Tapping the backdrop around the dialog closes the prompt.
			case R.id.rl_upgrade_main:
				finish();
				break;
			// OK opens a verified package, starts a download if none is running, and is ignored
			// while a download is running.
			case R.id.rl_upgrade_ok:
				if (downloaded) {
					File updateFile = new File(CacheDirs.getUpgradeDir(
							UpgradeActivity.this), upgradeInfo.getFileName());
					FileOpener.openFileDirect(UpgradeActivity.this, updateFile.getAbsolutePath());
				} else if (!downloading) {
					// Resets the label before the first progress message arrives.
					downloadText.setText("0%");
					showProgress();
					startDownload();
				}
				break;
			case R.id.iv_upgrade_close:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_upgrade;
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {
		mainLayout = (RelativeLayout) this.findViewById(R.id.rl_upgrade_main);
		okLayout = (RelativeLayout) this.findViewById(R.id.rl_upgrade_ok);
		contentLayout = (LinearLayout) this.findViewById(R.id.ll_upgrade_content);
		closeImage = (ImageView) this.findViewById(R.id.iv_upgrade_close);
		progressBar = (ProgressBar) this.findViewById(R.id.pb_upgrade);
		downloadText = (TextView) this.findViewById(R.id.tv_upgrade_download);
		descList = (ListView) this.findViewById(R.id.lv_update_desc);
		versionText = (TextView) this.findViewById(R.id.tv_upgrade_version);
		fileSizeText = (TextView) this.findViewById(R.id.tv_upgrade_file_size);
	}

	@Override
	protected void bindListeners(Bundle savedInstanceState) {
		mainLayout.setOnClickListener(clickListener);
		// contentLayout has no case in the switch; giving it a listener makes it clickable, so
		// taps on the dialog body stop there instead of reaching mainLayout, which would close the
		// prompt.
		contentLayout.setOnClickListener(clickListener);
		okLayout.setOnClickListener(clickListener);
		closeImage.setOnClickListener(clickListener);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		loadUpgradeInfo();
	}
	
	@Override
	protected void loadData() {
		// 判断文件是否已下载
		String md5 = upgradeInfo.getMd5();
		String url = upgradeInfo.getUrl();
		// The expected digest is the one from UpgradeInfo or, when that is empty, the MD5 hex of
		// the URL string itself.
		String md5New = TextUtils.isEmpty(md5) ? MD5.hexdigest(url) : md5;
		File updateFile = new File(CacheDirs.getUpgradeDir(
				UpgradeActivity.this), upgradeInfo.getFileName());
		// Only an existing file whose MD5 matches, ignoring case, counts; a stale or partial file
		// leaves downloaded false.
		if (updateFile.exists()) {
			if (MD5.getFileMD5(updateFile).equalsIgnoreCase(md5New))
				downloaded = true;
		}
	}
	
	@Override
	protected void onDataLoaded() {
		if (downloaded) {
			// Shows the bar full with the install label so a cached package can be installed at
			// once.
			showProgress();
			progressBar.setProgress(100);
			downloadText.setText("立即安装");
		}
		
		// The OK button appears only after the cache check has run.
		okLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_PROGRESS:
			// msg.obj carries the 0 to 100 percentage computed in onTransfering.
			progressBar.setProgress((Integer) msg.obj);
			downloadText.setText(progressBar.getProgress() + "%");
			break;
		case MSG_SUCCESS:
			downloading = false;
			downloaded = true;
			progressBar.setProgress(100);
			downloadText.setText("立即安装");
			break;
		case MSG_FAILURE:
			downloading = false;
			hideProgress();
			downloadText.setText("升级失败");
			// Reports the failure text, which carries the download-failed prefix, together with
			// the device id.
			NetworkErrorReporter.postUpgradeError(UpgradeActivity.this, PackageUtil.getDeviceId(UpgradeActivity.this), (String)msg.obj);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// For a forced upgrade level, destroying this screen by any route, including the close
		// button or the backdrop, logs the account out and finishes every activity in
		// ActivityStack.
		if (upgradeInfo.getUpgradeLevel() == UpgradeLevel.force.getValue()) {
			AccountGuard.logout(this);
			ActivityStack.finishAll();
		}
		
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		super.finish();
		
		// Set after super.finish so the fade replaces the default exit transition.
		this.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	private void loadUpgradeInfo() {
		// Requires the extra, and its description must be non-null, since it is split on the next
		// line.
		upgradeInfo = (UpgradeInfo) this.getIntent().getSerializableExtra(EXTRA_UPGRADE_DATA);

		// Each newline-separated line becomes one row; e.g. a description of 'Fix A', a newline,
		// then 'Fix B' gives two rows.
		String[] descArray = upgradeInfo.getDesc().split("\n");
		List<String> descItems = new ArrayList<String>();
		if (descArray != null) {
			for (String desc : descArray) {
				descItems.add(desc);
			}
		}
		descAdapter = new UpgradeDescAdapter(this, descItems);
		descList.setAdapter(descAdapter);

		// The version name and the formatted file size are filled into string-resource templates.
		versionText.setText(String.format(
				getString(R.string.app_upgrade_version),
				upgradeInfo.getVersionName()));
		fileSizeText.setText(String.format(
				getString(R.string.app_upgrade_file_size),
				FileUtil.formatFileSize(upgradeInfo.getFileSize())));
	}
	
	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	protected void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
	
	private void startDownload() {
		final String url = upgradeInfo.getUrl();
		final String md5 = upgradeInfo.getMd5();
		// An empty URL fails at once through the normal failure path, without setting downloading.
		if (TextUtils.isEmpty(url)) {
			sendMessage(obtainMessage(MSG_FAILURE, "下载升级包失败：url is null"));
			return;
		}
		downloading = true;
		final String urlTemp = !TextUtils.isEmpty(url) && !url.startsWith("http") ? ("https://" + url) : url;
		// Same fallback as loadData, but here the URL digest is taken over the prefixed URL.
		final String md5New = TextUtils.isEmpty(md5) ? MD5.hexdigest(urlTemp) : md5;
		final File updateFile = new File(CacheDirs.getUpgradeDir(
				UpgradeActivity.this), upgradeInfo.getFileName());
		
		// A matching package already on disk is opened directly, with no download.
		if (updateFile.exists() && MD5.getFileMD5(updateFile).equalsIgnoreCase(md5New)) {
			FileOpener.openFileDirect(UpgradeActivity.this, updateFile.getAbsolutePath());
		} else {
			// Empties the whole upgrade directory first, so older packages or leftover partial
			// files are gone before the new one is written.
			if(updateFile.getParentFile().exists()){
				// 清理下载目录
				FileUtil.cleanDir(updateFile.getParentFile());
			}
			// 下载安装包
			AsyncHttpUtil.downloadFile()
			.mainThread(true)
					.url(urlTemp)
					.fileDir(CacheDirs.getUpgradeDir(UpgradeActivity.this))
					.fileName(upgradeInfo.getFileName())
					.build()
					.request(new DownloadRequestCallable() {
						@Override
						public void onFailed(int httpCode, String errorMsg) {
							UpgradeActivity.this.sendMessage(UpgradeActivity.this.obtainMessage(MSG_FAILURE, "下载升级包失败：" + errorMsg));
						}

						@Override
						public void onTransfering(long totalLength, long currentLength) {
							// Float division keeps the fraction from truncating to 0; e.g. 512 of
							// 2048 bytes gives 0.25, then 25.
							int progress = (int) (((float) currentLength / totalLength) * 100);
							UpgradeActivity.this.sendMessage(UpgradeActivity.this.obtainMessage(MSG_PROGRESS, progress));
						}

						@Override
						public void onSuccess() {
							// Success is reported only when UpgradeInfo supplied a digest and the
							// file's MD5 matches it, ignoring case; otherwise the file is deleted
							// and a failure is sent.
							if (TextUtils.isEmpty(md5) || !md5.equalsIgnoreCase(MD5.getFileMD5(updateFile))) {
								updateFile.delete();
								UpgradeActivity.this.sendMessage(UpgradeActivity.this.obtainMessage(MSG_FAILURE, "下载升级包失败：文件校验失败"));
								return;
							}
							// Marks the state as done before the installer is opened.
							UpgradeActivity.this.sendMessage(UpgradeActivity.this.obtainMessage(MSG_SUCCESS, null));
							FileOpener.openFileDirect(UpgradeActivity.this, updateFile.getAbsolutePath());
						}
					});
		}
	}

	/**
	 * The lifecycle overrides below only report the class name to the tracing agent around the
	 * superclass call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
