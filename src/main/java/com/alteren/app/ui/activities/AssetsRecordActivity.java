package com.alteren.app.ui.activities;

import com.alteren.app.module.common.activities.BaseActivity;

/**
 * 可用余额记录（MyAssetsFragment启动）。这一页的内容属于它的业务区，尚未写出；现在打开为空页。
 */
public class AssetsRecordActivity extends BaseActivity {
}
