package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.alteren.app.R;
import com.alteren.app.logic.model.AssetRecord;
import com.alteren.app.logic.sync.SyncManager;
import com.alteren.app.logic.sync.impl.SyncCallback;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.widgets.LoadingView;
import com.alteren.app.ui.adapters.AssetsRecordAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录（MyAssetsFragment、WithdrawSucActivity启动）：平台账户的收支流水
 */
public class AssetsRecordActivity extends BaseActivity {

	private static final int MSG_DATA = 0;
	private static final int MSG_ERROR = 1;

	private LoadingView loadingView = null;
	private ListView listView = null;
	private AssetsRecordAdapter2 adapter = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_list;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		loadingView = (LoadingView) findViewById(R.id.lv_loading);
		listView = (ListView) findViewById(R.id.lv_list);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		initTitleBar();
		setTitleText(getString(R.string.assets_record_title));
		adapter = new AssetsRecordAdapter2(this, new ArrayList<AssetRecord>());
		listView.setAdapter(adapter);
		loadingView.showState(0, null);
		// The user name filter, then page 1 of 50 rows.
		SyncManager.getSyncApi().getMyFinanceDetail(this, UserSession.getUserName(), 50, 1, new SyncCallback() {
			@Override
			public void onError(ErrorInfo error) {
				sendMessage(obtainMessage(MSG_ERROR, error));
			}

			@Override
			public void onAssetRecordsLoaded(int count, List<AssetRecord> items) {
				sendMessage(obtainMessage(MSG_DATA, items));
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_DATA:
				List<AssetRecord> items = (List<AssetRecord>) msg.obj;
				if (items.isEmpty()) {
					loadingView.showNoData(getString(R.string.common_no_data));
				} else {
					loadingView.setVisibility(View.GONE);
					adapter.setData(items);
					adapter.notifyDataSetChanged();
				}
				break;
			case MSG_ERROR:
				loadingView.showRequestError((ErrorInfo) msg.obj);
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
