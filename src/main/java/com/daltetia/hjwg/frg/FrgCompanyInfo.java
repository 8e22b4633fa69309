/*
 * Shows one company's profile, loaded by the "id" intent extra, and lets the user edit single
 * fields of it. Role 2 gets a different layout and no edit handlers. Every role can open the
 * petition list and, when that row is shown, the responsible user. Each edit comes from a text
 * dialog, the category dialog or the address picker result. It sends an edit request with only the
 * changed field set and the others null, and the edit reply reloads the whole detail.
 */
package com.daltetia.hjwg.frg;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.dialog.ChangeCateDialog;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MCompany;

public class FrgCompanyInfo extends BaseFrg {
    public TextView tv_company, tv_address, tv_name, tv_phone, tv_area, tv_goods, tv_type;
    public TextView tv_check_rate, tv_average_rate, tv_people, tv_petition;
    public LinearLayout ll_company, ll_address, ll_name, ll_phone, ll_area, ll_product, ll_type;
    public LinearLayout ll_petition, ll_people;

    /**
     * id keys both the detail and the edit requests; company holds the last loaded detail and is
     * null until the first reply.
     */
    private String id;
    private MCompany company;

    @Override
    protected void create(Bundle savedInstanceState) {
        // The layout is picked by role before any view lookup, since findVMethod and initView bind
        // against whichever layout is set.
        if (F.getAccount().role == 2) {
            setContentView(R.layout.frg_company_info_2);
        } else {
            setContentView(R.layout.frg_company_info);
        }
        id = getActivity().getIntent().getStringExtra("id");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
        // Field-editing rows get this fragment as click handler only for roles other than 2, so
        // role 2 can use only the petition and user rows.
        if (F.getAccount().role != 2) {
            ll_company.setOnClickListener(Helper.delayClickLitener(this));
            ll_address.setOnClickListener(Helper.delayClickLitener(this));
            ll_name.setOnClickListener(Helper.delayClickLitener(this));
            ll_phone.setOnClickListener(Helper.delayClickLitener(this));
            ll_area.setOnClickListener(Helper.delayClickLitener(this));
            ll_product.setOnClickListener(Helper.delayClickLitener(this));
            ll_type.setOnClickListener(Helper.delayClickLitener(this));
        }
        // Each wrapped listener forwards to this fragment's single onClick, which tells the rows
        // apart by view identity.
        ll_petition.setOnClickListener(Helper.delayClickLitener(this));
        ll_people.setOnClickListener(Helper.delayClickLitener(this));
    }

    private void findVMethod() {
        tv_company = (TextView) findViewById(R.id.tv_company);
        ll_company = (LinearLayout) findViewById(R.id.ll_company);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_goods = (TextView) findViewById(R.id.tv_goods);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_check_rate = (TextView) findViewById(R.id.tv_check_rate);
        tv_average_rate = (TextView) findViewById(R.id.tv_average_rate);
        tv_people = (TextView) findViewById(R.id.tv_people);
        ll_people = (LinearLayout) findViewById(R.id.ll_people);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        tv_petition = (TextView) findViewById(R.id.tv_petition);
        ll_petition = (LinearLayout) findViewById(R.id.ll_petition);
    }

    public void loaddata() {
        // The reply arrives in companyDetailBack, named here by string, and this same call is
        // repeated after each edit reply.
        ApisFactory.getApiMCompanyDetail().load(getContext(), this, "companyDetailBack", id);
    }


    public void companyDetailBack(MCompany data, Son son) {
        company = data;
        // The action-bar title follows the company name, so it changes after a rename once the
        // reload returns.
        topBar.setTitle(data.title);
        tv_company.setText(data.title);
        tv_address.setText(data.address);
        tv_name.setText(data.person);
        tv_phone.setText(data.contact);
        tv_area.setText(data.size);
        tv_goods.setText(data.product);
        tv_type.setText(data.cate);
        tv_petition.setText(data.petitionCnt + "次");
        // The check-rate row shows reformRate and the average-rate row shows rate.
        tv_check_rate.setText(data.reformRate + "%");
        tv_average_rate.setText(data.rate + "%");
        // Role 3 hides the responsible-user row, and a GONE row cannot receive the click that
        // opens the user screen.
        if (F.getAccount().role == 3) {
            ll_people.setVisibility(View.GONE);
        } else {
            ll_people.setVisibility(View.VISIBLE);
            tv_people.setText(data.userName);
        }

    }

    /**
     * Callers set only the field being changed and pass null for the rest. The address picker is
     * the one caller that sets three: the address plus latitude and longitude as strings.
     */
    private void updateComInfo(final String title, final String address, final String cate, final String person, final String contact, final Double size, final String product,
                               final String lat, final String lng) {

        ApisFactory.getApiMCompanyEdit().load(getContext(), this, "updateBack", id,
                title, address, cate, person, contact, size, product, lat, lng
        );

    }

