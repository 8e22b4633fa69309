/*
 * Login form. It checks that account and password are non-empty after trimming, then sends the
 * account, the MD5 of the password, the platform and the push client id. On success it stores the
 * account globally and opens either the main screen or a first-time password change, depending on
 * pwdInit. It then closes itself.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MAccount;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgLogin extends BaseFrg {
    public EditText et_account;
    public EditText et_pwd;
    public ImageView iv_clear;
    public Button btn_login;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_login);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }


    private void findVMethod() {
        et_account = (EditText) findViewById(R.id.et_account);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(Helper.delayClickLitener(this));
        iv_clear.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {

    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_login == v.getId()) {
            String account = et_account.getText().toString().trim();
            String pwd = et_pwd.getText().toString().trim();
            // Shows a toast and stops at the first empty field, account before password.
            if (TextUtils.isEmpty(account)) {
                Helper.toast("请输入用户名", getContext());
            } else if (TextUtils.isEmpty(pwd)) {
                Helper.toast("请输入密码", getContext());
            } else {
                try {
                    // The password is sent only as its MD5 hash. Any exception while building the
                    // call is printed, and the user sees no message.
                    ApisFactory.getApiMLogin().load(getContext(), this, "loginBack",
                            account, Md5.md5(pwd), "android", PushManager.getInstance().getClientid(getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (R.id.iv_clear == v.getId()) {
            // Clears only the password field; the account is kept.
            et_pwd.setText("");
        }
    }

    /**
     * The account is stored before the next screen opens, because FrgIndex reads F.getAccount()
     * during setup. pwdInit 1 opens the main screen. Any other value opens FrgChangePwd with
     * is_first true.
     */
    public void loginBack(MAccount data, Son son) {
        F.setAccount(data);
        if (data.pwdInit == 1)
            Helper.startActivity(getContext(), FrgIndex.class, IndexAct.class);
        else
            Helper.startActivity(getContext(), FrgChangePwd.class, TitleAct.class, "is_first", true);

        // Removes the login screen so back does not return to it.
        finish();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setBackground(R.color.G2);
        topBar.setBackDrawableResourceId(R.mipmap.cjz_bt_backpagegreen_n);
    }
}
