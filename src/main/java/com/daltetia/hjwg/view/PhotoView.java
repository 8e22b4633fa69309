/*
 * One photo slot, inflated from view_photo, for use in a horizontal row. While the slot is empty,
 * tapping it asks the PhotoOperate to add a photo and the remove button stays hidden. setPhoto and
 * setPhotoId fill the slot and show the remove button. removePhoto reports the view and its old
 * path to the operate and then empties the slot.
 */
package com.daltetia.hjwg.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.widget.MImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltetia.hjwg.R;

import java.io.File;

public class PhotoView {

    private PhotoOperate operate;
    private String imgPath;

    private View contentView;
    public MImageView iv_photo;
    public ImageView iv_remove;

    public PhotoView(Context context, PhotoOperate operate) {
        this.operate = operate;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.view_photo, null);
        // A width of 0 with weight 1 makes each slot take an equal share of the row in a
        // horizontal LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        contentView.setLayoutParams(lp);
        initView();
    }

    private void initView() {
        findVMethod();
        //删除按钮
        iv_remove.setVisibility(View.INVISIBLE);
        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePhoto();
            }
        });
        //无图片时点击添加图片
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot that already holds a photo ignores taps, and a null operate makes the tap
                // do nothing.
                if (isEmpty() && operate != null) {
                    operate.addPhoto();
                }
            }
        });
    }

    private void findVMethod() {
        iv_photo = (MImageView) contentView.findViewById(R.id.iv_photo);
        iv_remove = (ImageView) contentView.findViewById(R.id.iv_remove);
    }

    /**
     * Both null and "" count as empty.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(imgPath);
    }

    public View getView() {
        return this.contentView;
    }

    public void setPhoto(String img) {
        imgPath = img;
        if (imgPath != null) {
            try {
                Uri.fromFile(new File(imgPath));
                ImageLoader.getInstance().displayImage("file://"+imgPath,iv_photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        iv_remove.setVisibility(View.VISIBLE);
    }

    /**
     * imgPath holds the id here, so a later removePhoto reports the id instead of a file path.
     */
    public void setPhotoId(String id) {
        imgPath = id;
        iv_photo.setObj(id);
        iv_remove.setVisibility(View.VISIBLE);
    }

    public void removePhoto() {
        if (operate != null) {
            // The operate must receive the path before it is cleared on the next line; after the
            // clear the slot counts as empty and a tap adds a photo again.
            operate.hasRemove(contentView, imgPath);
        }
        imgPath = "";
        iv_remove.setVisibility(View.INVISIBLE);
    }

    public interface PhotoOperate {
        public void addPhoto();

        public void hasRemove(View vv, String path);
    }
}
