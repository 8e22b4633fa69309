/*
 * Dialog around a DatePicker. The constructor loads the layout, seeds the picker from the parsed
 * date and wires confirm, which rebuilds the picked day as a Date and as "yyyy-MM-dd" text before
 * calling the optional listener.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.mdx.framework.utility.Helper;
import com.daltetia.hjwg.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog. Starts on the given "yyyy-MM-dd" date (today when it is empty or does not
 * parse); confirm hands the picked day to OnSelected and closes.
 */
public class DateSelectDialog extends Dialog {
    public interface OnSelected {
        void onSelected(Dialog dialog, Date sDate, String dateString);
    }

    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private OnSelected onSelected;
    public DatePicker dp_date;
    public Button btn_commit;

    public DateSelectDialog(@NonNull Context context, String date) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_date_select);
        dp_date = (DatePicker) findViewById(R.id.dp_date);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        Calendar c = Calendar.getInstance();
        try {
            // A null date and a failed parse both throw and land in the catch. SimpleDateFormat is
            // lenient by default, so "2019-02-30" rolls over to March 2.
            c.setTime(df.parse(date));
        } catch (Exception e) {
            // empty or malformed: keep today
        }
        // Calendar months count from 0, as DatePicker's do, so MONTH passes straight through; null
        // means no change listener.
        dp_date.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        btn_commit.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar s = Calendar.getInstance();
                // clear() zeroes the time of day, so sDate is local midnight of the picked day
                // rather than carrying the current clock time.
                s.clear();
                s.set(dp_date.getYear(), dp_date.getMonth(), dp_date.getDayOfMonth());
                Date sDate = s.getTime();
                if (onSelected != null) {
                    onSelected.onSelected(DateSelectDialog.this, sDate, df.format(sDate));
                }
                dismiss();
            }
        }));
    }

    /**
     * May be set after construction, because the click handler reads the field only when clicked.
     */
    public void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
    }
}
