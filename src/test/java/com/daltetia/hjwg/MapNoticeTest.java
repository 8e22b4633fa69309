package com.daltetia.hjwg;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.daltetia.hjwg.frg.FrgHomeTab1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the map tab, checking in at a company, notices and messages. */
public class MapNoticeTest extends AppTestBase {

	private static <T extends Fragment> T child(Activity act, Class<T> cls) {
		for (Fragment f : hosted(act).getChildFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Logs in, gives the device a GPS fix and waits for the map data. */
	private FrgHomeTab1 map(String account) throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		android.app.Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Activity main = login(account, "123456");
		FrgHomeTab1 tab = child(main, FrgHomeTab1.class);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(31.955);
		l.setLongitude(119.93);
		l.setAccuracy(5);
		l.setTime(System.currentTimeMillis());
		for (int i = 0; i < 10 && F.location == null; i++) {
			shadowOf(lm).simulateLocation(l);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		for (String fn : new String[]{"mListener", "mlocationClient"}) {
			java.lang.reflect.Field f = FrgHomeTab1.class.getDeclaredField(fn);
			f.setAccessible(true);
			System.out.println("DBG " + fn + "=" + f.get(tab));
		}
		System.out.println("DBG resumed=" + tab.isResumed() + " perm=" + app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
		assertNotNull(F.location);
		return tab;
	}

	@Test
	public void mapShowsMarkers() throws Exception {
		FrgHomeTab1 tab = map("grid1");
		settle();
		System.out.println("company " + text(tab.getView(), R.id.tv_company_name));
	}
}
