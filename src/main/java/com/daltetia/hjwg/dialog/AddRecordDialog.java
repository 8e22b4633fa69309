/*
 * Shows a chooser of record types for one company and opens the chosen entry form as a fragment
 * hosted in TitleAct, passing the company along. The constructor inflates the layout and binds the
 * views. It hides the examine button for accounts with role 3, then attaches the click handlers.
 * Each form button starts its fragment and then dismisses the dialog, while the close icon cancels
 * it.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.frg.FrgAddExamine;
import com.daltetia.hjwg.frg.FrgAddPatrolRecord;
import com.daltetia.hjwg.frg.FrgAddPetition;
import com.daltetia.hjwg.frg.FrgAddReformRecord;
import com.daltetia.hjwg.proto.MCompany;

public class AddRecordDialog extends Dialog {
    /**
     * Kept as a field, but the click handlers capture the constructor parameter of the same name,
     * not this field.
     */
    private MCompany company;

    public AddRecordDialog(@NonNull final Context context, MCompany company) {
        this(context, R.style.custom_dialog, company);
    }

    public AddRecordDialog(@NonNull final Context context, int themeResId, MCompany company) {
        super(context, themeResId);
        this.company = company;
        setContentView(R.layout.dialog_add_record);
        // Must follow setContentView, because the lookups search the inflated layout and would
        // find no views before it.
        findVMethod();


        // Accounts with role 3 get no examine option; GONE also removes the button's space from
        // the layout.
        if (F.getAccount().role == 3) {
            btn_examine.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike dismiss, cancel also fires any cancel listener, so closing counts as a
                // cancellation while choosing a form does not.
                cancel();
            }
        }));

        btn_patrol.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole company object is passed under key "data", as for the reform and
                // examine forms.
                Helper.startActivity(context, FrgAddPatrolRecord.class, TitleAct.class, "data", company);
                dismiss();
            }
        })));

        btn_reform.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddReformRecord.class, TitleAct.class, "data", company);
                dismiss();
            }
        })));

        // Unlike the other forms, the petition form receives the company id under key "id" and
        // its title under "cname", so company must not be null here.
        btn_petition.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录页面传递的ID
                Helper.startActivity(context, FrgAddPetition.class, TitleAct.class, "id", company.id, "cname", company.title);
                dismiss();
            }
        })));

        btn_examine.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddExamine.class, TitleAct.class, "data", company);
                dismiss();
            }
        })));
    }

    public ImageView iv_close;
    public Button btn_patrol;
    public Button btn_reform;
    public Button btn_petition;
    public Button btn_examine;

    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        btn_patrol = (Button) findViewById(R.id.btn_patrol);
        btn_reform = (Button) findViewById(R.id.btn_reform);
        btn_petition = (Button) findViewById(R.id.btn_petition);
        btn_examine = (Button) findViewById(R.id.btn_examine);
    }
}
