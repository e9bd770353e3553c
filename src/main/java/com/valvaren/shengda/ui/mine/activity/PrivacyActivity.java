package com.valvaren.shengda.ui.mine.activity;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.kyleduo.switchbutton.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valvaren.shengda.R;
import com.valvaren.shengda.base.app.BaseCustomActivity;
import com.valvaren.shengda.model.ConfigBean;
import com.valvaren.shengda.ui.mine.contract.PrivacyContract;
import com.valvaren.shengda.ui.mine.presenter.PrivacyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私设置：消息通知、屏蔽通讯录联系人（打开前先上传通讯录）
 */
public class PrivacyActivity extends BaseCustomActivity implements PrivacyContract.View {

    private SwitchButton sbNotify;
    private SwitchButton sbContacts;
    private PrivacyContract.Presenter presenter;

    @Override
    public int getContentView() {
        return R.layout.settings_privacy;
    }

    @Override
    public void initView() {
        setHeaderTitle("隐私设置");
        setHeaderLeftLogo(R.mipmap.bar_icon_back_white, v -> finish());
        sbNotify = findViewById(R.id.sb_privacy_notify);
        sbContacts = findViewById(R.id.sb_privacy_contacts);
        presenter = new PrivacyPresenter(this);
    }

    @Override
    public void initListener() {
        sbNotify.setOnCheckedChangeListener((v, checked) -> presenter.setDataConfig(checked ? "TRUE" : "FALSE", null));
        sbContacts.setOnCheckedChangeListener((v, checked) -> {
            if (!checked) {
                presenter.setDataConfig(null, "FALSE");
                return;
            }
            new RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
                if (granted) {
                    presenter.upLoadContacts(readContacts());
                } else {
                    sbContacts.setCheckedNoEvent(false);
                }
            });
        });
    }

    @Override
    public void initData() {
        presenter.getConfig();
    }

    //通讯录号码，逗号分隔
    private String readContacts() {
        List<String> phones = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                phones.add(cursor.getString(0).replaceAll("\\D", ""));
            }
        }
        return TextUtils.join(",", phones);
    }

    @Override
    public void showConfig(ConfigBean config) {
        if (config == null) return;
        sbNotify.setCheckedNoEvent("TRUE".equals(config.getNotifySwitch()));
        sbContacts.setCheckedNoEvent("TRUE".equals(config.getTelDirectorySwitch()));
    }

    @Override
    public void showUploadContactsResult(Integer code, String msg, Boolean data) {
        if (code != null && code == 100) {
            presenter.setDataConfig(null, "TRUE");
        } else {
            presenter.getConfig();
        }
    }

    //失败时按服务器的设置恢复开关
    @Override
    public void showSetConfigResult(Integer code, String msg, Boolean success) {
        if (code == null || code != 100) presenter.getConfig();
    }
}
