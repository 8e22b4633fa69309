/*
 * Adds a patrol record for a company, with description, question and demand texts plus up to five
 * photos. The company is taken from the launching intent. Only when none is given does tapping the
 * name label open FrgCompanySelect, whose reply onActivityResult applies. Photo paths are kept in
 * the imgPaths set, and the photo row is rebuilt from that set. Publishing converts the images on
 * a worker thread and uploads them, uploadFilesBack submits the record with the upload reply's
 * msg, and addPatrolBack notifies three screens and closes this one.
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

public class FrgAddPatrolRecord extends BaseFrg {
    /**
     * Cap on photos: it sets the picker limit and whether the empty slot is shown.
     */
    private static final int PHOTO_MAX = 5;
    private MCompany company;
    private PhotoView emptyPhoto;
    public EditText et_demand;
    public EditText et_description;
    public EditText et_question;
    /**
     * A set, so a path picked twice is kept once, and its iteration order decides the thumbnail
     * order.
     */
    private Set<String> imgPaths;
    public LinearLayout ll_photos;
    public TextView tv_company_name;
    public TextView tv_people;
    public TextView tv_time;

    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_add_patrol_record);
        // Read before initView, because findVMethod branches on whether a company was passed in.
        this.company = (MCompany) getActivity().getIntent().getSerializableExtra("data");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        this.ll_photos.removeAllViews();
        // The empty slot is the row's add button; this one instance is re-added whenever room
        // frees up.
        this.emptyPhoto = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
            public void hasRemove(View photoView, String id) {
                FrgAddPatrolRecord.this.ll_photos.removeView(photoView);
            }

            public void addPhoto() {
                FrgAddPatrolRecord.this.addPhoto();
            }
        });
        this.ll_photos.addView(this.emptyPhoto.getView());
    }

    private void findVMethod() {
        this.tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        this.tv_people = (TextView) findViewById(R.id.tv_people);
        this.tv_time = (TextView) findViewById(R.id.tv_time);
        this.et_description = (EditText) findViewById(R.id.et_description);
        this.et_question = (EditText) findViewById(R.id.et_question);
        this.et_demand = (EditText) findViewById(R.id.et_demand);
        this.ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
        // Without a company, the people label is cleared and the name label becomes the picker
        // button. With a company, no click handler is set, so the passed company stays fixed.
        if (this.company == null) {
            this.tv_people.setText("");
            this.tv_company_name.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Helper.startActivityForResult(FrgAddPatrolRecord.this.getActivity(), 1, FrgCompanySelect.class, TitleAct.class);
                }
            });
            return;
        }
        this.tv_company_name.setText(this.company.title);
        // Shows the company's userName after a fixed prefix.
        this.tv_people.setText("监管负责人：" + this.company.userName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the company picker started in findVMethod.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Repeats the label updates of the passed-in case, so both ways of getting a company
            // leave the screen the same.
            this.company = (MCompany) data.getSerializableExtra("data");
            this.tv_company_name.setText(this.company.title);
            this.tv_people.setText("监管负责人：" + this.company.userName);
        }
    }

    public void loaddata() {
        this.imgPaths = new HashSet<>();
        // Shows the time the form was opened, as yyyy-MM-dd HH:mm.
        this.tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    private void addPhoto() {
        // The picker may return only the free slots: with 4 photos held, at most 1 more.
        Helper.getPhotos(getContext(), new PopUpdataPhoto.OnReceiverPhotos() {
            public void onReceiverPhoto(ArrayList<String> arrayList) {
                FrgAddPatrolRecord.this.imgPaths.addAll(arrayList);
                // The row is rebuilt from the whole set, so a duplicate pick adds no second
                // thumbnail.
                FrgAddPatrolRecord.this.ll_photos.removeAllViews();
                for (String item : FrgAddPatrolRecord.this.imgPaths) {
                    PhotoView pv = new PhotoView(FrgAddPatrolRecord.this.getContext(), new PhotoView.PhotoOperate() {
                        public void hasRemove(View photoView, String item) {
                            // At the cap the empty slot was left out, so it is restored before the
                            // path is removed: 5 photos become 4 plus the slot.
                            if (FrgAddPatrolRecord.this.imgPaths.size() == PHOTO_MAX) {
                                FrgAddPatrolRecord.this.ll_photos.addView(FrgAddPatrolRecord.this.emptyPhoto.getView());
                            }
                            FrgAddPatrolRecord.this.imgPaths.remove(item);
                            FrgAddPatrolRecord.this.ll_photos.removeView(photoView);
                        }

                        public void addPhoto() {
                        }
                    });
                    pv.setPhoto(item);
                    FrgAddPatrolRecord.this.ll_photos.addView(pv.getView());
                }
                // The empty slot is appended only below the cap.
                if (FrgAddPatrolRecord.this.imgPaths.size() < PHOTO_MAX) {
                    FrgAddPatrolRecord.this.ll_photos.addView(FrgAddPatrolRecord.this.emptyPhoto.getView());
                }
            }
        }, PHOTO_MAX - this.imgPaths.size());
    }

    /**
     * Named as a string in the load call of uploadFilesBack, so the name must stay in step with
     * that string.
     */
    public void addPatrolBack(MRet mRet, Son son) {
        Helper.toast("添加成功", getContext());
        // The target names are given as one comma-separated string, in the class-name form that
        // BaseFrg uses as ids; code 100 goes with them.
        Frame.HANDLES.sentAll("FrgCompanyPatrolList,FrgCompanyDetail,FrgHomeTab2", 100, null);
        finish();
    }

    public void uploadFilesBack(MRet mRet, Son son) {
        String description = this.et_description.getText().toString().trim();
        String question = this.et_question.getText().toString().trim();
        String demand = this.et_demand.getText().toString().trim();
        // Runs on the upload reply and sends its mRet.msg with the company id and the three
        // trimmed texts. Publish only starts the upload with a company set.
        ApisFactory.getApiMAddPatrol().load(getContext(), this, "addPatrolBack", this.company.id, mRet.msg, description, question, demand);
    }

    public void setActionBar(ActionBar actionbar, Context cxt) {
        super.setActionBar(actionbar, cxt);
        this.topBar.setTitle("添加巡查记录");
        this.topBar.addButton(0, "发布", 0, new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order: a company first, then at least one photo.
                if (FrgAddPatrolRecord.this.company == null) {
                    Helper.toast("请选择企业", FrgAddPatrolRecord.this.getContext());
                } else if (FrgAddPatrolRecord.this.imgPaths.size() == 0) {
                    Helper.toast("请选择照片", FrgAddPatrolRecord.this.getContext());
                } else {
                    // Image loading and byte conversion block, so they run on a worker thread, from
                    // a copy of the picks.
                    final ArrayList<String> paths = new ArrayList<>(FrgAddPatrolRecord.this.imgPaths);
                    new Thread(new Runnable() {
                        public void run() {
                            MFileList images = new MFileList();
                            // Null paths and images whose bytes come back null are skipped, and a
                            // failing add is logged and passed over, so fewer files than were
                            // picked may be sent.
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
                                        // Freed once its bytes are taken, so bitmaps do not pile
                                        // up across the loop.
                                        bitmap.recycle();
                                    }
                                }
                            }
                            // Runs on the worker thread after every path is handled; its reply
                            // reaches uploadFilesBack by name.
                            ApisFactory.getApiMUploadFile().load(FrgAddPatrolRecord.this.getActivity(), FrgAddPatrolRecord.this, "uploadFilesBack", images);
                        }
                    }).start();
                }
            }
        });
    }
}
