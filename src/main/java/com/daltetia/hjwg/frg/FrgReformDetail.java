/*
 * Shows one reform record, fetched by the id from the launching intent, and offers an update
 * screen while the record is unfinished. create binds the views and calls loaddata, which asks the
 * reform API to load the record and names reformBack as the method for the result. reformBack
 * fills the header fields, the photo strip and one inflated row per log entry. The reform field
 * keeps the latest record so the update button can pass it on. A type 100 message to disposeMsg
 * reloads everything, and FrgReformUpdate sends that after saving a log, so reformBack must cope
 * with running many times on the same views.
 */
package com.daltetia.hjwg.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.MReform;
import com.daltetia.hjwg.proto.MReformLog;

import java.util.ArrayList;

public class FrgReformDetail extends BaseFrg {

    /**
     * Reform id from the intent extra "id"; it is sent with every load, reloads included.
     */
    private String id;
    /**
     * Last record given to reformBack; the update button's listener reads this field when clicked,
     * so it forwards the newest data and not the data that existed when the button was added.
     */
    private MReform reform;
    public LinearLayout ll_imgs, ll_schedule_detail, ll_detail_title;
    public TextView tv_demand, tv_question, tv_description, tv_time, tv_people, tv_state, tv_progress, tv_company_name;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_reform_detail);
        // Read before loaddata runs, because the load request needs the id.
        id = getActivity().getIntent().getStringExtra("id");
        initView();
        loaddata();

    }

    private void initView() {
        // Views must be bound here, before any reformBack call writes to them.
        findVMethod();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("整改详情");
    }

    private void findVMethod() {
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_question = (TextView) findViewById(R.id.tv_question);
        tv_demand = (TextView) findViewById(R.id.tv_demand);
        ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
        ll_schedule_detail = (LinearLayout) findViewById(R.id.ll_schedule_detail);
        ll_detail_title = (LinearLayout) findViewById(R.id.ll_detail_title);
    }

    @Override
    public void disposeMsg(int type, Object obj) {
        // FrgReformUpdate broadcasts type 100 after a log is saved; any other type is ignored.
        if (type == 100)
            loaddata();
    }

    public void loaddata() {
        // The string is the name of the method on this fragment that is meant to take the loaded
        // record.
        ApisFactory.getApiMReform().load(getContext(), this, "reformBack", id);
    }

    /**
     * Each section is cleared or reset before it is filled, so repeated calls replace the content
     * instead of appending to it.
     */
    public void reformBack(MReform data, Son son) {
        reform = data;
        tv_company_name.setText(data.company);
        tv_progress.setText("整改进度  " + data.rate + "%");
        // Cleared on every reload so the update button neither stacks nor stays once finished.
        topBar.removeAllButton();
        // Only a rate of exactly 100 counts as complete; for example, 75 gets the unfinished style
        // and, for roles other than 2, the update button.
        if (data.rate == 100) {
            tv_state.setText("已完成");
            tv_state.setTextColor(getContext().getResources().getColor(R.color.Ea));
            tv_state.setBackgroundResource(R.mipmap.cjz_ic_yiwanchengbg);
        } else {
            tv_state.setText("未完成");
            tv_state.setTextColor(getContext().getResources().getColor(R.color.E8));
            tv_state.setBackgroundResource(R.mipmap.cjz_ic_weiwanchengbg);
            // Users with role 2 never get the update button.
            if (F.getAccount().role != 2) {
                topBar.addButton(0, "更新", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.startActivity(getContext(), FrgReformUpdate.class,
                                TitleAct.class, "data", reform);
                    }
                });
            }
        }
        tv_people.setText("监管负责人：" + data.userName);
        tv_time.setText(data.createTime);
        tv_description.setText(data.description);
        tv_question.setText(data.question);
        tv_demand.setText(data.demand);
        //照片
        ll_imgs.removeAllViews();
        ll_schedule_detail.removeAllViews();
        if (!TextUtils.isEmpty(data.imgs)) {
            // imgs is comma-separated and each entry becomes one full-width photo row, so "a,b"
            // gives two rows; the entry strings go to setObj unchanged.
            final String[] imgs = data.imgs.split(",");
            for (final String img : imgs) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_photo, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                MImageView photo = (MImageView) view.findViewById(R.id.iv_photo);
                photo.setObj(img);
                photo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Each listener captures its own entry, so a tap opens that photo in a
                        // PhotoShow dialog.
                        PhotoShow photoShow = new PhotoShow(getContext(), img);
                        photoShow.show();
                    }
                });
                ll_imgs.addView(view);
            }
        }

        // data.logs must be non-null here; an empty list hides the log title instead of showing an
        // empty section, and logs on a later reload show it again.
        if (data.logs.size() > 0) {
            ll_detail_title.setVisibility(View.VISIBLE);
            // One inflated row per log; the local TextViews below shadow the same-named fields and
            // belong to the row, not to the header.
            for (MReformLog log : data.logs) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_schedule_item, null);
                TextView tv_people = (TextView) view.findViewById(R.id.tv_people);
                TextView tv_progress = (TextView) view.findViewById(R.id.tv_progress);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_photos);
                final MImageView iv_img_1 = (MImageView) view.findViewById(R.id.iv_img_1);
                final MImageView iv_img_2 = (MImageView) view.findViewById(R.id.iv_img_2);
                final MImageView iv_img_3 = (MImageView) view.findViewById(R.id.iv_img_3);
                final MImageView iv_img_4 = (MImageView) view.findViewById(R.id.iv_img_4);
                final MImageView iv_img_5 = (MImageView) view.findViewById(R.id.iv_img_5);
                // The row's fixed image slots in order; the i-th entry of log.imgs goes into slot
                // i.
                ArrayList<MImageView> imgList = new ArrayList<MImageView>();
                imgList.add(iv_img_1);
                imgList.add(iv_img_2);
                imgList.add(iv_img_3);
                imgList.add(iv_img_4);
                imgList.add(iv_img_5);

                tv_people.setText("监管负责人：" + log.userName);
                tv_progress.setText("当前进度  " + log.rate + "%");
                tv_content.setText(log.remark);
                tv_time.setText(log.createTime);
                if (!TextUtils.isEmpty(log.imgs)) {
                    final String[] photos = log.imgs.split(",");
                    // Only slots with a matching entry are filled and made visible; two entries
                    // fill slots 1 and 2 and leave the rest as the layout defines them.
                    for (int i = 0; i < photos.length; i++) {
                        MImageView mImageView = imgList.get(i);
                        final String imgId = photos[i];
                        mImageView.setObj(imgId);
                        mImageView.setVisibility(View.VISIBLE);
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PhotoShow photoShow = new PhotoShow(getContext(), imgId);
                                photoShow.show();
                            }
                        });
                    }
                }
                ll_schedule_detail.addView(view);
            }
        } else {
            ll_detail_title.setVisibility(View.GONE);
        }
    }
}
