/*
 * Shows one company's full details and lets the user edit them field by field. set keeps only the
 * card's id and requests the detail; companyDetailBack fills the text views and keeps the returned
 * MCompany. Row taps go through onClick, which either opens an edit dialog or opens another
 * screen. A confirmed edit sends that one field through updateComInfo, and updateBack then reloads
 * the detail, so the views show the refetched record rather than the typed text.
 */
package com.daltetia.hjwg.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.card.CardItemCompanyInfo;
import com.daltetia.hjwg.dialog.ChangeCateDialog;
import com.daltetia.hjwg.frg.FrgAddressSelect;
import com.daltetia.hjwg.frg.FrgPetitionList;
import com.daltetia.hjwg.frg.FrgUserInfo;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MCompany;

public class ItemCompanyInfo extends BaseItem {
	/**
	 * Tappable row containers. onClick tells them apart by comparing the tapped view with these
	 * fields by identity, so they must hold the exact instances that listeners were set on.
	 */
	public LinearLayout ll_company,ll_address,ll_name,ll_phone,ll_area,ll_product,ll_type,ll_people,ll_petition;
	public TextView tv_company,tv_address,tv_name,tv_phone,tv_area,tv_goods,tv_type,tv_people,tv_check_rate,tv_average_rate;
    public TextView tv_petition;
    /**
     * Company id taken from the bound card. It is used for the detail load, every edit request,
     * and the address and petition screens.
     */
    private String id;
    private MCompany company;

