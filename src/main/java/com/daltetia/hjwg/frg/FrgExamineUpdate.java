/*
 * Lets the user post a progress update on an inspection record passed as the serialized "data"
 * extra: a progress level picked from a radio group, a remark, and one to five photos. Picked file
 * paths collect in imgPaths, and their tiles in ll_photos are rebuilt on each pick, with the add
 * tile last while a slot is free. Confirming uploads the photos on a worker thread.
 * uploadFilesBack then posts the log with the progress and the upload result, and
 * addExamineLogBack sends message 100 to FrgExamineDetail so it reloads, then closes the screen.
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
import com.daltetia.hjwg.proto.MExamine;
import com.daltetia.hjwg.view.PhotoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;

/**
 * 督查反馈
 */
public class FrgExamineUpdate extends BaseFrg {
    public TextView tv_company_name;
    public TextView tv_people;
    public TextView tv_time;
    public RadioGroup rg_progress;
    public LinearLayout ll_photos;
    private static final int PHOTO_MAX = 5;
    private Set<String> imgPaths;
    private PhotoView emptyPhoto;
    public EditText et_remark;
    private MExamine examine;
    /**
     * Set to the checked radio's index times 25 when the choice changes; otherwise loaddata leaves
     * it at the record's rate.
     */
    private double progress;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_examine_update);
        examine = (MExamine) getActivity().getIntent().getSerializableExtra("data");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        ll_photos.removeAllViews();
        emptyPhoto = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
            @Override
            public void hasRemove(View photoView, String id) {
                ll_photos.removeView(photoView);
            }

            @Override
            public void addPhoto() {
                FrgExamineUpdate.this.addPhoto();
            }
        });
        // Added before any pick, so at start the add tile is the only tile.
        ll_photos.addView(emptyPhoto.getView());
        rg_progress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The radio's position gives the percentage: index 0 gives 0, index 3 gives 75.
                progress = rg_progress.indexOfChild(findViewById(checkedId)) * 25;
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
        imgPaths = new HashSet<>();
        tv_company_name.setText(examine.company);
        tv_people.setText("监管负责人：" + examine.userName);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The time shown is the phone's clock when the screen opens, not a value from the record.
        tv_time.setText(df.format(new Date()));
        // Integer division picks the radio: rate 60 checks index 2, which the listener turns into
        // 50 before the next line sets it back to 60.
        rg_progress.check(rg_progress.getChildAt(examine.rate / 25).getId());
        // Starts from the current rate, set after the check above has fired the listener, so
        // submitting without touching the radios keeps it.
        progress=examine.rate;
    }

    /**
     * 添加照片
     */
    private void addPhoto() {
        Helper.getPhotos(getContext(), new PopUpdataPhoto.OnReceiverPhotos() {
            @Override
            public void onReceiverPhoto(ArrayList<String> arrayList) {
                // The set drops a path picked twice; all tiles, including the add tile, are then
                // removed and rebuilt from the whole set, with the add tile re-added at the end.
                imgPaths.addAll(arrayList);
                ll_photos.removeAllViews();
                for (String path : imgPaths) {
                    final PhotoView photoView = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
                        @Override
                        public void hasRemove(View photoView, String imgPath) {
                            // At five photos no add tile is shown, so removing one appends it
                            // again before the count falls to four.
                            if (imgPaths.size() == PHOTO_MAX) {
                                ll_photos.addView(emptyPhoto.getView());
                            }
                            imgPaths.remove(imgPath);
                            ll_photos.removeView(photoView);    //移除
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

    /**
     * 新增督查日志返回
     *
     * @param ret
     * @param son
     */
    public void addExamineLogBack(MRet ret, Son son) {
        Helper.toast("反馈成功", getContext());
        // Message 100 reaches FrgExamineDetail's disposeMsg, which fetches the record again so the
        // new log shows.
        Frame.HANDLES.sentAll("FrgExamineDetail", 100, null);
        finish();
    }


    public void uploadFilesBack(MRet ret, final Son son) {
        String remark = et_remark.getText().toString().trim();
        // ret.msg from the upload reply is sent as the photo value, and progress as a double; the
        // "addExamineLogBack" string matches the reply method above.
        ApisFactory.getApiMAddExamineLog().load(getContext(), this, "addExamineLogBack", examine.id, progress, ret.msg, remark);
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("反馈更新");
        topBar.addButton(0, "确定", 0, Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one photo is required before anything is sent.
                if (imgPaths.size() == 0) {
                    Helper.toast("请选择照片", getContext());
                } else {
                    // The worker thread reads a copy of the picks.
                    final ArrayList<String> paths = new ArrayList<>(imgPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MFileList images = new MFileList();
                            for (String imgpath : paths) {
                                if (imgpath != null) {
                                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + imgpath);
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
                            // Issued from the worker thread; the reply comes to uploadFilesBack.
                            ApisFactory.getApiMUploadFile().load(getActivity(), FrgExamineUpdate.this, "uploadFilesBack", images);
                        }
                    }).start();
                }
            }
        }));
    }
}
