/*
 * Builds a form for recording a petition against a company, with a title, a tag picked from a
 * popup list and a remark. The company id and name come from the launching intent's extras. When
 * no id is given, tapping ll_xf opens FrgCompanySelect for a result, and onActivityResult then
 * fills id and the company label. loaddata registers a global-layout listener that fetches a
 * comma-separated tag list and builds a popup of radio buttons as wide as tv_content. The submit
 * button checks id, title and tag in that order before calling the add-petition API; the string
 * passed with that call matches addPetitionBack.
 */
package com.daltetia.hjwg.frg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.utils.ApiData;
import com.daltetia.hjwg.utils.BaseUtils;

public class FrgAddPetition extends BaseFrg {
    public EditText et_remark, et_title;
    public LinearLayout ll_company, ll_xf;
    public TextView tv_company, tv_content;
    /**
     * Created only inside the tag callback, together with tv_content's click listener, so it stays
     * null until a reply with a non-empty msg arrives.
     */
    private PopupWindow popTag;
    private MCompany mc;
    /**
     * id is the company that will be submitted, taken from the intent or from the selection
     * result; a null or empty id blocks submission.
     */
    private String id,cname;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_add_petition);
        id = getActivity ().getIntent ().getStringExtra ("id");
        cname = getActivity ().getIntent ().getStringExtra ("cname");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        ll_company = (LinearLayout) findViewById(R.id.ll_company);
        tv_content = (TextView) findViewById(R.id.tv_content);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_title = (EditText) findViewById(R.id.et_title);
        tv_company = (TextView) findViewById(R.id.tv_company);
        ll_xf = (LinearLayout) findViewById(R.id.ll_xf);

        // With an id from the intent the company is fixed: ll_xf gets no click listener, so the
        // choice cannot change, and only the passed name is shown.
        if (TextUtils.isEmpty (id)){
            ll_xf.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    // Request code 1 here must match the check in onActivityResult, or the picked
                    // company is ignored.
                    Helper.startActivityForResult (getActivity (),1, FrgCompanySelect.class, TitleAct.class);
                }
            });
        }else{
            tv_company.setText (cname);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled pick, leaves id and the company label as they
        // were.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mc = (MCompany) data.getSerializableExtra ("data");
            tv_company.setText (mc.title);
            id= mc.id;
        }
    }

    public void loaddata() {
        // Inside a global-layout listener tv_content has already been laid out, so
        // getMeasuredWidth used for the popup width gives its real width rather than zero.
        getContextView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ApiData.getInstance().getPetitionTags(getContext(), new ApiData.ApiResultListener() {
                    @Override
                    public void apiDataBack(Object o) {
                        MRet ret = (MRet) o;
                        if (!TextUtils.isEmpty(ret.msg)) {
                            // Each comma-separated piece becomes one radio button; for example
                            // "a,b,c" gives three buttons. An empty msg skips building the popup,
                            // and then tv_content gets no click listener.
                            String[] comodity = ret.msg.split(",");
                            View scanCompanyView = getLayoutInflater().inflate(R.layout.pop_compnay_select,
                                    null);
                            RadioGroup rg_company = (RadioGroup) scanCompanyView.findViewById(R.id.rg_company);
                            // 12.5 dp converted to pixels and used as padding on all four sides of
                            // every button.
                            int padd = BaseUtils.dip2px(getContext(), 12.5f);
                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            for (String string : comodity) {
                                RadioButton radioButton = new RadioButton(getContext());
                                radioButton.setLayoutParams(lp);
                                radioButton.setPadding(padd, padd, padd, padd);
                                // A transparent button drawable hides the radio circle, so each
                                // entry shows as a plain text row whose checked look comes from
                                // the text colour selector.
                                radioButton.setButtonDrawable(android.R.color.transparent);
                                radioButton.setTextSize(16);
                                radioButton.setTextColor(getResources().getColorStateList(R.color.scan_text_selector));
                                radioButton.setText(string.toString());
                                rg_company.addView(radioButton);
                            }
                            rg_company.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    RadioButton buttonSelected = (RadioButton) group.findViewById(checkedId);
                                    // The chosen text goes into tv_content, which submit later
                                    // reads as the tag, and the popup closes.
                                    tv_content.setText(buttonSelected.getText().toString());
                                    if (popTag.isShowing()) {
                                        popTag.dismiss();
                                    }
                                }
                            });
                            // The final true makes the popup focusable, so it takes touches and
                            // the back key while shown.
                            popTag = new PopupWindow(scanCompanyView, tv_content.getMeasuredWidth(), ViewGroup
                                    .LayoutParams.WRAP_CONTENT,
                                    true);
                            popTag.setBackgroundDrawable(new BitmapDrawable());
                            tv_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popTag.showAsDropDown(tv_content);
                                }
                            });
                        }

                    }
                });
            }
        });


    }

    /**
     * Shows a success toast, sends code 100 to the handle named FrgPetitionList, and closes the
     * screen.
     */
    public void addPetitionBack(MRet ret, Son son) {
        Helper.toast("添加成功", getContext());
        Frame.HANDLES.sentAll("FrgPetitionList", 100, null);
        finish();
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        topBar.setTitle("添加信访记录");
        topBar.addButton(0, "提交", 0, Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = et_title.getText().toString();
                String tag = tv_content.getText().toString();
                String remark = et_remark.getText().toString();
                // Checks run in the order company, title, tag, and only the first failure is
                // reported; the remark may be empty.
                if (TextUtils.isEmpty(id)) {
                    Helper.toast("请选择信访企业", getContext());
                } else if (TextUtils.isEmpty(title)) {
                    Helper.toast("请输入标题", getContext());
                } else if (TextUtils.isEmpty(tag)) {
                    Helper.toast("请选择信访内容", getContext());
                } else {
                    // The string "addPetitionBack" equals the name of the reply method above, so
                    // renaming one without the other breaks that match.
                    ApisFactory.getApiMAddPetition().load(getContext(), FrgAddPetition.this, "addPetitionBack", id, title, tag, remark);
                }
            }
        }));
    }
}
