package com.alteren.app.ui.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.View;

import com.alteren.app.R;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.ToastUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * NFC 读取银行卡卡号：卡片贴近手机后按 EMV 流程读出卡号，以结果码 2 和 "bank_no" 返回
 */
public class NFCardActivity extends BaseActivity {

    public static final int RESULT_CARD_READ = 2;
    public static final String EXTRA_BANK_NO = "bank_no";

    private NfcAdapter nfcAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfcard;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setTitleText(getString(R.string.nfc_read_card_title));
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nfcAdapter.enableForegroundDispatch(this,
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE), null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String cardNo = tag == null ? null : readCardNo(IsoDep.get(tag));
        if (cardNo == null) {
            ToastUtil.showToast(this, R.string.nfc_read_card_fail);
            return;
        }
        setResult(RESULT_CARD_READ, new Intent().putExtra(EXTRA_BANK_NO, cardNo));
        finish();
    }

    /** 选择支付环境和第一个应用，再在前几个记录里找卡号（5A）或二磁道数据（57） */
    private static String readCardNo(IsoDep isoDep) {
        if (isoDep == null) {
            return null;
        }
        try {
            isoDep.connect();
            byte[] ppse = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
            byte[] aid = find(transceive(isoDep, select(ppse)), 0x4F);
            if (aid == null || transceive(isoDep, select(aid)) == null) {
                return null;
            }
            for (int sfi = 1; sfi <= 3; sfi++) {
                for (int record = 1; record <= 5; record++) {
                    byte[] data = transceive(isoDep, new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00});
                    byte[] pan = find(data, 0x5A);
                    if (pan != null) {
                        return hex(pan).replace("F", "");
                    }
                    byte[] track2 = find(data, 0x57);
                    if (track2 != null) {
                        String t = hex(track2);
                        return t.substring(0, t.indexOf('D') > 0 ? t.indexOf('D') : t.length());
                    }
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            try {
                isoDep.close();
            } catch (IOException e) {
                // 已断开
            }
        }
    }

    private static byte[] select(byte[] name) {
        byte[] apdu = new byte[name.length + 6];
        apdu[1] = (byte) 0xA4;
        apdu[2] = 0x04;
        apdu[4] = (byte) name.length;
        System.arraycopy(name, 0, apdu, 5, name.length);
        return apdu;
    }

    /** 去掉状态字的应答数据；状态字不是 9000 时为 null */
    private static byte[] transceive(IsoDep isoDep, byte[] apdu) throws IOException {
        byte[] rsp = isoDep.transceive(apdu);
        if (rsp == null || rsp.length < 2 || rsp[rsp.length - 2] != (byte) 0x90 || rsp[rsp.length - 1] != 0) {
            return null;
        }
        byte[] data = new byte[rsp.length - 2];
        System.arraycopy(rsp, 0, data, 0, data.length);
        return data;
    }

    /** 在 BER-TLV 数据中找一字节标签的值，构造类标签向内查找 */
    private static byte[] find(byte[] data, int wanted) {
        int i = 0;
        while (data != null && i < data.length) {
            int tag = data[i++] & 0xFF;
            boolean constructed = (tag & 0x20) != 0;
            if ((tag & 0x1F) == 0x1F) {
                while (i < data.length && (data[i++] & 0x80) != 0) {
                    // 多字节标签
                }
                tag = -1;
            }
            if (i >= data.length) {
                return null;
            }
            int len = data[i++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F;
                len = 0;
                for (int k = 0; k < n && i < data.length; k++) {
                    len = (len << 8) | (data[i++] & 0xFF);
                }
            }
            if (i + len > data.length) {
                return null;
            }
            byte[] value = new byte[len];
            System.arraycopy(data, i, value, 0, len);
            if (tag == wanted) {
                return value;
            }
            if (constructed) {
                byte[] inner = find(value, wanted);
                if (inner != null) {
                    return inner;
                }
            }
            i += len;
        }
        return null;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_title_back_1) {
            finish();
        }
    }
}
