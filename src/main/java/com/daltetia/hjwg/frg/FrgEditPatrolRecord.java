/*
 * Edits an existing patrol record passed in as the serialized "data" extra: it shows the record's
 * fields and photos, lets the user drop kept photos or pick new ones up to five in all, and
 * submits the result. Two sets share the five-slot limit: imgIds holds ids of photos already on
 * the server and imgPaths holds files picked on the device. ll_photos shows their tiles in that
 * order, followed by the add tile emptyPhoto while a slot is free. Publishing uploads new files on
 * a worker thread first; uploadFilesBack then sends the record with the joined photo ids, and
 * addPatrolBack closes the screen.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.daltetia.hjwg.proto.MPatrol;
import com.daltetia.hjwg.view.PhotoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;

public class FrgEditPatrolRecord extends BaseFrg {
    public LinearLayout ll_photos;
    public TextView tv_company_name;
    /**
     * Shared cap on kept plus newly picked photos; each add or remove check compares
     * imgPaths.size() + imgIds.size() against it.
     */
    private static final int PHOTO_MAX = 5;
    private Set<String> imgPaths;
    private Set<String> imgIds;
    /**
     * One add tile, reused everywhere: it is left out when the count reaches PHOTO_MAX and
     * appended again at the end once a photo is removed.
     */
    private PhotoView emptyPhoto;
    public EditText et_description, et_question, et_demand;
    public TextView tv_people, tv_time;
    private MPatrol patrol;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_add_patrol_record);
        // The record must be present, since loaddata reads its fields without a null check.
        patrol = (MPatrol) getActivity().getIntent().getSerializableExtra("data");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        // Clears the layout so that loaddata can add the server photo tiles first, in order.
        ll_photos.removeAllViews();
        emptyPhoto = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
            @Override
            public void hasRemove(View photoView, String id) {
                ll_photos.removeView(photoView);
            }

            @Override
            public void addPhoto() {
                FrgEditPatrolRecord.this.addPhoto();
            }
        });
    }

    private void findVMethod() {
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_description = (EditText) findViewById(R.id.et_description);
        et_question = (EditText) findViewById(R.id.et_question);
        et_demand = (EditText) findViewById(R.id.et_demand);

        ll_photos = (LinearLayout) findViewById(R.id.ll_photos);
    }


    public void loaddata() {
        // Both sets are created here, so addPhoto and the publish button rely on loaddata having
        // run.
        imgPaths = new HashSet<>();
        imgIds = new HashSet<>();
        if (!TextUtils.isEmpty(patrol.imgs)) {
            // imgs is a comma-joined id list: "a,b" gives two tiles, while a repeated id gets a
            // second tile but only one entry in imgIds.
            String[] imgs = patrol.imgs.split(",");
            for (String imgId : imgs) {
                imgIds.add(imgId);
                final PhotoView photoView = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
                    @Override
                    public void hasRemove(View photoView, String img) {
                        // At the cap no add tile is shown, so it is brought back before the count
                        // drops: with 3 kept and 2 new photos, removing one shows the add tile
                        // again and leaves 4.
                        if (imgPaths.size() + imgIds.size() == PHOTO_MAX) {
                            ll_photos.addView(emptyPhoto.getView());
                        }
                        imgIds.remove(img);
                        ll_photos.removeView(photoView);
                    }

                    @Override
                    public void addPhoto() {

                    }
                });
                photoView.setPhotoId(imgId);
                ll_photos.addView(photoView.getView());
            }
        }
        // With 5 or more ids from the record no add tile appears; with 2 ids it follows them and 3
        // slots stay free.
        if (imgPaths.size() + imgIds.size() < PHOTO_MAX) {
            ll_photos.addView(emptyPhoto.getView());
        }
        tv_company_name.setText(patrol.company);
        tv_people.setText("监管负责人：" + patrol.userName);
        tv_time.setText(patrol.createTime);
        et_description.setText(patrol.description);
        et_question.setText(patrol.question);
        et_demand.setText(patrol.demand);
    }

    /**
     * 添加照片
     */
    private void addPhoto() {
        Helper.getPhotos(getContext(), new PopUpdataPhoto.OnReceiverPhotos() {
            @Override
            public void onReceiverPhoto(ArrayList<String> arrayList) {
                // New picks go into a set, so a file that is already chosen does not get a second
                // tile.
                imgPaths.addAll(arrayList);
                // The tiles of the server photos in imgIds come first and stay; the rest of the
                // layout is rebuilt from imgPaths.
                ll_photos.removeViews(imgIds.size(), ll_photos.getChildCount() - imgIds.size());
                for (String path : imgPaths) {
                    final PhotoView photoView = new PhotoView(getContext(), new PhotoView.PhotoOperate() {
                        @Override
                        public void hasRemove(View photoView, String imgPath) {
                            if (imgPaths.size() + imgIds.size() == PHOTO_MAX) {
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
                if (imgPaths.size() + imgIds.size() < PHOTO_MAX) {
                    ll_photos.addView(emptyPhoto.getView());
                }
            }
        }, PHOTO_MAX - imgPaths.size() - imgIds.size());
    }

    /**
     * 添加巡查记录返回
     *
     * @param ret
     * @param son
     */
    public void addPatrolBack(MRet ret, Son son) {
        Helper.toast("添加成功", getContext());
        finish();
    }


    //上传照片返回
    public void uploadFilesBack(MRet ret, final Son son) {
        // The text fields are read when the upload reply arrives, not when the button is pressed.
        String description = et_description.getText().toString().trim();
        String question = et_question.getText().toString().trim();
        String demand = et_demand.getText().toString().trim();
        // The photos kept from the record are sent with the ids of the new uploads.
        ArrayList<String> ids = new ArrayList<>(imgIds);
        if (!TextUtils.isEmpty(ret.msg)) {
            ids.add(ret.msg);
        }
        // The "addPatrolBack" string matches the public reply method above, so the two must be
        // renamed together; patrol.id ties the post to the record being edited.
        ApisFactory.getApiMAddPatrol().load(getContext(), this, "addPatrolBack", patrol.id, TextUtils.join(",", ids), description, question, demand);
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("添加巡查记录");
        topBar.addButton(0, "发布", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept server photos count too; with no new picks there is nothing to upload.
                if (imgPaths.size() + imgIds.size() == 0) {
                    Helper.toast("请选择照片", getContext());
                } else if (imgPaths.size() == 0) {
                    // Goes straight to uploadFilesBack with a new MRet and a null Son; that method
                    // never reads son.
                    uploadFilesBack(new MRet(), null);
                } else {
                    final ArrayList<String> paths = new ArrayList<>(imgPaths);
                    // Decoding and compressing files is done off the main thread, from a copy of
                    // the picks; the upload request is then issued from this worker thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MFileList images = new MFileList();
                            for (String imgpath : paths) {
                                // Null paths, and files whose byte conversion returns null, are
                                // skipped, so the upload can carry fewer files than were picked.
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
                            // Called on the worker thread with the Activity; the reply is routed
                            // to uploadFilesBack through the method-name string.
                            ApisFactory.getApiMUploadFile().load(getActivity(), FrgEditPatrolRecord.this, "uploadFilesBack", images);
                        }
                    }).start();
                }
            }
        });
    }
}
