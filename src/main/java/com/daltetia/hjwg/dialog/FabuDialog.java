/*
 * Publish menu shown as a dialog. The constructor loads dialog_fabu, finds the views, hides the
 * supervision entry for role 3 and wires the close icon and the three form buttons. Each form
 * button opens its form in a TitleAct and then closes the dialog, so every way out ends in the
 * single dismiss listener.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.frg.FrgAddExamine;
import com.daltetia.hjwg.frg.FrgAddPatrolRecord;
import com.daltetia.hjwg.frg.FrgAddPetition;

/**
 * Publish dialog of the middle tab: opens the add forms without a company (each form then lets
 * the user pick one). However it closes, FrgIndex gets message 10002 and checks its last real tab
 * again.
 */
public class FabuDialog extends Dialog {

    public FabuDialog(@NonNull final Context context) {
        this(context, R.style.custom_dialog);
    }

    public FabuDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_fabu);
        // Must run first, because the role check and every listener below use the fields it fills.
        findVMethod();

        // Same rule as AddRecordDialog: role 3 has no supervision entry.
        if (F.getAccount().role == 3) {
            btn_examine.setVisibility(View.GONE);
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on dismiss() from the form buttons and also on cancel(), as from iv_close,
                // since Dialog.cancel ends in a dismiss.
                Frame.HANDLES.sentAll("FrgIndex", 10002, null);
            }
        });
        iv_close.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, which also fires any cancel listener before the
                // dismiss listener.
                cancel();
            }
        }));
        btn_patrol.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddPatrolRecord.class, TitleAct.class);
                // Closing after the start also sends 10002 to FrgIndex, so the tab check runs when
                // a form opens too.
                dismiss();
            }
        }));
        btn_petition.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddPetition.class, TitleAct.class);
                dismiss();
            }
        }));
        btn_examine.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startActivity(context, FrgAddExamine.class, TitleAct.class);
                dismiss();
            }
        }));
    }

    public ImageView iv_close;
    public Button btn_patrol;
    public Button btn_petition;
    public Button btn_examine;

    /**
     * Fills the public view fields from dialog_fabu; until it runs they are null.
     */
    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        btn_patrol = (Button) findViewById(R.id.btn_patrol);
        btn_petition = (Button) findViewById(R.id.btn_petition);
        btn_examine = (Button) findViewById(R.id.btn_examine);
    }
}
