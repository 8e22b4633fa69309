/*
 * Profile and settings tab. It shows the user's avatar and name, loads the user record from the
 * server, and starts pages for notices, about, the grid explanation and personal info. It also
 * checks for an app update, reports and clears cache sizes, and logs out. Server calls name their
 * result handler as a string ("userInfoBack", "logoutBack", "update"), so those methods must keep
 * their names and signatures. A broadcast receiver redraws the avatar and name whenever another
 * screen reports that user info changed.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.broadcast.BIntent;
import com.mdx.framework.broadcast.BroadCast;
import com.mdx.framework.broadcast.OnReceiverListener;
import com.mdx.framework.cache.DataStoreCacheManage;
import com.mdx.framework.cache.FileStoreCacheManage;
import com.mdx.framework.cache.ImageStoreCacheManage;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.server.api.base.ApiUpdateApi;
import com.mdx.framework.server.api.base.Msg_Update;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.utility.UnitConver;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserInfo;
import com.daltetia.frameexpansion.act.LoginAct;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.utils.UpdataUtils;

public class FrgHomeTab5 extends BaseFrg {
    public MImageView iv_head;
    public TextView tv_nickname;
    public TextView tv_sign;
    public RelativeLayout rl_notice;
    public TextView tv_version;
    public RelativeLayout rl_check_update;
    public RelativeLayout rl_about;
    public RelativeLayout rl_intur;
    public TextView tv_cache;
    public RelativeLayout rl_clean_cache;
    public Button btn_logout;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_home_tab5);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        iv_head.setCircle(true);
        btn_logout.setOnClickListener(Helper.delayClickLitener(this));
        rl_notice.setOnClickListener(Helper.delayClickLitener(this));
        rl_check_update.setOnClickListener(Helper.delayClickLitener(this));
        rl_about.setOnClickListener(Helper.delayClickLitener(this));
        rl_clean_cache.setOnClickListener(Helper.delayClickLitener(this));
        iv_head.setOnClickListener(Helper.delayClickLitener(this));
        rl_intur.setOnClickListener(Helper.delayClickLitener(this));
    }

    private void findVMethod() {
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        rl_notice = (RelativeLayout) findViewById(R.id.rl_notice);
        tv_version = (TextView) findViewById(R.id.tv_version);
        rl_check_update = (RelativeLayout) findViewById(R.id.rl_check_update);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        tv_cache = (TextView) findViewById(R.id.tv_cache);
        rl_clean_cache = (RelativeLayout) findViewById(R.id.rl_clean_cache);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        rl_intur = (RelativeLayout) findViewById(R.id.rl_intur);
    }

    public void loaddata() {
        // Only USER_INFO_UPDATED broadcasts are handled; they redraw the avatar and name from the
        // globally stored user info, so that info must be set before the broadcast is sent.
        BroadCast.addReceiver(getContext(), "action_user_info", "", "", new OnReceiverListener() {
            @Override
            public void onReceiver(Context context, BIntent bIntent) {
                switch (bIntent.type) {
                    case F.USER_INFO_UPDATED:
                        iv_head.setObj(F.getUserInfo().headImg);
                        tv_nickname.setText(F.getUserInfo().name);
                        break;
                }
            }
        });
        // The reply arrives in userInfoBack, located by the method name passed here.
        ApisFactory.getApiMUserInfo().load(getContext(), this, "userInfoBack", F.UserId);
        // Passed to each file manager's clear call and run afterwards to redraw the size. It sums
        // only the three temp-file sizes. The initial text below also adds
        // Frame.IMAGECACHE.getsize().
        mRunnable = new Runnable() {
            @Override
            public void run() {
                tv_cache.setText(UnitConver.getBytesSize(DataStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
                        + FileStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize + ImageStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize).toString());
            }
        };
        // Initial cache label: the three store temp sizes plus the image cache size, formatted by
        // UnitConver.getBytesSize.
        tv_cache.setText(UnitConver.getBytesSize(DataStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
                + FileStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize + ImageStoreCacheManage.FILEMANAGER.TEMPFILES.tempSize
                + Frame.IMAGECACHE.getsize()).toString());
    }

    private Runnable mRunnable;

    /**
     * Stores the user globally first, so the USER_INFO_UPDATED receiver and other screens reading
     * F.getUserInfo see the same record. It then draws the avatar and name.
     */
    public void userInfoBack(MUserInfo data, Son son) {
        F.setUserInfo(data);
        iv_head.setObj(data.headImg);
        tv_nickname.setText(data.name);
    }

    /**
     * Clears the local login state, closes this screen, and then opens the login fragment inside
     * LoginAct.
     */
    public void logoutBack(MRet data, Son son) {
        F.logout();
        finish();
        Helper.startActivity(getContext(), FrgLogin.class, LoginAct.class);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_logout) {
            // Nothing changes locally until the server answers, in logoutBack.
            ApisFactory.getApiMLogout().load(getContext(), this, "logoutBack");
        } else if (v == rl_notice) {
            // Absolute URL built from the configured server base plus a page path.
            Helper.startActivity(getActivity(), FrgWebView.class, TitleAct.class,
                    "title", "项目须知", "url", BaseConfig.getUri() + "/singlePage/item");
        } else if (v == rl_check_update) {
            // Sends the local version with the package name and platform. The reply goes to
            // update().
            int version = UpdataUtils.getLocalVersion(getContext());
            ApiUpdateApi apiupdate = new ApiUpdateApi();
            apiupdate.load(getContext(), this, "update", getContext().getPackageName(), version, "android", "", "", "");
        } else if (v == rl_about) {
            Helper.startActivity(getActivity(), FrgWebView.class, TitleAct.class,
                    "title", "关于我们", "url", BaseConfig.getUri() + "/singlePage/about");
        } else if (v == rl_clean_cache) {
            // Nothing is cleared until the user confirms.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("是否清除缓存")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Clears the in-memory image cache and its stored copy. The three file
                            // managers then clear their temp files, and each runs mRunnable when
                            // it finishes, so the label may update up to three times.
                            Frame.IMAGECACHE.clean();
                            Frame.IMAGECACHE.cleanCache();
                            DataStoreCacheManage.FILEMANAGER.clear(mRunnable);
                            FileStoreCacheManage.FILEMANAGER.clear(mRunnable);
                            ImageStoreCacheManage.FILEMANAGER.clear(mRunnable);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        } else if (v == iv_head) {
            Helper.startActivity(getContext(), FrgPersonalInfo.class, NoTitleAct.class);
        } else if (v == rl_intur) {
            // Unlike the notice and about entries, this URL is a relative path with no
            // BaseConfig.getUri() prefix.
            Helper.startActivity(getContext(), FrgWebView.class, TitleAct.class, "title", "环境网格说明", "url", "singlePage/hjwgExplain");
        }
    }

    /**
     * Starts a self-update only when the call succeeded (error 0) and the reply's state is 1. Any
     * other state or error does nothing.
     */
    public void update(Son son) throws Exception {
        if (son.getError() == 0) {
            Msg_Update bu = (Msg_Update) son.getBuild();
            if (bu.state == 1) {
                UpdataUtils.updateSelf(bu.url, getContext());
            }
        }
    }
}
