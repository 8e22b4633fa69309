/*
 * Shows the signed-in user's profile from the cached F.getUserInfo and lets them change head
 * photo, name and phone or open the password screen. A new photo is picked, JPEG-compressed,
 * uploaded, and on success its returned id is sent as the new head image. Name and phone edits
 * come from dialogs and go through the same update call, each filling only its own field. Every
 * update reply is stored with F.setUserInfo and loaddata redraws the screen from that cache.
 * Clicks on the editable rows all reach onClick, wrapped by Helper.delayClickLitener.
 */
package com.daltetia.hjwg.frg;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserInfo;
import com.daltetia.frameexpansion.topbar.TopBarView;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import okio.ByteString;

public class FrgPersonalInfo extends BaseFrg {

    public TopBarView topBar;
    public MImageView iv_head;
    public TextView tv_change_head;
    public TextView tv_region;
    public TextView tv_job;
    public TextView tv_name;
    public LinearLayout ll_name;
    public TextView tv_phone;
    public LinearLayout ll_phone;
    public RelativeLayout rl_change_pwd;

    /**
     * Holds the image id from the latest successful upload; it starts empty.
     */
    private String photoId = "";

    /**
     * Compresses at JPEG quality 30 into an in-memory stream and returns its bytes.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        return baos.toByteArray();
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_personal_info);
        initView();
        loaddata();
    }

    // 初始化view
    private void initView() {
        findVMethod();
        iv_head.setCircle(true);
        topBar.setTitle("个人资料");
        topBar.setBackground(0);
        topBar.getBackView().setOnClickListener(
                Helper.delayClickLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }));
        // This fragment is the listener for these four views; onClick tells them apart by
        // identity.
        tv_change_head.setOnClickListener(Helper.delayClickLitener(this));
        ll_name.setOnClickListener(Helper.delayClickLitener(this));
        ll_phone.setOnClickListener(Helper.delayClickLitener(this));
        rl_change_pwd.setOnClickListener(Helper.delayClickLitener(this));
    }

    // 初始化控件
    private void findVMethod() {
        topBar = (TopBarView) findViewById(R.id.topBar);
        iv_head = (MImageView) findViewById(R.id.iv_head);
        tv_change_head = (TextView) findViewById(R.id.tv_change_head);
        tv_region = (TextView) findViewById(R.id.tv_region);
        tv_job = (TextView) findViewById(R.id.tv_job);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        rl_change_pwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
    }

    // 加载数据
    public void loaddata() {
        // Reads the locally cached user, not the server, so it shows whatever was last stored with
        // F.setUserInfo.
        MUserInfo userInfo = F.getUserInfo();
        iv_head.setObj(userInfo.headImg);
        tv_region.setText(userInfo.areaName);
        tv_job.setText(userInfo.position);
        tv_name.setText(userInfo.name);
        tv_phone.setText(userInfo.contact);
    }

    // 选取图片并上传为头像
    protected void changeBigPic() {
        PopUpdataPhoto.OnReceiverPhoto or = new PopUpdataPhoto.OnReceiverPhoto() {
            @Override
            public void onReceiverPhoto(String imgpath, int w, int h) {
                // With no path returned, nothing is decoded or uploaded.
                if (imgpath == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(imgpath);
                byte[] phoneBytes = Bitmap2Bytes(bitmap);
                if (phoneBytes != null) {
                    MFileList images = new MFileList();
                    images.file = new ArrayList<MFile>();
                    MFile image;
                    try {
                        // The second constructor argument is an empty string; an exception here is
                        // only printed, and the upload call below runs either way.
                        image = new MFile(ByteString.of(phoneBytes), "");
                        images.file.add(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The reply is handed by name to the UpLoading method below.
                    ApisFactory.getApiMUploadFile().load(getActivity(),
                            FrgPersonalInfo.this, "UpLoading", images);
                }
            }
        };
        Helper.getPhoto(getContext(), or, 10, 10, 640, 640);
    }


    /**
     * Accepts the upload only when the reply is non-null, Son reports error 0 and code is 1. Then
     * msg is taken as the new image id, shown at once, and sent on as headImg.
     */
    public void UpLoading(MRet rent, Son s) {
        if (rent == null) {
            return;
        }
        if (s.getError() == 0) {
            if (rent.code == 1) {
                photoId = rent.msg;
                iv_head.setObj(photoId);
                getUpdateUser(null, photoId, null);
            }
        }
    }

    /**
     * Fills the API's arguments in its own order: name, a null, phone, then head image. Each
     * caller sets only the field it changes and passes null for the rest.
     */
    private void getUpdateUser(String nickName, String headImg, String phone) {
        ApisFactory.getApiMUpdateUserInfo().load(getActivity(), this,
                "UpdateUser", nickName, null, phone, headImg);
    }

    /**
     * Replaces the cached user with the server's reply, then redraws every field from it.
     */
    public void UpdateUser(MUserInfo data, Son s) {
        F.setUserInfo(data);
        loaddata();
    }

    @Override
    public void onClick(View v) {
        if (v == tv_change_head) {
            changeBigPic();
        } else if (v == ll_name) {
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16f);
            // Padding is in pixels: 80 left and right, 40 top and bottom.
            editText.setPadding(80,40,80,40);
            editText.setSingleLine();
            new AlertDialog.Builder(getContext()).setTitle("修改姓名").setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String name = editText.getText().toString().trim();
                    // A blank name after trimming only shows a toast; no request is sent.
                    if (TextUtils.isEmpty(name)) {
                        Helper.toast("姓名不能为空", getContext());
                    } else {
                        getUpdateUser(name, null, null);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create().show();
        } else if (v == ll_phone) {
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16f);
            editText.setSingleLine();
            editText.setPadding(80,40,80,40);
            // Shows the phone keypad; the text itself is not checked beyond being non-blank.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            new AlertDialog.Builder(getContext()).setTitle("修改联系方式").setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String phone = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        Helper.toast("联系方式不能为空", getContext());
                    } else {
                        getUpdateUser(null, null, phone);
                    }
                }
            }).setNegativeButton("取消",new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        } else if (v == rl_change_pwd) {
            // Opens FrgChangePwd inside a TitleAct host.
            Helper.startActivity(getContext(), FrgChangePwd.class, TitleAct.class);
        }
    }
}
