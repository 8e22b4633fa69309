/*
 * Changes the user's password after checking the form on the client side. An "is_first" intent
 * extra switches it into a mode that hides the old-password field and uses a fixed literal as the
 * old password. The form is checked field by field, and the first failure shows a toast and stops.
 * Both the old and the new password are trimmed and MD5-hashed before the change request is sent.
 * On success, first-time mode closes every screen and opens the login screen; otherwise only this
 * screen is closed.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mdx.framework.Frame;
import com.mdx.framework.commons.verify.Md5;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MRet;
import com.daltetia.frameexpansion.act.LoginAct;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.ApisFactory;

public class FrgChangePwd extends BaseFrg {
    public EditText et_old_pwd;
    public EditText et_new_pwd;
    public EditText et_new_pwd_again;
    public Button btn_commit;
    public LinearLayout ll_old_pwd;
    /**
     * Defaults to false when the extra is absent, which gives the normal change flow.
     */
    private boolean isFirst = false;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_change_pwd);
        // Read before initView, which uses it to show or hide the old-password row.
        isFirst = getActivity().getIntent().getBooleanExtra("is_first", false);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        if (isFirst) {
            ll_old_pwd.setVisibility(View.GONE);
        } else {
            ll_old_pwd.setVisibility(View.VISIBLE);
        }
    }

    private void findVMethod() {
        ll_old_pwd = (LinearLayout) findViewById(R.id.ll_old_pwd);//初始密码界面隐藏此输入框
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_new_pwd_again = (EditText) findViewById(R.id.et_new_pwd_again);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        // The fragment itself handles the click in onClick.
        btn_commit.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {

    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_commit == v.getId()) {
            // All three inputs are trimmed, so a value of only spaces counts as empty.
            String etOld = et_old_pwd.getText().toString().trim();
            String etNew = et_new_pwd.getText().toString().trim();
            String etNewAgain = et_new_pwd_again.getText().toString().trim();
            if (isFirst) {
                // In first-time mode the old-password field is ignored and a fixed literal is
                // hashed in its place.
                etOld = "123456";
            } else {
                if (TextUtils.isEmpty(etOld)) {
                    Helper.toast("请输入原密码", getContext());
                    return;
                }
            }

            // Checks run in order: old password, new password, confirmation, then equality. Only
            // the first failing check gives a toast.
            if (TextUtils.isEmpty(etNew)) {
                Helper.toast("请输入新密码", getContext());
            } else {
                if (TextUtils.isEmpty(etNewAgain)) {
                    Helper.toast("请确认新密码", getContext());
                } else {
                    if (etNew.equals(etNewAgain)) {
                        try {
                            // Only hashes are sent; changPwdBack is named as the success callback.
                            ApisFactory
                                    .getApiMChangePassword()
                                    .load(getContext(),
                                            this,
                                            "changPwdBack",
                                            Md5.md5(etOld),
                                            Md5.md5(etNew));
                        } catch (Exception e) {
                            // An exception is printed, and no request or toast follows.
                            e.printStackTrace();
                        }
                    } else {
                        Helper.toast("密码不一致，请重新输入", getContext());
                    }
                }
            }
        }
    }

    public void changPwdBack(MRet item, Son ret) {
        Helper.toast("密码修改成功", getContext());
        if (isFirst) {
            // Frame.finish runs before the login screen starts, so the user must log in again with
            // the new password.
            Frame.finish();
            Helper.startActivity(getContext(), FrgLogin.class, LoginAct.class);
        } else {
            finish();
        }
    }

    @Override
    public void setActionBar(ActionBar topBar, Context ctx) {
        super.setActionBar(topBar, ctx);
        this.topBar.setTitle("修改密码");
    }

}
