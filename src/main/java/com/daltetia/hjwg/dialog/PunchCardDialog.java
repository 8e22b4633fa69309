/*
 * Shows the current address, the nearest of the given company points and the current time, and on
 * confirm sends a sign-in request with the device position. The constructor binds the views and
 * wires close, cancel and confirm. It then finds the point nearest to F.location and fills the
 * labels through setInfo. Confirm dismisses the dialog and loads the MSignin request with the
 * stored address and the current coordinates. The response arrives in MSignin, which shows a
 * toast.
 */
package com.daltetia.hjwg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MRet;
import com.daltetia.hjwg.F;
import com.daltetia.hjwg.R;
import com.daltetia.hjwg.proto.ApisFactory;
import com.daltetia.hjwg.proto.MPoint;
import com.daltetia.hjwg.utils.BaseUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PunchCardDialog extends Dialog {
    private List<MPoint> companies;
    private String lat;
    private String lng;

    public PunchCardDialog(@NonNull final Context context, List<MPoint> companies) {
        this(context, R.style.custom_dialog, companies);
    }

    public PunchCardDialog(@NonNull final Context context, int themeResId, List<MPoint> companies) {
        super(context, themeResId);
        this.companies = companies;
        setContentView(R.layout.dialog_punch_card);
        findVMethod();

        iv_close.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        }));

        btn_cancle.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        btn_confirm.setOnClickListener(Helper.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // F.location is read again at click time, so the coordinates sent can differ from
                // those used for the nearest-company lookup. address is the value setInfo stored,
                // and the string "MSignin" matches the callback method of that name below.
                ApisFactory.getApiMSignin().load(getContext(), PunchCardDialog.this, "MSignin",
                        address, F.location.getLatitude() + "", F.location.getLongitude() + "");
            }
        }));
        // getNearestCom returns null when companies is empty: no company is named then.
        MPoint nearest = getNearestCom();
        setInfo(F.location.getAddress(), nearest == null ? "" : nearest.title);
    }

    public ImageView iv_close;
    public TextView tv_hour;
    public TextView tv_minute;
    public TextView tv_second;
    public TextView tv_address;
    public TextView tv_near_address;
    public Button btn_cancle;
    public Button btn_confirm;
    public TextView tv_time;
    public Button btn_cancel;
    /**
     * Set by setInfo and sent with the sign-in; it stays "" until setInfo runs.
     */
    private String address = "";

    private void findVMethod() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_minute = (TextView) findViewById(R.id.tv_minute);
        tv_second = (TextView) findViewById(R.id.tv_second);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_near_address = (TextView) findViewById(R.id.tv_near_address);
        btn_cancle = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        tv_time = (TextView) findViewById(R.id.tv_time);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
    }

    public void setInfo(String address, String nearCom) {
        tv_address.setText(address);
        this.address = address;
        tv_near_address.setText(nearCom);
        // A 24-hour clock with spaced colons, for example "14 : 05 : 07" at 2:05:07 in the
        // afternoon.
        SimpleDateFormat df = new SimpleDateFormat("HH : mm : ss");//设置日期格式
        tv_time.setText(df.format(new Date()));// new Date()为获取当前系统时间
    }

    /**
     * Receives the sign-in response; it only shows a toast and does not read data.
     */
    public void MSignin(MRet data, Son son) {
        Helper.toast("监管成功", getContext());

    }


    /**
     * Linear scan that keeps the point with the smallest distance, using a distanceTemp of 0 to
     * mean that no point has been taken yet. Example: distances 300, 120 and 450 yield the point
     * at 120.
     */
    private MPoint getNearestCom() {
        MPoint nearestPoint = null;
        float distanceTemp = 0;
        for (MPoint point : companies) {
            float distance = getDistance(point);
            if (distanceTemp == 0) {
                distanceTemp = distance;
                nearestPoint = point;
            } else if (distance < distanceTemp) {
                distanceTemp = distance;
                nearestPoint = point;
            }
        }
        return nearestPoint;
    }


    /**
     * Point coordinates are strings parsed with Double.valueOf, and the device position comes from
     * F.location at call time.
     */
    private float getDistance(MPoint point) {

        return BaseUtils.calculateDistance(new LatLng(Double.valueOf(point.lat), Double.valueOf(point.lng)),
                new LatLng(F.location.getLatitude(), F.location.getLongitude()));
    }
}
