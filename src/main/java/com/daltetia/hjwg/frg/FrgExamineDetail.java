/*
 * Shows one inspection record, fetched by the "id" Intent extra: company, progress, state, result,
 * photos and a list of progress logs with their own photos. loaddata issues the request, and
 * examineBack fills the views from the reply, rebuilding the photo and log lists each time. While
 * the record is open, and for roles other than 2, a feedback button opens FrgExamineUpdate with
 * the loaded record. After a successful submit that screen sends message 100 here, and disposeMsg
 * reloads.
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
import com.daltetia.hjwg.proto.MExamine;
import com.daltetia.hjwg.proto.MExamineLog;

import java.util.ArrayList;

/**
 * 督查详情
 */
public class FrgExamineDetail extends BaseFrg {

    public TextView tv_company_name;
    public TextView tv_progress;
    public TextView tv_people;
    public TextView tv_operate_time;
    public TextView tv_result;
    public TextView tv_check_time;
    public TextView tv_question;
    public LinearLayout ll_imgs;
    public LinearLayout ll_schedule_detail;
    public LinearLayout ll_detail_title;
    private String id;
    /**
     * Set on each reply; the feedback button's listener reads this field when clicked, so it
     * passes the latest loaded record.
     */
    private MExamine examine;
    public TextView tv_region;
    public TextView tv_state;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_examine_detail);
        id = getActivity().getIntent().getStringExtra("id");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_region = (TextView) findViewById(R.id.tv_region);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_operate_time = (TextView) findViewById(R.id.tv_operate_time);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_check_time = (TextView) findViewById(R.id.tv_check_time);
        tv_question = (TextView) findViewById(R.id.tv_question);

        ll_imgs = (LinearLayout) findViewById(R.id.ll_imgs);
        ll_detail_title = (LinearLayout) findViewById(R.id.ll_detail_title);
        ll_schedule_detail = (LinearLayout) findViewById(R.id.ll_schedule_detail);

    }

    public void loaddata() {
        // The reply arrives in examineBack, named by the string; the id comes only from the
        // Intent, so a refresh fetches the same record.
        ApisFactory.getApiMExamine().load(getContext(), this, "examineBack", id);
    }

    /**
     * 督查详情，进度
     *
     * @param data
     * @param son
     */
    public void examineBack(MExamine data, Son son) {
        examine = data;
        tv_company_name.setText(data.company);
        // A passed check (result 1) shows a dash instead of a percentage, while rate 40 with
        // result 0 shows "40%".
        if(data.result==1){
            tv_progress.setText("处理进度  " + "-");
        }else{
            tv_progress.setText("处理进度  " + data.rate + "%");
        }
        // Buttons are cleared first because examineBack runs again on refresh and would
        // otherwise stack feedback buttons or keep them once the record is done.
        topBar.removeAllButton();
        // Open means rate below 100 and not passed: rate 75 with result 0 is open, but rate 75
        // with result 1, or rate 100 with result 0, counts as done.
        if (examine.rate < 100 && data.result != 1) {
            tv_state.setText("未完成");
            tv_state.setTextColor(getResources().getColor(R.color.E8));
            tv_state.setBackgroundResource(R.mipmap.cjz_ic_weiwanchengbg);
            // role 2 gets no feedback button
            if (F.getAccount().role != 2) {
                topBar.addButton(0, "反馈", 0, Helper.delayClickLitener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.startActivity(getContext(), FrgExamineUpdate.class, TitleAct.class, "data", examine);
                    }
                }));
            }
        } else {
            tv_state.setText("已完成");
            tv_state.setTextColor(getResources().getColor(R.color.Ea));
            tv_state.setBackgroundResource(R.mipmap.cjz_ic_yiwanchengbg);
        }
        tv_people.setText("监管负责人：" + data.userName);
        if (!TextUtils.isEmpty(data.lastTime)) {
            tv_operate_time.setText("处理时间：" + data.lastTime);
        }
        if (!TextUtils.isEmpty(data.createTime)) {
            tv_check_time.setText("抽查时间：" + data.createTime);
        }
        tv_question.setText(data.question);
        // Only results 0 and 1 set the text; any other value leaves tv_result as it was.
        switch (data.result) {
            case 0:
                tv_result.setText("抽查结果：不合格");
                break;
            case 1:
                tv_result.setText("抽查结果：合格");
                break;
        }
        // Both lists are emptied first, so a reload replaces their rows rather than appending to
        // them.
        ll_imgs.removeAllViews();
        ll_schedule_detail.removeAllViews();
        if (!TextUtils.isEmpty(data.imgs)) {
            String[] imgs = data.imgs.split(",");
            for (String img : imgs) {
                // The view is inflated without a parent, so the params set next decide the tile's
                // size: full width, with height from its content.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_detail_photo, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                final MImageView photo = (MImageView) view.findViewById(R.id.iv_photo);
                photo.setObj(img);
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tile opens the full view of its own id, captured from the loop
                        // variable.
                        PhotoShow photoShow = new PhotoShow(getContext(), img);
                        photoShow.show();
                    }
                });
                ll_imgs.addView(view);
            }
        }
        // With no logs the log section header is hidden; logs on a later reload show it again.
        if (data.logs.size() > 0) {
            ll_detail_title.setVisibility(View.VISIBLE);
            for (final MExamineLog log : data.logs) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_schedule_item, null);
                // These locals shadow the fragment's fields of the same names and refer to views
                // inside the row.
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

                // The row has five fixed image slots; the i-th id in log.imgs goes into the i-th
                // slot, which is made visible. With 2 ids, slots 1 and 2 are filled and the rest
                // stay as the layout sets them.
                ArrayList<MImageView> imgList = new ArrayList<>();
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
                    String[] photos = log.imgs.split(",");
                    for (int i = 0; i < photos.length; i++) {
                        MImageView mImageView = imgList.get(i);
                        final String imgId = photos[i];
                        mImageView.setObj(imgId);
                        mImageView.setVisibility(View.VISIBLE);
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    //反馈成功后 返回上一页刷新
    @Override
    public void disposeMsg(int what, Object params) {
        // 100 is the code FrgExamineUpdate sends through Frame.HANDLES.sentAll after a feedback is
        // saved; other codes are ignored.
        if (what == 100) {
            loaddata();
        }
    }


    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("督查详情");
    }
}
