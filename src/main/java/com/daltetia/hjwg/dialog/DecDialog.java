/*
 * Shows a fixed content layout with a single close icon that dismisses it.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.daltetia.hjwg.R;

public class DecDialog extends Dialog {
    public DecDialog(@NonNull final Context context) {
        this(context, R.style.custom_dialog);
    }

    public DecDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_dec);
        findVMethod();

        // Set directly, without Helper.delayClickLitener, and it calls dismiss rather than cancel,
        // so no cancel listener fires on closing.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ImageView iv_close;

    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
    }
}
