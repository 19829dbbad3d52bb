package com.alteren.app.ui.activities;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.logic.account.AccountManager;
import com.alteren.app.logic.account.impl.AccountCallback;
import com.alteren.app.logic.event.FundAccountManager;
import com.alteren.app.logic.model.UserInfo2;
import com.alteren.app.logic.util.UserSession;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.ToastUtil;
import com.alteren.app.ui.widgets.AlterenEditText;
import com.nortazo.app.singletonfactory.SingletonFactory;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;

/**
 * 修改昵称
 */
public class EditNickNameActivity extends BaseActivity {

    /** 昵称最大长度 */
    private static final int MAX_LENGTH = 16;
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;

    private AlterenEditText nickNameEdit = null;
    private Button saveButton = null;

    private OnClickAvoidForceListener clickListener = new OnClickAvoidForceListener() {
        @Override
        public void onClickAvoidForce(View v) {
            if (v.getId() == R.id.btn_save) {
                submitNickName(nickNameEdit.getText().trim());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        nickNameEdit = (AlterenEditText) findViewById(R.id.et_nick_name);
        saveButton = (Button) findViewById(R.id.btn_save);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        saveButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.title_edit_nick_name));
        nickNameEdit.setMaxLength(MAX_LENGTH);
        UserInfo2 user = UserSession.getUser();
        if (user != null && user.getNickName() != null) {
            nickNameEdit.setText(user.getNickName());
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUCCESS:
                dismissLoading();
                UserInfo2 user = UserSession.getUser();
                user.setNickName((String) msg.obj);
                // 通知用户中心刷新，并重新拉取用户信息
                SingletonFactory.getInstance(FundAccountManager.class).setAccountAndRefresh(this, user);
                ToastUtil.showToast(this, R.string.modify_nick_name_success);
                finish();
                break;
            case MSG_ERROR:
                dismissLoading();
                ToastUtil.showToast(this, (ErrorInfo) msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }

    private void submitNickName(final String nickName) {
        if (nickName.length() == 0) {
            ToastUtil.showToast(this, R.string.plz_input_nick_name);
            return;
        }
        showLoading();
        AccountManager.getInstance().modifyNickName(this, UserSession.getUser().getUserName(), nickName, new AccountCallback() {
            @Override
            public void onSuccess(String msg) {
                sendMessage(obtainMessage(MSG_SUCCESS, nickName));
            }

            @Override
            public void onError(ErrorInfo error) {
                sendMessage(obtainMessage(MSG_ERROR, error));
            }
        });
    }
}
