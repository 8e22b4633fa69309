/*
 * Records a progress update for the reform passed in the intent extra "data": a progress choice, a
 * remark and at least one photo. Chosen paths live in imgPaths and are mirrored by PhotoView rows
 * in ll_photos, with emptyPhoto acting as the add slot while fewer than PHOTO_MAX are chosen. The
 * confirm button encodes the photos on a worker thread and uploads them. uploadFilesBack then
 * submits the log with the remark, the progress and the upload result's msg. addReformLogBack
 * broadcasts message 100 to the listed screens and closes this one.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MReform;
import com.daltetia.hjwg.view.PhotoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;

public class FrgReformUpdate extends BaseFrg {
    /**
     * Photo cap; it also limits how many more photos the picker may return.
     */
    private static final int PHOTO_MAX = 5;
    public TextView tv_company_name, tv_people, tv_time;
    public RadioGroup rg_progress;
    public LinearLayout ll_photos;
    public EditText et_remark;
    /**
     * Paths of the chosen photos; as a Set it keeps one copy when the same path is picked twice.
     * It is created in loaddata, which must run before the picker or the confirm button uses it.
     */
    private Set<String> imgPaths;
    /**
     * The add slot; its view is left out when the set reaches PHOTO_MAX and put back when a photo
     * is removed.
     */
    private PhotoView emptyPhoto;
    private MReform reform;
    /**
     * Percent sent with the log, in steps of 25.
     */
    private double progress;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_reform_update);
        reform = (MReform) getActivity().getIntent().getSerializableExtra("data");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        ll_photos.removeAllViews();
        // Initial add slot; tapping it opens the picker through this fragment's addPhoto.
        emptyPhoto = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
            @Override
            public void hasRemove(View photoView, String id) {
                ll_photos.removeView(photoView);
            }

            @Override
            public void addPhoto() {
                FrgReformUpdate.this.addPhoto();
            }
        });
        ll_photos.addView(emptyPhoto.getView());
        rg_progress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button's position times 25 gives the percent; the third button
                // (index 2) yields 50.
                progress = rg_progress.indexOfChild(findViewById(i)) * 25;
            }
        });
    }

    private void findVMethod() {
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rg_progress = (RadioGroup) findViewById(R.id.rg_progress);
        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        et_remark = (EditText) findViewById(R.id.et_remark);
    }


    public void loaddata() {
        imgPaths = new HashSet<String>();
        tv_company_name.setText(reform.company);
        tv_people.setText("监管负责人：" + reform.userName);
        tv_time.setText(reform.createTime);
        // Integer division picks the button for the current rate: 75 selects index 3, and 60
        // selects index 2.
        rg_progress.check(rg_progress.getChildAt(reform.rate / 25).getId());
        // Set after the check has fired the listener, so an untouched form keeps the rate.
        progress = reform.rate;
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("更新整改信息");
        topBar.addButton(0, "确定", 0, Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one photo is required before anything is sent.
                if (imgPaths.size() == 0) {
                    Helper.toast("请选择照片", getContext());
                } else {
                    // Decoding and compressing the images is done off the main thread, from a copy
                    // of the picks. The upload call is also made from this thread.
                    final ArrayList<String> paths = new ArrayList<>(imgPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MFileList images = new MFileList();
                            for (String imgpath : paths) {
                                // Null paths are skipped; each other path is loaded as a file URI
                                // and turned into bytes by F.Bitmap2Bytes.
                                if (imgpath != null) {
                                    Bitmap bitmap = ImageLoader.getInstance()
                                            .loadImageSync("file://" + imgpath);
                                    byte[] phoneBytes = F.Bitmap2Bytes(bitmap);
                                    if (phoneBytes != null) {
                                        try {
                                            MFile image = new MFile(ByteString.of(phoneBytes), "");
                                            images.file.add(image);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        bitmap.recycle();
                                    }
                                }

                            }
                            // The upload is sent even when every image was dropped, and its result
                            // goes to uploadFilesBack.
                            ApisFactory.getApiMUploadFile().load(getActivity(), FrgReformUpdate.this, "uploadFilesBack", images);
                        }
                    }).start();

                }
            }
        }));

    }

    private void addPhoto() {

        // The last argument bounds this pick; with 2 photos chosen, the picker may return up to 3
        // more.
        Helper.getPhotos(getContext(), new PopUpdataPhoto.OnReceiverPhotos() {
            @Override
            public void onReceiverPhoto(ArrayList<String> arrayList) {
                imgPaths.addAll(arrayList);
                // The whole row is rebuilt from the set after each pick, so the order follows the
                // set's iteration and the add slot is appended last, only while there is room.
                ll_photos.removeAllViews();
                for (String path : imgPaths) {
                    PhotoView photoView = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
                        @Override
                        public void hasRemove(View resultView, String imgPath) {
                            // When the set is full the add slot is absent, so it is put back
                            // before the count drops below PHOTO_MAX.
                            if (imgPaths.size() == PHOTO_MAX) {
                                ll_photos.addView(emptyPhoto.getView());
                            }
                            imgPaths.remove(imgPath);
                            ll_photos.removeView(resultView);
                        }

                        @Override
                        public void addPhoto() {

                        }
                    });
                    photoView.setPhoto(path);
                    ll_photos.addView(photoView.getView());
                }
                if (imgPaths.size() < PHOTO_MAX) {
                    ll_photos.addView(emptyPhoto.getView());
                }
            }
        }, PHOTO_MAX - imgPaths.size());

    }

    public void uploadFilesBack(MRet ret, Son son) {
        String remark = et_remark.getText().toString().trim();
        // Runs after the upload; the remark is read at this point, so edits made during the upload
        // are included, and the upload's ret.msg is passed as the last argument.
        ApisFactory.getApiMAddReformLog().load(getContext(), this, "addReformLogBack", reform.id, remark, progress, ret.msg);
    }

    public void addReformLogBack(MRet ret, Son son) {
        Helper.toast("更新成功", getContext());
        // Message 100 makes FrgReformDetail reload its record through disposeMsg; the string names
        // the receiving screens.
        Frame.HANDLES.sentAll("FrgReformDetail,FrgCompanyReformList,FrgCompanyDetail,FrgHomeTab2", 100, null);
        finish();
    }
}
