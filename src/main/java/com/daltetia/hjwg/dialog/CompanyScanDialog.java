/*
 * Collects filters for a company search: an optional category from five toggle labels and a
 * progress range from two text fields. cateClickListener keeps at most one label selected and
 * mirrors it in cate. Text watchers cut any value above 100 that is longer than two characters
 * down to its first two. On commit the range is parsed and checked, then the raw field texts and
 * cate go to the ScanResult callback before the dialog is dismissed; the close icon and cancel
 * button just cancel.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.R;

import java.util.ArrayList;

public class CompanyScanDialog extends Dialog {

    private ScanResult scanResult;

    public CompanyScanDialog(@NonNull final Context context, ScanResult scanResult) {
        this(context, R.style.custom_dialog, scanResult);
    }

    public CompanyScanDialog(@NonNull final Context context, int themeResId, ScanResult scanResult) {
        super(context, themeResId);
        this.scanResult = scanResult;
        setContentView(R.layout.dialog_company_scan);
        findVMethod();
        cateList = new ArrayList<TextView>();
        cateList.add(tv_cate_1);
        cateList.add(tv_cate_2);
        cateList.add(tv_cate_3);
        cateList.add(tv_cate_4);
        cateList.add(tv_cate_5);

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
                // Defaults for empty fields: an empty start means 0 and an empty end means 100, so
                // only the filled bounds constrain the check below.
                double beginProgress = 0;
                double endProgress = 100;
                String begin = et_begin_progress.getText().toString();
                String end = et_end_progress.getText().toString();
                try {
                    if (!TextUtils.isEmpty(begin)) {
                        beginProgress = Double.parseDouble(begin);
                    }
                    if (!TextUtils.isEmpty(end)) {
                        endProgress = Double.parseDouble(end);
                    }
                } catch (NumberFormatException e) {
                    // A value that is no number, such as a lone ".", is refused.
                    Helper.toast("请输入正确的进度", context);
                    return;
                }
                // Example: start "80" with end "20" is refused, while start "80" with an empty end
                // compares 80 against 100 and passes.
                if (beginProgress > endProgress) {
                    Helper.toast("开始进度不能大于结束进度", context);
                    return;
                }
                if (scanResult != null) {
                    // The raw texts are passed, not the parsed numbers, so an empty field reaches
                    // the callback as an empty string, and cate is "" when no label is selected.
                    scanResult.result(begin, end, cate);
                }
                dismiss();
            }
        })));

        et_end_progress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Values of at most two characters cannot exceed 100, so only longer ones are
                // parsed. Example: typing "150" parses to 150, which is over 100, so the text
                // becomes "15" and the cursor moves to its end, while "100" stays as it is.
                // setText re-enters this watcher, which then stops because "15" has only two
                // characters.
                if (s.length() > 2) {
                    double area = Double.valueOf(s.toString());
                    if (area > 100) {
                        CharSequence number = s.toString().substring(0, 2);
                        et_end_progress.setText(number);
                        et_end_progress.setSelection(number.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_begin_progress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncation as for the end field, applied to the start field.
                if (s.length() > 2) {
                    double area = Double.valueOf(s.toString());
                    if (area > 100) {
                        CharSequence number = s.toString().substring(0, 2);
                        et_begin_progress.setText(number);
                        et_begin_progress.setSelection(number.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    View.OnClickListener cateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView item : cateList) {
                if (v.getId() == item.getId()) {
                    // Toggles the tapped label, so a second tap clears the choice; every other
                    // label is cleared either way.
                    v.setSelected(!v.isSelected());
                } else {
                    item.setSelected(false);
                }
            }
            // cate follows the tapped label's final state: its text when selected, or "" after it
            // was toggled off.
            if (v.isSelected()) {
                cate = ((TextView) v).getText().toString();
            } else {
                cate = "";
            }
        }
    };

    private String cate = "";
    /**
     * Filled in the constructor with the five labels; the click listener walks it to clear the
     * labels not tapped.
     */
    private ArrayList<TextView> cateList;
    public TextView tv_cate_1;
    public TextView tv_cate_2;
    public TextView tv_cate_3;
    public TextView tv_cate_4;
    public ImageView iv_close;
    public Button btn_cancel;
    public Button btn_commit;
    public EditText et_begin_progress;
    public EditText et_end_progress;
    public TextView tv_cate_5;


    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_cate_1 = (TextView) findViewById(R.id.tv_cate_1);
        tv_cate_2 = (TextView) findViewById(R.id.tv_cate_2);
        tv_cate_3 = (TextView) findViewById(R.id.tv_cate_3);
        tv_cate_4 = (TextView) findViewById(R.id.tv_cate_4);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        et_begin_progress = (EditText) findViewById(R.id.et_begin_progress);
        et_end_progress = (EditText) findViewById(R.id.et_end_progress);
        tv_cate_5 = (TextView) findViewById(R.id.tv_cate_5);
    }

    public interface ScanResult {
        void result(String beginProgress, String endProgress, String cate);
    }
}
