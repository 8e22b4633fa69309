/*
 * Builds a form for recording a company's reform progress, with text fields, a progress radio
 * group and up to five photos. The company arrives as a serializable intent extra and fills the
 * header, along with the current time formatted as yyyy-MM-dd HH:mm. Submitting is a chain: the
 * publish button encodes the picked photos on a background thread and uploads them.
 * uploadFilesBack then sends the form with ret.msg from the upload, and addReformBack reports
 * success and closes. imgPaths and emptyPhoto are shared by the picker callback and every photo's
 * remove handler, which together keep the add tile shown only while fewer than PHOTO_MAX photos
 * are held.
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
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.view.PhotoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;

public class FrgAddReformRecord extends BaseFrg {
    public RadioGroup rg_progress;
    public TextView tv_company_name, tv_people, tv_time;
    public EditText et_description, et_question, et_demand;
    public LinearLayout ll_photos;
    /**
     * A set, so picking the same path twice keeps one copy; it is created in loaddata, which must
     * run before any pick or publish.
     */
    private Set<String> imgPaths;
    /**
     * One add tile is reused throughout; it is removed and re-added rather than recreated.
     */
    private PhotoView emptyPhoto;
    private static final int PHOTO_MAX = 5;
    private MCompany company;
    /**
     * Sent with the reform as a percentage, derived from the checked radio's position.
     */
    private double progress = 0;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_add_reform_record);
        company = (MCompany) getActivity().getIntent().getSerializableExtra("data");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        ll_photos.removeAllViews();
        // The first add tile's remove handler only drops the view and touches no path.
        emptyPhoto = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
            @Override
            public void hasRemove(View view, String imgPath) {
                ll_photos.removeView(view);
            }

            @Override
            public void addPhoto() {
                FrgAddReformRecord.this.addPhoto();
            }
        });
        ll_photos.addView(emptyPhoto.getView());
        rg_progress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The child index times 25: index 0 gives 0, index 2 gives 50, index 4 would give
                // 100.
                progress = rg_progress.indexOfChild(findViewById(checkedId)) * 25;
            }
        });
    }

    private void findVMethod() {
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rg_progress = (RadioGroup) findViewById(R.id.rg_progress);
        et_description = (EditText) findViewById(R.id.et_description);
        et_question = (EditText) findViewById(R.id.et_question);
        et_demand = (EditText) findViewById(R.id.et_demand);
        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
    }

    public void loaddata() {
        // Checking the first child fires the listener above, so progress starts from index 0.
        rg_progress.check(rg_progress.getChildAt(0).getId());
        imgPaths = new HashSet<>();
        tv_company_name.setText(company.title);
        tv_people.setText("监管负责人：" + company.userName);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tv_time.setText(df.format(new Date()));
    }

    private void addPhoto() {
        // The last argument caps how many more photos may be picked; with 2 already held, at most
        // 3 more.
        Helper.getPhotos(getContext(), new PopUpdataPhoto.OnReceiverPhotos() {
            @Override
            public void onReceiverPhoto(ArrayList<String> arrayList) {
                imgPaths.addAll(arrayList);
                // The strip is rebuilt from the whole set each time; a HashSet keeps no insertion
                // order, so thumbnails can reorder after a pick.
                ll_photos.removeAllViews();
                for (String path : imgPaths) {
                    PhotoView photoView = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
                        @Override
                        public void hasRemove(View view, String imgPath) {
                            // At exactly PHOTO_MAX the add tile was left out, so removing one
                            // brings it back; the size check must run before the remove for that
                            // reason.
                            if (imgPaths.size() == PHOTO_MAX) {
                                ll_photos.addView(emptyPhoto.getView());
                            }
                            imgPaths.remove(imgPath);
                            ll_photos.removeView(view);
                        }

                        @Override
                        public void addPhoto() {
                        }
                    });
                    photoView.setPhoto(path);
                    ll_photos.addView(photoView.getView());
                }

                // The add tile goes last only while there is room; with five photos it is left
                // out.
                if (imgPaths.size() < PHOTO_MAX) {
                    ll_photos.addView(emptyPhoto.getView());
                }
            }
        }, PHOTO_MAX - imgPaths.size());
    }

    public void addReformBack(MRet ret, Son son) {
        Helper.toast("添加成功", getContext());
        Frame.HANDLES.sentAll("FrgCompanyReformList,FrgCompanyDetail,FrgHomeTab2", 100, null);
        finish();
    }
    /**
     * Runs after the upload reply: ret.msg from it becomes the second argument of the add-reform
     * call, next to the trimmed texts and progress.
     */
    public void uploadFilesBack(MRet ret, Son son) {
        String description = et_description.getText().toString().trim();
        String question = et_question.getText().toString().trim();
        String demand = et_demand.getText().toString().trim();
        ApisFactory.getApiMAddReform().load(getContext(), this, "addReformBack", company.id, ret.msg, description, question, demand, progress);
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);

        topBar.setTitle("添加整改信息");
        topBar.addButton(0, "发布", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one photo is required before anything is uploaded.
                if (imgPaths.size() == 0) {
                        Helper.toast("请选择照片", getContext());
                } else {
                    // Decoding and compressing images happens off the UI thread, from a copy of the
                    // picks.
                    final ArrayList<String> paths = new ArrayList<>(imgPaths);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MFileList images = new MFileList();
                            // Null paths are skipped, and a photo whose bytes come back null is
                            // left out of images, so the upload can carry fewer files than were
                            // picked.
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
                                        // The bitmap is recycled only after its bytes are taken,
                                        // and only when those bytes are non-null.
                                        bitmap.recycle();
                                    }

                                }
                            }
                            // The upload call is made from this background thread with the
                            // activity as context; its string argument matches uploadFilesBack.
                            ApisFactory.getApiMUploadFile().load(getActivity(), FrgAddReformRecord.this, "uploadFilesBack", images);

                        }
                    }).start();
                }
            }
        });
    }
}