	public ItemCompanyInfo(View itemView, Context context) {
		super(itemView);
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	public static ItemCompanyInfo getView(Context context, ViewGroup parent) {
		LayoutInflater flater = LayoutInflater.from(context);
		View itemView = null;
		// A null parent inflates with no root; otherwise the parent supplies layout params but the
		// view is not attached here.
		if (parent == null) {
			itemView = flater.inflate(R.layout.item_company_info, null);
		} else {
			itemView = flater.inflate(R.layout.item_company_info, parent,
					false);
		}
		return new ItemCompanyInfo(itemView, context);
	}

	private void initView() {
		// Views must be looked up first, because the listener wiring below dereferences these
		// fields.
		findVMethod();
        // Users whose role is 2 get no listeners on the seven editable rows, so those rows ignore
        // taps for them.
        if (F.getAccount().role != 2) {
            ll_company.setOnClickListener(Helper.delayClickLitener(this));
            ll_address.setOnClickListener(Helper.delayClickLitener(this));
            ll_name.setOnClickListener(Helper.delayClickLitener(this));
            ll_phone.setOnClickListener(Helper.delayClickLitener(this));
            ll_area.setOnClickListener(Helper.delayClickLitener(this));
            ll_product.setOnClickListener(Helper.delayClickLitener(this));
            ll_type.setOnClickListener(Helper.delayClickLitener(this));
        }
        // Petition and supervisor rows get listeners for every role.
        ll_petition.setOnClickListener(Helper.delayClickLitener(this));
        ll_people.setOnClickListener(Helper.delayClickLitener(this));
	}

	private void findVMethod() {
		ll_company=(LinearLayout) findViewById(R.id.ll_company);
		tv_company=(TextView) findViewById(R.id.tv_company);
		ll_address=(LinearLayout) findViewById(R.id.ll_address);
		tv_address=(TextView) findViewById(R.id.tv_address);
		ll_name=(LinearLayout) findViewById(R.id.ll_name);
		tv_name=(TextView) findViewById(R.id.tv_name);
		ll_phone=(LinearLayout) findViewById(R.id.ll_phone);
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		ll_area=(LinearLayout) findViewById(R.id.ll_area);
		tv_area=(TextView) findViewById(R.id.tv_area);
		ll_product=(LinearLayout) findViewById(R.id.ll_product);
		tv_goods=(TextView) findViewById(R.id.tv_goods);
		ll_type=(LinearLayout) findViewById(R.id.ll_type);
		tv_type=(TextView) findViewById(R.id.tv_type);
        ll_petition = (LinearLayout) findViewById(R.id.ll_petition);
        tv_petition = (TextView) findViewById(R.id.tv_petition);
        tv_check_rate = (TextView) findViewById(R.id.tv_check_rate);
        tv_average_rate = (TextView) findViewById(R.id.tv_average_rate);
        ll_people = (LinearLayout) findViewById(R.id.ll_people);
        tv_people = (TextView) findViewById(R.id.tv_people);
	}

	// ==================数据绑定========================

	public void set(int posion, CardItemCompanyInfo card) {
		this.card = card;
        // Only the id comes from the card. The views are filled later by companyDetailBack, so
        // right after binding they still show the layout text or whatever a previous bind left.
        id = card.id;
        loaddata();
	}


    public void loaddata() {
        // The string names the method on this object that receives the reply, companyDetailBack,
        // so the two must be kept in step when renaming.
        ApisFactory.getApiMCompanyDetail().load(context, this, "companyDetailBack", id);
    }

    /**
     * The last loaded company is stored here; the petition and supervisor click handlers read it,
     * and before the first reply arrives they go without it.
     */
    public void companyDetailBack(MCompany item, Son son) {
        company = item;
        // tv_area shows size and tv_goods shows product; the area and product dialogs read these
        // back as their starting text.
        tv_company.setText(item.title);
        tv_address.setText(item.address);
        tv_name.setText(item.person);
        tv_phone.setText(item.contact);
        tv_area.setText(item.size);
        tv_goods.setText(item.product);
        tv_type.setText(item.cate);
        // Counts and rates get unit suffixes: a petitionCnt of 3 shows as 3次 and a reformRate of
        // 85 as 85%.
        tv_petition.setText(item.petitionCnt + "次");
        tv_check_rate.setText(item.reformRate + "%");
        tv_average_rate.setText(item.rate + "%");
        // Role 3 hides the supervisor row; other roles see it with the supervisor name, rewritten
        // on every reply.
        if (F.getAccount().role == 3) {
            ll_people.setVisibility(View.GONE);
        } else {
            ll_people.setVisibility(View.VISIBLE);
            tv_people.setText(item.userName);
        }
    }

	/**
	 * Sends an edit for the bound id. Each caller in this class passes only the field it edits and
	 * null for every other argument, including the coordinates.
	 */
	private void updateComInfo(String title,String address,String cate,String person,String contact,Double size,String product,String latitude,String longitude){
		ApisFactory.getApiMCompanyEdit().load(context, this, "updateBack", id,title,address,cate,person,contact,size,product,latitude,longitude);
	}
	/**
	 * The reply is not inspected. Any reply starts a fresh detail load, so the screen shows the
	 * saved record.
	 */
	public void updateBack(MRet item,Son son){
		loaddata();
	}

	// ================各种监听函数===========================

	@Override
	public void onClick(View view) {
		// The edit branches share one pattern: a single-line EditText prefilled from the row's
		// current text, a confirm button that trims the input and rejects an empty value with a
		// toast, and a cancel button that does nothing beyond closing.
		if(view == ll_company){
			final EditText et = new EditText(context);
			et.setTextColor(context.getResources().getColor(R.color.E2));
			et.setTextSize(16);
			et.setPadding(80, 40, 80, 40);
			et.setSingleLine();
			et.setText(tv_company.getText().toString());
			new AlertDialog.Builder(context).setTitle("修改企业名称")
					.setView(et)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Trimming first means whitespace-only input counts as empty and sends
							// no request.
							final String input = et.getText().toString().trim();
							if (TextUtils.isEmpty(input)) {
								Helper.toast("名称不能为空", context);
							} else {
                                // The new name goes in the first, title, argument.
                                updateComInfo(input, null, null, null, null, null, null, null, null);
							}
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					}).create().show();
		}else if(view == ll_address){
	    	// The address is not edited in place; the selection screen receives the company id
	    	// instead.
	    	Helper.startActivity(context, FrgAddressSelect.class, NoTitleAct.class, "id",id);
		}else if(view == ll_name){
			final EditText et = new EditText(context);
			et.setTextColor(context.getResources().getColor(R.color.E2));
			et.setTextSize(16);
			et.setPadding(80, 40, 80, 40);
			et.setSingleLine();
			et.setText(tv_name.getText().toString());
			new AlertDialog.Builder(context).setTitle("修改业主")
					.setView(et)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final String input = et.getText().toString().trim();
                                    if (TextUtils.isEmpty(input)) {
                                        Helper.toast("业主不能为空", context);
                                    } else {
                                        // The owner goes in the fourth, person, argument.
                                        updateComInfo(null, null, null, input, null, null, null, null, null);
                                    }
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).create().show();
        } else if (view == ll_phone) {
            final EditText et = new EditText(context);
            et.setTextColor(context.getResources().getColor(R.color.E2));
            et.setTextSize(16);
            et.setPadding(80, 40, 80, 40);
            et.setSingleLine();
            et.setText(tv_phone.getText().toString());
            new AlertDialog.Builder(context).setTitle("修改联系方式")
                    .setView(et)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final String input = et.getText().toString().trim();
                                    if (TextUtils.isEmpty(input)) {
                                        Helper.toast("联系方式不能为空", context);
                                    } else {
                                        // The phone value goes in the fifth, contact, argument.
                                        updateComInfo(null, null, null, null, input, null, null, null, null);
                                    }
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).create().show();
        } else if (view == ll_area) {
            final EditText et = new EditText(context);
            et.setTextColor(context.getResources().getColor(R.color.E2));
            et.setTextSize(16);
            et.setPadding(80, 40, 80, 40);
            et.setSingleLine();
            // The number input type asks for a numeric keyboard, matching the Double.valueOf parse
            // done on confirm.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setText(tv_area.getText().toString());
            new AlertDialog.Builder(context).setTitle("修改面积")
                    .setView(et)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final String input = et.getText().toString().trim();
                                    if (TextUtils.isEmpty(input)) {
                                        Helper.toast("面积不能为空", context);
                                    } else {
                                        // The area is parsed to a Double and sent in the sixth,
                                        // size, argument.
                                        updateComInfo(null, null, null, null, null, Double.valueOf(input), null, null, null);
                                    }
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).create().show();
        } else if (view == ll_product) {
            final EditText et = new EditText(context);
            et.setTextColor(context.getResources().getColor(R.color.E2));
            et.setTextSize(16);
            et.setPadding(80, 40, 80, 40);
            et.setSingleLine();
            et.setText(tv_goods.getText().toString());
            new AlertDialog.Builder(context).setTitle("修改产品")
                    .setView(et)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final String input = et.getText().toString().trim();
                                    if (TextUtils.isEmpty(input)) {
                                        Helper.toast("产品不能为空", context);
                                    } else {
                                        // The product goes in the seventh argument.
                                        updateComInfo(null, null, null, null, null, null, input, null, null);
                                    }
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).create().show();
        } else if (view == ll_type) {
            // The category uses its own picker dialog seeded with the current type text. Whatever
            // it returns is sent as the cate argument with no empty check here.
            ChangeCateDialog dialog = new ChangeCateDialog(context, tv_type.getText().toString(),
                    new ChangeCateDialog.CateResult() {
                        @Override
                        public void result(String result) {
                            updateComInfo(null, null, result, null, null, null, null, null, null);
                        }
                    });
            dialog.show();
        } else if (view == ll_people) {
			// Before the detail arrives, or with no supervisor user id, the tap does nothing.
			if(company != null && !TextUtils.isEmpty(company.userId)){
				Helper.startActivity(context, FrgUserInfo.class, NoTitleAct.class, "id",company.userId);
				}
			 
        } else if (view == ll_petition) {
            // The petition list gets both the company id and its title (none before the detail
            // arrives) so it can show the name without another fetch.
            Helper.startActivity(context, FrgPetitionList.class, TitleAct.class,"id", id,"cname",company == null ? null : company.title);
        }
    }
}