    public void updateBack(MRet data, Son son) {
        // Rather than patching views locally, the edit reply triggers a fresh detail load that
        // refills every field.
        loaddata();
    }

    @Override
    public void onClick(View v) {
        if (v == ll_company) {
            // Each text edit builds a single-line EditText prefilled with the row's current text,
            // so confirming without changes resends the same value.
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16);
            editText.setPadding(80, 40, 80, 40);
            editText.setSingleLine();
            editText.setText(tv_company.getText().toString());
            new AlertDialog.Builder(getContext())
                    .setTitle("修改企业名称")
                    .setView(editText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Input is trimmed. Blank or whitespace-only input shows a toast and
                            // sends nothing, and the dialog closes either way.
                            String input = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(input)) {
                                Helper.toast("名称不能为空", getContext());
                            } else {
                                // Only title is set; the other eight arguments stay null.
                                updateComInfo(input, null, null, null, null, null, null, null, null);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        } else if (v == ll_address) {
            // Request code 10 is the one onActivityResult checks, and the picker is given the
            // company id.
            Helper.startActivityForResult(getActivity(), 10, FrgAddressSelect.class, NoTitleAct.class, "id", id);
        } else if (v == ll_name) {
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16);
            editText.setPadding(80, 40, 80, 40);
            editText.setSingleLine();
            editText.setText(tv_name.getText().toString());
            new AlertDialog.Builder(getContext())
                    .setTitle("修改业主")
                    .setView(editText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String input = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(input)) {
                                Helper.toast("业主不能为空", getContext());
                            } else {
                                // The owner name goes in the person slot, the fourth argument.
                                updateComInfo(null, null, null, input, null, null, null, null, null);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        } else if (v == ll_phone) {
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16);
            editText.setPadding(80, 40, 80, 40);
            editText.setSingleLine();
            editText.setText(tv_phone.getText().toString());
            new AlertDialog.Builder(getContext())
                    .setTitle("修改联系方式")
                    .setView(editText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String input = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(input)) {
                                Helper.toast("联系方式不能为空", getContext());
                            } else {
                                // The contact text is sent as typed, with no check beyond being
                                // non-blank.
                                updateComInfo(null, null, null, null, input, null, null, null, null);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        } else if (v == ll_area) {
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16);
            editText.setPadding(80, 40, 80, 40);
            editText.setSingleLine();
            // Number input limits the keyboard to digits, so typed text parses as a Double; e.g.
            // "120" is sent as 120.0.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setText(tv_area.getText().toString());
            new AlertDialog.Builder(getContext())
                    .setTitle("修改面积")
                    .setView(editText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String input = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(input)) {
                                Helper.toast("面积不能为空", getContext());
                            } else {
                                updateComInfo(null, null, null, null, null, Double.valueOf(input), null, null, null);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        } else if (v == ll_product) {
            final EditText editText = new EditText(getContext());
            editText.setTextColor(getResources().getColor(R.color.E2));
            editText.setTextSize(16);
            editText.setPadding(80, 40, 80, 40);
            editText.setSingleLine();
            // The product row is prefilled from tv_goods, which shows data.product.
            editText.setText(tv_goods.getText().toString());
            new AlertDialog.Builder(getContext())
                    .setTitle("修改产品")
                    .setView(editText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String input = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(input)) {
                                Helper.toast("产品不能为空", getContext());
                            } else {
                                updateComInfo(null, null, null, null, null, null, input, null, null);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create().show();
        } else if (v == ll_type) {
            // The category dialog gets the current category text and reports the chosen title,
            // which is sent as the cate field alone.
            ChangeCateDialog changeCateDialog = new ChangeCateDialog(getContext(), tv_type.getText().toString(), new ChangeCateDialog.CateResult() {
                @Override
                public void result(String title) {
                    updateComInfo(null, null, title, null, null, null, null, null, null);
                }
            });
            changeCateDialog.show();
        } else if (v == ll_people) {
            // company is set only after the detail loads; a tap before that, or with no user id,
            // does nothing.
            if (company != null && !TextUtils.isEmpty(company.userId)) {
                Helper.startActivity(getContext(), FrgUserInfo.class, NoTitleAct.class, "id", company.userId);
            }
        } else if (v == ll_petition) {
            // The petition list gets the company id, plus the title as "cname" once the detail has
            // loaded; before that "cname" is null.
            Helper.startActivity(getContext(), FrgPetitionList.class, TitleAct.class, "id", id, "cname", company == null ? null : company.title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 10 is handled; a cancelled pick sends nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            LatLonPoint point = data.getParcelableExtra("point");
            String address = data.getStringExtra("address");
            // Coordinates are sent as decimal strings, e.g. latitude 30.25 becomes "30.25",
            // together with the returned address.
            updateComInfo(null, address, null, null, null, null, null, String.valueOf(point.getLatitude()),
                    String.valueOf(point.getLongitude()));
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        // Only the base action bar is set up; the title is filled in later by companyDetailBack.
        super.setActionBar(actionBar, context);
    }
}
