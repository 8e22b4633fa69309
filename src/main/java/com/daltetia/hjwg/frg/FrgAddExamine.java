/*
 * Files an inspection record against a company, with a pass or fail choice, a question text and up
 * to five photos. The company comes from the launching intent or from FrgCompanySelect through
 * onActivityResult. The photo paths live in the imgPaths set, and the photo row is rebuilt from
 * that set. Publishing checks the company and the photos, converts the images to bytes on a worker
 * thread and uploads them. uploadFilesBack then submits the record with the upload reply's msg,
 * and addExamineBack notifies FrgHomeTab3 and closes the screen.
 */
package com.daltetia.hjwg.frg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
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
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.view.PhotoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;

public class FrgAddExamine extends BaseFrg {
    /**
     * Cap on photos: both the picker limit and whether the trailing empty slot is shown depend on
     * it.
     */
    private static final int PHOTO_MAX = 5;
    private MCompany comSelected;
    private PhotoView emptyPhoto;
    public EditText et_question;
    /**
     * A set, so picking the same path twice keeps one copy, and the set's iteration order, not the
     * pick order, decides the thumbnail order.
     */
    private Set<String> imgPaths;
    public LinearLayout ll_company;
    public LinearLayout ll_photos;
    /**
     * 1.0 when the first radio child is checked and 0.0 for the second; it is sent as is with the
     * record.
     */
    private Double result;
    public RadioGroup rg_result;
    public TextView tv_company;
    public TextView tv_time;

    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_add_examine);
        // The "data" extra may be absent, which leaves comSelected null until a company is picked.
        this.comSelected = (MCompany) getActivity().getIntent().getSerializableExtra("data");
        initView();
        // imgPaths is created here, after initView; it is first read when the empty slot is
        // tapped, so this order is enough.
        loaddata();
    }

    private void initView() {
        findVMethod();
        this.ll_photos.removeAllViews();
        // The empty slot acts as the add button of the photo row; this one instance is detached
        // and re-added rather than recreated.
        this.emptyPhoto = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
            public void hasRemove(View photoView, String id) {
                FrgAddExamine.this.ll_photos.removeView(photoView);
            }

            public void addPhoto() {
                FrgAddExamine.this.addPhoto();
            }
        });
        this.ll_photos.addView(this.emptyPhoto.getView());
        this.rg_result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its position among the group's children, so
                // reordering the buttons in the layout changes which one means 1.0.
                switch (FrgAddExamine.this.rg_result.indexOfChild(FrgAddExamine.this.findViewById(checkedId))) {
                    case 0:
                        FrgAddExamine.this.result = 1.0;
                        return;
                    case 1:
                        FrgAddExamine.this.result = 0.0;
                        return;
                    default:
                        return;
                }
            }
        });
        // The listener is set first, so this default check triggers it and result starts at 1.0
        // instead of null.
        this.rg_result.check(this.rg_result.getChildAt(0).getId());
        this.ll_company.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 1 ties this launch to the branch in onActivityResult.
                Helper.startActivityForResult(FrgAddExamine.this.getActivity(), 1, FrgCompanySelect.class, TitleAct.class);
            }
        }));
        if (this.comSelected != null) {
            this.tv_company.setText(this.comSelected.title);
        } else {
            this.tv_company.setText("请选择企业");
        }
    }

    private void findVMethod() {
        this.ll_company = (LinearLayout) findViewById(R.id.ll_company);
        this.tv_company = (TextView) findViewById(R.id.tv_company);
        this.tv_time = (TextView) findViewById(R.id.tv_time);
        this.et_question = (EditText) findViewById(R.id.et_question);
        this.ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        this.rg_result = (RadioGroup) findViewById(R.id.rg_result);
    }

    public void loaddata() {
        this.imgPaths = new HashSet<>();
        // Shows the time the form was opened, as yyyy-MM-dd HH:mm.
        this.tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    private void addPhoto() {
        // The picker is limited to the free slots: with 3 photos held, at most 2 more can be
        // picked.
        Helper.getPhotos(getContext(), new PopUpdataPhoto.OnReceiverPhotos() {
            public void onReceiverPhoto(ArrayList<String> arrayList) {
                FrgAddExamine.this.imgPaths.addAll(arrayList);
                // The row is rebuilt from the whole set each time, so a duplicate pick does not
                // produce a second thumbnail.
                FrgAddExamine.this.ll_photos.removeAllViews();
                for (String item : FrgAddExamine.this.imgPaths) {
                    PhotoView pv = new PhotoView(FrgAddExamine.this.getContext(), new PhotoView.PhotoOperate() {
                        public void hasRemove(View photoView, String item) {
                            // At the cap the empty slot is absent, so it is put back before the
                            // path is removed: 5 photos become 4 plus the slot.
                            if (FrgAddExamine.this.imgPaths.size() == PHOTO_MAX) {
                                FrgAddExamine.this.ll_photos.addView(FrgAddExamine.this.emptyPhoto.getView());
                            }
                            FrgAddExamine.this.imgPaths.remove(item);
                            FrgAddExamine.this.ll_photos.removeView(photoView);
                        }

                        public void addPhoto() {
                        }
                    });
                    pv.setPhoto(item);
                    FrgAddExamine.this.ll_photos.addView(pv.getView());
                }
                // Below the cap the empty slot goes last: 4 photos show 4 thumbnails and the slot,
                // while 5 show no slot.
                if (FrgAddExamine.this.imgPaths.size() < PHOTO_MAX) {
                    FrgAddExamine.this.ll_photos.addView(FrgAddExamine.this.emptyPhoto.getView());
                }
            }
        }, PHOTO_MAX - this.imgPaths.size());
    }

    /**
     * Named as a string in the load call of uploadFilesBack, so the name must stay in step with
     * that string.
     */
    public void addExamineBack(MRet mRet, Son son) {
        Helper.toast("添加成功", getContext());
        // Code 100 is sent to the fragment tagged FrgHomeTab3 before this one closes.
        Frame.HANDLES.sentAll("FrgHomeTab3", 100, null);
        finish();
    }

    public void uploadFilesBack(MRet mRet, Son son) {
        String question = this.et_question.getText().toString().trim();
        // Runs on the upload reply and passes its mRet.msg with the company id, the result and the
        // trimmed question. Publish only starts the upload once a company is set.
        ApisFactory.getApiMAddExamine().load(getContext(), this, "addExamineBack", this.comSelected.id, this.result, mRet.msg, question);
    }

    public void setActionBar(ActionBar actionbar, Context cxt) {
        super.setActionBar(actionbar, cxt);
        this.topBar.setTitle("添加督查信息");
        this.topBar.addButton(0, "发布", 0, new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order: a company first, then at least one photo.
                if (FrgAddExamine.this.comSelected == null) {
                    Helper.toast("请选择企业", FrgAddExamine.this.getContext());
                } else if (FrgAddExamine.this.imgPaths.size() == 0) {
                    Helper.toast("请选择照片", FrgAddExamine.this.getContext());
                } else {
                    // Decoding and compressing bitmaps runs off the UI thread, from a copy of the
                    // picks. loadImageSync blocks until the image is loaded.
                    final ArrayList<String> paths = new ArrayList<>(FrgAddExamine.this.imgPaths);
                    new Thread(new Runnable() {
                        public void run() {
                            MFileList images = new MFileList();
                            // Null paths and images whose byte conversion returns null are
                            // skipped, and a failing add is logged before the loop goes on. The
                            // upload may therefore carry fewer files than were picked.
                            for (String p : paths) {
                                if (p != null) {
                                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + p);
                                    byte[] bytes = F.Bitmap2Bytes(bitmap);
                                    if (bytes != null) {
                                        try {
                                            images.file.add(new MFile(ByteString.of(bytes), ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Recycled once its bytes are taken, which frees bitmap
                                        // memory before the next image is loaded.
                                        bitmap.recycle();
                                    }
                                }
                            }
                            // Called from the worker thread once every path is handled; the reply
                            // reaches uploadFilesBack by name.
                            ApisFactory.getApiMUploadFile().load(FrgAddExamine.this.getActivity(), FrgAddExamine.this, "uploadFilesBack", images);
                        }
                    }).start();
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 is the request code used for company selection.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Replaces any company that came from the intent and refreshes its label.
            this.comSelected = (MCompany) data.getSerializableExtra("data");
            this.tv_company.setText(this.comSelected.title);
        }
    }
}
