/*
 * Holds process-wide login state in static fields: the account, and the Verify, UserId and
 * AreaCode values copied from it. init restores a saved account and registers a listener that adds
 * those values to API calls. setAccount and logout then change the fields the listener reads. The
 * class also stores user info and broadcasts each change, and it builds map marker views.
 */
package com.daltetia.hjwg;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.mdx.framework.Frame;
import com.mdx.framework.broadcast.BIntent;
import com.mdx.framework.broadcast.BroadCast;
import com.mdx.framework.config.ApiConfig;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.OnApiInitListener;
import com.mdx.framework.utility.Device;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MUserInfo;
import com.daltetia.hjwg.utils.ApiData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class F {
	public static AMapLocation location;
	/**
	 * Icon table indexed by getComMarkerIcon, with indices 0 to 5.
	 */
	private static final int[] comTags = { R.mipmap.cjz_bt_dingweig_n, R.mipmap.cjz_bt_dingweigr_n,
			R.mipmap.cjz_bt_dingweiy_n, R.mipmap.cjz_bt_dingweir_n,R.mipmap.cjz_bt_dingweiwhite_n,R.mipmap.hjwg_ic_bjghuagong1 };
	public static String Verify = "";
	public static String UserId = "";
	public static String AreaCode = "0";
	/**
	 * Runs when the class is first loaded and reads Frame.CONTEXT, which MyApplication sets up
	 * with Frame.init before it calls F.init.
	 */
	static SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Frame.CONTEXT);

	/**
	 * Credentials are copied only when the restored account has a non-empty verify; otherwise the
	 * defaults above remain.
	 */
	public static void init() {
		account = Helper.readBuilder("account", account);
		if (!TextUtils.isEmpty(account.verify)) {
			Verify = account.verify;
			UserId = account.id;
			AreaCode = account.areaCode;
		}
		ApiConfig.setAutoApiInitParams(new OnApiInitListener() {
			// Builds a new array on each call, so requests always carry the current static values
			// rather than those present at registration.
			public String[][] onApiInitListener(Object... objects) {
				return new String[][] {
						// 请在此处设置各种参数
						{ "appid", BaseConfig.getAppid() }, { "deviceid", Device.getId() }, { "userid", UserId },
						{ "areaCode", AreaCode }, { "verify", Verify }

				};
			}
		});
	}

	public static MUserInfo getUserInfo() {
		return userInfo;
	}

	private static MUserInfo userInfo;

	public static final String ACTION_USER_INFO = "action_user_info";

	public static final int UPDATE_USER_INFO = 2;

	public static final int USER_INFO_UPDATED = 1;

	/**
	 * Stores the info, then posts it in a broadcast tagged ACTION_USER_INFO with code
	 * USER_INFO_UPDATED so that listeners can refresh.
	 */
	public static void setUserInfo(MUserInfo userInfo) {
		F.userInfo = userInfo;
		BroadCast.PostBroad(new BIntent(ACTION_USER_INFO, "", "", USER_INFO_UPDATED, F.userInfo));
	}

	public static MAccount getAccount() {
		return account;
	}

	/**
	 * The account must not be null. It is written to storage only when pwdInit is 1, so other
	 * accounts last only until the process ends, but the in-memory credentials are always
	 * replaced.
	 */
	public static void setAccount(MAccount account) {
		if (account.pwdInit == 1) {
			Helper.saveBuilder("account", account);
		}
		F.account = account;
		Verify = account.verify;
		UserId = account.id;
		AreaCode = account.areaCode;
	}

	/**
	 * Removes the stored account and clears the credentials and ApiData. AreaCode becomes "" here,
	 * not the "0" it starts with.
	 */
	public static void logout() {
		Helper.deleteBuilder("account");
		account = new MAccount();
		Verify = "";
		UserId = "";
		AreaCode = "";
		ApiData.getInstance().clear();
	}

	/**
	 * Login is judged only by whether Verify is non-empty.
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(Verify);
	}

	private static MAccount account = new MAccount();

	/**
	 * Encodes the bitmap as JPEG at quality 100; closing the in-memory stream only releases it.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] imgBytes = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imgBytes;
	}
    /**
     * A num of 0 hides the count. With type 0, cate must not be null, because a switch on a null
     * String throws NullPointerException.
     */
    public static View getComMarkerIcon(Context context, String cate, int num, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_marker, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        if (num == 0) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(num + "");
        }
        // Starting at 1 means an unmatched cate with type 0 gets comTags[1]. For example, type 2
        // skips the inner switch and gives comTags[5].
        int iconId = 1;
        switch (type) {
            case 0:
                switch (cate) {
                    case "\u7a7a":
                        iconId = 1;
                        break;
                    case "\u6574\u6539\u5b8c\u6210":
                        iconId = 0;
                        break;
                    case "\u5173\u505c\u53d6\u7f14":
                        iconId = 3;
                        break;
                    case "\u5173\u505c\u5b8c\u6bd5":
                        iconId = 4;
                        break;
                    case "\u89c4\u8303\u63d0\u5347":
                        iconId = 2;
                        break;
                }
                break;
            default:
                iconId = 5;
                break;
        }
        iv_icon.setImageResource(comTags[iconId]);
        return view;
    }
	/**
	 * Uses the same layout and count rule as getComMarkerIcon, but always shows the selected icon.
	 */
	public static View getComSelectedMarkerIcon(Context context, int num) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_marker, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		if (num == 0) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(num + "");
		}
		iv_icon.setImageResource(R.mipmap.cjz_bt_dingwechose_h);
		return view;
	}
	/**
	 * Unlike the other marker builders, this one shows the number even when it is 0, in color E14.
	 */
	public static View getSignMarkerIcon(Context context, int num) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_marker, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		tv_title.setTextColor(context.getResources().getColor(R.color.E14));
		tv_title.setText(num + "");
		iv_icon.setImageResource(R.mipmap.cjz_bt_qiandaobg_n);
		return view;
	}

}
