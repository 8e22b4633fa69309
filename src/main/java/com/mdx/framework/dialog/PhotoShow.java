/*
 * Shows images full screen in a dialog with the black, title-less full-screen theme. The
 * single-image constructor shows one MImageView. The list constructor splits the comma-separated
 * string into trimmed, non-empty entries and pages through them with a ViewPager. Every page comes
 * from image(), whose click handler dismisses the whole dialog.
 */
package com.mdx.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mdx.framework.widget.MImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: one image (server file id or URL), or a comma-separated set to swipe
 * through starting at url. A tap closes it.
 */
public class PhotoShow extends Dialog {

    public PhotoShow(Context context, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(image(url));
    }

    public PhotoShow(Context context, String images, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final List<String> list = new ArrayList<String>();
        for (String s : images.split(",")) {
            if (s.trim().length() > 0) {
                list.add(s.trim());
            }
        }
        // indexOf finds the first equal entry. When url is absent it is put in front and shown
        // first: images "a, ,b" with url "c" give pages c, a, b, starting at 0.
        int index = list.indexOf(url);
        if (index < 0) {
            list.add(0, url);
            index = 0;
        }
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This works because instantiateItem returns the page view itself as the page's
                // key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = image(list.get(position));
                container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed here and later rebuilt by instantiateItem with
                // a new image view.
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, so the pager already knows the list's size.
        pager.setCurrentItem(index);
        setContentView(pager);
    }

    private View image(String url) {
        MImageView iv = new MImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setObj(url);
        iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        return iv;
    }
}
