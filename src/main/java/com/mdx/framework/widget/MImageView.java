/*
 * Loads an image into the view off the main thread. setObj records the value and sets pending;
 * start then does its work once per setObj, from a direct call, the next onLayout or a posted
 * runnable, whichever comes first. start builds the cache key, stores it as loadid, then shows a
 * cached bitmap at once or reads one on the shared pool and posts it back. loaded shows a result
 * only if its key still equals loadid, so a newer setObj makes older loads be dropped.
 */
package com.mdx.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.mdx.framework.Frame;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.log.MLog;
import com.mdx.framework.server.image.ImageReadFactory;
import com.mdx.framework.server.image.impl.ImageBase;
import com.mdx.framework.server.image.impl.ImageRead;
import com.mdx.framework.server.image.impl.MBitmap;
import com.mdx.framework.utility.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * ImageView showing an image by server file id ({uri}/file/{id}), full URL or local path. The
 * image is read on a worker thread at the view's size (the screen's before layout), kept in
 * Frame.IMAGECACHE under "url#WxH" and shown if the view still wants it.
 */
public class MImageView extends ImageView implements ImageBase {
    /**
     * Three daemon worker threads shared by every instance read the images, so at most three reads
     * run at once.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "MImageView");
            t.setDaemon(true);
            return t;
        }
    });
    private String obj;
    private String loadid;
    private boolean circle;
    private boolean pending;
    private final Path clip = new Path();

    public MImageView(Context context) {
        super(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image of a server file id, a full URL or a file path; empty keeps the current image. */
    public void setObj(String obj) {
        this.obj = obj;
        // Clearing the key makes any load still running for the previous value be ignored in
        // loaded, even when the new value is empty.
        this.loadid = null;
        if (TextUtils.isEmpty(obj)) {
            return;
        }
        pending = true;
        if (getWidth() > 0) {
            start();
        } else {
            // Waits for the layout to know the size; post runs it anyway if no layout comes first.
            requestLayout();
            post(new Runnable() {
                public void run() {
                    start();
                }
            });
        }
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called on every layout; pending limits the work to the first pass after setObj.
        start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // The radius is half the shorter side: a 200 x 100 view clips to a circle of radius 50
        // centred at (100, 50).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }

    private void start() {
        if (!pending) {
            return;
        }
        pending = false;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Before layout the screen size is used, so the key differs from one made after layout; a
        // 1080 x 1920 screen gives "url#1080x1920".
        final int w = getWidth() > 0 ? getWidth() : dm.widthPixels;
        final int h = getHeight() > 0 ? getHeight() : dm.heightPixels;
        final String url = toUrl(obj);
        final String key = url + "#" + w + "x" + h;
        final int loadType = getLoadType();
        // The key is set before the cache lookup so that loaded accepts the cached bitmap below.
        setLoadid(key);
        MBitmap cached = isCache() ? Frame.IMAGECACHE.get(key) : null;
        if (cached != null) {
            loaded(cached, key, loadType);
            return;
        }
        LOADER.execute(new Runnable() {
            public void run() {
                try {
                    ImageRead read = ImageReadFactory.createImageRead(url, MImageView.this, loadType, isReload());
                    // A missing reader or image ends the task without showing anything.
                    Object image = read == null ? null : read.loadImageFromUrl(w, h);
                    if (image == null) {
                        return;
                    }
                    final MBitmap bitmap = new MBitmap(image);
                    if (isCache() && read.needCache()) {
                        Frame.IMAGECACHE.put(key, bitmap);
                    }
                    // The view may only be changed on the main thread; by then setObj may have run
                    // again, which loaded checks.
                    Util.post(new Runnable() {
                        public void run() {
                            loaded(bitmap, key, loadType);
                        }
                    });
                } catch (Exception e) {
                    MLog.D("system.run", e);
                }
            }
        });
    }

    /** Server file ids become {uri}/file/{id}; URLs and paths stay as given. */
    private static String toUrl(String obj) {
        if (Util.isFullUrl(obj) || Util.isFileUrl(obj) || Util.isJarUrl(obj) || Util.isAssets(obj)
                || Util.isMedia(obj) || Util.isMinMedia(obj)) {
            return obj;
        }
        if (obj.startsWith("/")) {
            return "file://" + obj;
        }
        return BaseConfig.getUri() + "/file/" + obj;
    }

    @Override
    public void loaded(MBitmap bitmap, String loadid, int loadType) {
        // A recycled bitmap cannot be drawn, so it is skipped, as are results for an older key.
        if (loadid != null && loadid.equals(this.loadid) && !bitmap.isRecycled()) {
            setImageDrawable(bitmap.getDrawable(getResources()));
        }
    }

    @Override
    public void setLoadid(String loadid) {
        this.loadid = loadid;
    }

    @Override
    public Object getLoadContext() {
        return getContext();
    }

    @Override
    public Object getObj() {
        return obj;
    }

    /**
     * These fixed answers tell the image reader: load type 0, no rounding, blur or palette,
     * caching on, no reload or change.
     */
    @Override
    public int getLoadType() {
        return 0;
    }

    @Override
    public boolean isAutosize() {
        return false;
    }

    @Override
    public int getImageWidth() {
        return getWidth();
    }

    @Override
    public int getImageHeight() {
        return getHeight();
    }

    @Override
    public int getRound() {
        return 0;
    }

    @Override
    public boolean isCircle() {
        return circle;
    }

    @Override
    public int getBlur() {
        return 0;
    }

    @Override
    public boolean isPalette() {
        return false;
    }

    @Override
    public boolean isCache() {
        return true;
    }

    @Override
    public boolean isChange() {
        return false;
    }

    @Override
    public boolean isReload() {
        return false;
    }
}
