/*
 * Reminds the user to change the password: the close icon cancels the reminder, and the confirm
 * button dismisses it and opens the password-change fragment with true under key is_first.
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
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.frg.FrgChangePwd;

public class ChangePwdDialog extends Dialog {
    public ChangePwdDialog(@NonNull final Context context) {
        this(context, R.style.custom_dialog);
    }

    public ChangePwdDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_chang_pwd_remind);
        findVMethod();

        iv_close.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        }));

        btn_commit.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog is dismissed before the new screen starts, the reverse of the
                // order used in the record chooser.
                dismiss();
                Helper.startActivity(context, FrgChangePwd.class, TitleAct.class, "is_first", true);
            }
        }));
    }

    public ImageView iv_close;
    public Button btn_commit;

    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }
}
