/*
 * Lets the user pick one of five category labels and reports the chosen text to a CateResult
 * callback on commit. The constructor stores the initial category, binds the views, collects the
 * labels into cateList and marks as selected the one whose text equals that category. After any
 * tap, cateClickListener leaves only the tapped label selected and copies its text into cate.
 * Commit passes cate to the callback, while the close icon and cancel button drop the choice.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.R;

import java.util.ArrayList;

public class ChangeCateDialog extends Dialog {

    /**
     * Optional; commit skips the callback when it is null.
     */
    private CateResult scanResult;

    public ChangeCateDialog(@NonNull Context context, String normalCate, CateResult scanResult) {
        this(context, R.style.custom_dialog, normalCate, scanResult);
    }


    public ChangeCateDialog(@NonNull final Context context, int themeResId, String normalCate, CateResult scanResult) {
        super(context, themeResId);
        // Field initializers run after super(...) and before this line, so the "" default of cate
        // is overwritten here, and cateClickListener already exists when the labels receive it
        // below.
        cate = normalCate;
        this.scanResult = scanResult;
        setContentView(R.layout.dialog_change_cate);
        findVMethod();
        cateList = new ArrayList<TextView>();
        cateList.add(tv_cate_1);
        cateList.add(tv_cate_2);
        cateList.add(tv_cate_3);
        cateList.add(tv_cate_4);
        cateList.add(tv_cate_5);
        // Matching is by exact text, so if normalCate equals no label nothing starts selected, yet
        // commit still reports normalCate unchanged.
        for (TextView tvCate : cateList) {
            if (tvCate.getText().toString().equals(cate)) {
                tvCate.setSelected(true);
            }
        }

        tv_cate_1.setOnClickListener(cateClickListener);
        tv_cate_2.setOnClickListener(cateClickListener);
        tv_cate_3.setOnClickListener(cateClickListener);
        tv_cate_4.setOnClickListener(cateClickListener);
        tv_cate_5.setOnClickListener(cateClickListener);

        iv_close.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        })));

        btn_cancel.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        })));

        btn_commit.setOnClickListener((Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanResult != null) {
                    scanResult.result(cate);
                }
                dismiss();
            }
        })));

    }

    View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping an already selected label keeps it selected, so a choice can be changed here
            // but never cleared.
            for (TextView item : cateList) {
                if (v.getId() == item.getId()) {
                    v.setSelected(true);
                    cate = ((TextView) v).getText().toString();
                } else {
                    item.setSelected(false);
                }
            }
        }
    };

    private String cate = "";
    /**
     * Filled in the constructor with the five labels; the click listener walks it to find the
     * tapped label and clear the others.
     */
    private ArrayList<TextView> cateList;
    public TextView tv_cate_1;
    public TextView tv_cate_2;
    public TextView tv_cate_3;
    public TextView tv_cate_4;
    public TextView tv_cate_5;
    public ImageView iv_close;
    public Button btn_cancel;
    public Button btn_commit;

    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_cate_1 = (TextView) findViewById(R.id.tv_cate_1);
        tv_cate_2 = (TextView) findViewById(R.id.tv_cate_2);
        tv_cate_3 = (TextView) findViewById(R.id.tv_cate_3);
        tv_cate_4 = (TextView) findViewById(R.id.tv_cate_4);
        tv_cate_5 = (TextView) findViewById(R.id.tv_cate_5);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    public interface CateResult {
        void result(String cate);
    }
}
