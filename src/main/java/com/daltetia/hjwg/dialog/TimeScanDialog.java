/*
 * Collects a date range and two progress numbers, and reports the two dates to a caller-supplied
 * TimeScanResult when the commit button is pressed. The constructor inflates the layout, binds the
 * views through findVMethod and only then wires the listeners, so views must be bound before any
 * listener is attached. Tapping either date label opens a DateSelectDialog, and the picked date is
 * written back to the label as yyyy-MM-dd. Commit reads those labels back as the result strings.
 * Each progress field has a watcher that trims oversized entries.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeScanDialog extends Dialog {
    public Button btn_cancel, btn_commit;
    /**
     * Shared by both date labels: it formats today's date as the picker seed and formats each
     * picked Date for display, so labels and results stay in the yyyy-MM-dd form.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    public EditText et_begin_progress, et_end_progress;
    public ImageView iv_close;
    public TextView tv_begin_time, tv_end_time;
    /**
     * Receives the label texts on commit; it may be null, in which case commit only dismisses.
     */
    private TimeScanResult timeScanResult;

    public interface TimeScanResult {
        void result(String begintime, String endtime);
    }

    /**
     * Uses the custom_dialog style as the theme.
     */
    public TimeScanDialog(@NonNull Context context, TimeScanResult timeScanResult) {
        this(context, R.style.custom_dialog, timeScanResult);
    }

    public TimeScanDialog(@NonNull Context context, int themeResId, TimeScanResult timeScanResult) {
        super(context, themeResId);
        this.timeScanResult = timeScanResult;
        setContentView(R.layout.dialog_time_scan);
        // Must run after setContentView, since findViewById searches the inflated layout, and
        // every listener below dereferences these fields.
        this.findVMethod();
        this.iv_close.setOnClickListener(Helper.delayClickLitener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                TimeScanDialog.this.cancel();
            }
        }));
        this.btn_cancel.setOnClickListener(Helper.delayClickLitener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                TimeScanDialog.this.cancel();
            }
        }));
        this.btn_commit.setOnClickListener(Helper.delayClickLitener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Whatever the labels show is passed as is, including an empty string if no date
                // was picked.
                String begintime = TimeScanDialog.this.tv_begin_time.getText().toString();
                String endtime = TimeScanDialog.this.tv_end_time.getText().toString();
                if (TimeScanDialog.this.timeScanResult != null) {
                    TimeScanDialog.this.timeScanResult.result(begintime, endtime);
                }
                // Dismisses after reporting, while the close icon and the cancel button call
                // cancel() without reporting.
                TimeScanDialog.this.dismiss();
            }
        }));
        this.et_end_progress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Texts of three or more characters whose value is above 100 are cut to their
                // first two characters: typing 150 leaves 15, while 100 stays because it is not
                // above 100. The setText below re-enters this watcher with only two characters, so
                // the check stops there.
                if (s.length() > 2 && Double.valueOf(s.toString()).doubleValue() > 100.0d) {
                    String str = s.toString().substring(0, 2);
                    TimeScanDialog.this.et_end_progress.setText(str);
                    TimeScanDialog.this.et_end_progress.setSelection(str.length());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.et_begin_progress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the end field: extending 100 to 1000 leaves 10.
                if (s.length() > 2 && Double.valueOf(s.toString()).doubleValue() > 100.0d) {
                    String str = s.toString().substring(0, 2);
                    TimeScanDialog.this.et_begin_progress.setText(str);
                    TimeScanDialog.this.et_begin_progress.setSelection(str.length());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.tv_begin_time.setOnClickListener(Helper.delayClickLitener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String datestr = TimeScanDialog.this.tv_begin_time.getText().toString();
                // With no date picked yet, the picker opens on today's date.
                if (TextUtils.isEmpty(datestr)) {
                    datestr = TimeScanDialog.this.df.format(new Date());
                }
                DateSelectDialog dateSelectDialog = new DateSelectDialog(context, datestr);
                dateSelectDialog.setOnSelected(new DateSelectDialog.OnSelected() {
                    public void onSelected(Dialog dialog, Date sDate, String dateString) {
                        // The picked Date is reformatted with df instead of using dateString, so
                        // the label keeps this dialog's own pattern.
                        TimeScanDialog.this.tv_begin_time.setText(TimeScanDialog.this.df.format(sDate));
                    }
                });
                dateSelectDialog.show();
            }
        }));
        this.tv_end_time.setOnClickListener(Helper.delayClickLitener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                String datestr = TimeScanDialog.this.tv_end_time.getText().toString();
                // Same seeding as the begin label.
                if (TextUtils.isEmpty(datestr)) {
                    datestr = TimeScanDialog.this.df.format(new Date());
                }
                DateSelectDialog dateSelectDialog = new DateSelectDialog(context, datestr);
                dateSelectDialog.setOnSelected(new DateSelectDialog.OnSelected() {
                    public void onSelected(Dialog dialog, Date sDate, String dateString) {
                        TimeScanDialog.this.tv_end_time.setText(TimeScanDialog.this.df.format(sDate));
                    }
                });
                dateSelectDialog.show();
            }
        }));
    }

    private void findVMethod() {
        this.iv_close = (ImageView) findViewById(R.id.iv_close);
        this.et_begin_progress = (EditText) findViewById(R.id.et_begin_progress);
        this.et_end_progress = (EditText) findViewById(R.id.et_end_progress);
        this.btn_cancel = (Button) findViewById(R.id.btn_cancel);
        this.btn_commit = (Button) findViewById(R.id.btn_commit);
        this.tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        this.tv_end_time = (TextView) findViewById(R.id.tv_end_time);
    }
}
