package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alteren.app.R;
import com.alteren.app.logic.common.enums.MessageType;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.push.config.PushNotice;

/**
 * 推送通知: 点击系统通知时打开 (action com.alteren.app.PushNoticeActivity), 显示通知的标题和内容.
 * Intent参数: noticeType 通知类别 (同MessageType: 1 活动中心, 2 消息中心, 3 公司资讯), notice 通知内容JSON.
 */
public class PushNoticeActivity extends BaseActivity {

	public static final String NOTICE_TYPE_EXTRA = "noticeType";
	public static final String NOTICE_EXTRA = "notice";

	private TextView titleText = null;
	private TextView contentText = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_push_notice;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		titleText = (TextView) findViewById(R.id.tv_notice_title);
		contentText = (TextView) findViewById(R.id.tv_notice_content);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		showTitleStyle1();
		setTitleText(getString(titleOf(getIntent().getIntExtra(NOTICE_TYPE_EXTRA, 0))));
		PushNotice notice = JSON.parseObject(getIntent().getStringExtra(NOTICE_EXTRA), PushNotice.class);
		if (notice != null) {
			titleText.setText(notice.getTitle());
			contentText.setText(notice.getContent());
		}
	}

	/** 通知类别的名称 */
	private static int titleOf(int noticeType) {
		if (noticeType == MessageType.activCenter.getValue()) {
			return R.string.start_activity_center;
		} else if (noticeType == MessageType.msgCenter.getValue()) {
			return R.string.more_item_message;
		} else if (noticeType == MessageType.news.getValue()) {
			return R.string.more_item_news;
		}
		return R.string.push_notice_title;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtn_title_back_1) {
			finish();
		}
	}
}
