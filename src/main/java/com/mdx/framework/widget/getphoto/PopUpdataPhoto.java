/*
 * Runs a photo pick in steps: choose shows the dialog, PickFragment.start adds the fragment to the
 * activity and launches the camera or gallery, and onActivityResult collects paths, removes the
 * fragment and calls deliver. Each call makes its own fragment, which holds the listener and size
 * settings until the result arrives. Multi-photo listeners get the collected paths; single-photo
 * listeners get a cropped and scaled JPEG written into the same cache folder.
 */
package com.mdx.framework.widget.getphoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.mdx.framework.cache.FileManager;
import com.mdx.framework.cache.FileStoreCacheManage;
import com.mdx.framework.log.MLog;
import com.mdx.framework.utility.Util;
import com.mdx.framework.utility.BitmapRead;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Photo picking: a chooser (拍照 / 相册 / 取消), then the camera or the gallery, started from a
 * headless fragment whose onActivityResult turns the result into file paths in
 * FileStoreCacheManage's folder (content:// is copied there; file:// is used as it is).
 */
public class PopUpdataPhoto {
    public interface OnReceiverPhoto {
        /**
         * w and h are the request's outW and outH, or 0 when imgpath is null.
         */
        void onReceiverPhoto(String imgpath, int w, int h);
    }

    public interface OnReceiverPhotos {
        void onReceiverPhoto(ArrayList<String> paths);
    }

    /** Up to max photos; the listener is not called when nothing is picked. */
    public static void getPhotos(Context context, OnReceiverPhotos l, int max) {
        PickFragment f = new PickFragment();
        f.photos = l;
        f.max = max;
        choose(context, f);
    }

    /** One photo centre-cropped to aspectX:aspectY and scaled to outW x outH (JPEG); null path when nothing is picked. */
    public static void getPhoto(Context context, OnReceiverPhoto l, int aspectX, int aspectY, int outW, int outH) {
        PickFragment f = new PickFragment();
        f.photo = l;
        f.max = 1;
        f.aspectX = aspectX;
        f.aspectY = aspectY;
        f.outW = outW;
        f.outH = outH;
        choose(context, f);
    }

    private static void choose(Context context, final PickFragment f) {
        // Walks the wrapper chain to the FragmentActivity; the context must be or wrap one, since
        // the cast below fails otherwise.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        final FragmentActivity act = (FragmentActivity) context;
        new AlertDialog.Builder(act).setItems(new String[]{"拍照", "相册", "取消"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 starts the camera and 1 the gallery; the third item and a dismissed
                // dialog both deliver an empty list, so a single-photo listener gets null.
                if (which == 2) {
                    f.deliver(new ArrayList<String>());
                } else {
                    f.start(act, which == 0);
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                f.deliver(new ArrayList<String>());
            }
        }).show();
    }

    /** Headless fragment that starts the camera/gallery and receives its result. */
    public static class PickFragment extends Fragment {
        static final int CAMERA = 1, GALLERY = 2;
        OnReceiverPhoto photo;
        OnReceiverPhotos photos;
        int max, aspectX, aspectY, outW, outH;
        File cameraFile;

        void start(FragmentActivity act, boolean camera) {
            // The fragment is attached at once because the result of startActivityForResult is
            // routed back to it, and a detached fragment cannot start it.
            act.getSupportFragmentManager().beginTransaction().add(this, "PopUpdataPhoto").commitNowAllowingStateLoss();
            Intent intent;
            if (camera) {
                // The camera writes into this file; its length is checked on return.
                cameraFile = FileStoreCacheManage.FILEMANAGER.getFile("camera_" + System.currentTimeMillis() + ".jpg");
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                if (max > 1) {
                    // Multiple selection is offered only when more than one photo is allowed.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
            }
            startActivityForResult(intent, camera ? CAMERA : GALLERY);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<String> paths = new ArrayList<String>();
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == CAMERA) {
                    // An OK result with an empty or missing file yields no path.
                    if (cameraFile != null && cameraFile.length() > 0) {
                        paths.add(cameraFile.getPath());
                    }
                } else if (data != null) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        // Stops once max paths are added; an item whose copy fails adds nothing,
                        // so with max 2 and the first of four items failing, the second and third
                        // are kept.
                        for (int i = 0; i < clip.getItemCount() && paths.size() < max; i++) {
                            addPath(paths, clip.getItemAt(i).getUri());
                        }
                    } else {
                        addPath(paths, data.getData());
                    }
                }
            }
            // The fragment is removed before delivering; getFragmentManager is null once it is
            // detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            deliver(paths);
        }

        /** file:// gives its path; other URIs are copied into the file cache. */
        private void addPath(ArrayList<String> paths, Uri uri) {
            if (uri == null) {
                return;
            }
            // A URI with no scheme is taken as a plain path.
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                paths.add(uri.getPath());
                return;
            }
            try {
                // The list size in the name keeps copies made in the same millisecond apart; a
                // failed copy is logged and skipped.
                File file = FileStoreCacheManage.FILEMANAGER.getFile("pick_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
                Util.copy(getContext().getContentResolver().openInputStream(uri), new FileOutputStream(file));
                FileStoreCacheManage.FILEMANAGER.update();
                paths.add(file.getPath());
            } catch (Exception e) {
                MLog.D("system.run", e);
            }
        }

        void deliver(ArrayList<String> paths) {
            // Multi-photo listeners hear nothing on an empty result; single-photo listeners always
            // get a call.
            if (photos != null && !paths.isEmpty()) {
                photos.onReceiverPhoto(paths);
            }
            if (photo != null) {
                File out = paths.isEmpty() ? null : crop(paths.get(0));
                if (out == null) {
                    photo.onReceiverPhoto(null, 0, 0);
                } else {
                    photo.onReceiverPhoto(out.getPath(), outW, outH);
                }
            }
        }

        /** Centre-crops the image to aspectX:aspectY, scales it to outW x outH and writes a JPEG; null if unreadable. */
        private File crop(String path) {
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                // The first pass reads only the size, so the sample size can shrink the real
                // decode towards outW x outH.
                BitmapFactory.decodeFile(path, o);
                o.inSampleSize = BitmapRead.sampleSize(o.outWidth, o.outHeight, outW, outH);
                o.inJustDecodeBounds = false;
                Bitmap src = BitmapFactory.decodeFile(path, o);
                if (src == null) {
                    return null;
                }
                int cw = src.getWidth(), ch = src.getHeight();
                // Ratios are compared by cross-multiplying in ints: a 1000 x 750 bitmap with
                // aspect 1:1 keeps cw = 750 and ch = 750, cut from x 125, y 0. A zero aspect
                // throws and is caught below, giving null.
                if (cw * aspectY > ch * aspectX) {
                    cw = ch * aspectX / aspectY;
                } else {
                    ch = cw * aspectY / aspectX;
                }
                Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - cw) / 2, (src.getHeight() - ch) / 2, cw, ch);
                // Scales to exactly outW x outH, so an output size whose ratio differs from the
                // aspect stretches the image.
                Bitmap scaled = Bitmap.createScaledBitmap(cut, outW, outH, true);
                FileManager fm = FileStoreCacheManage.FILEMANAGER;
                File file = fm.getFile("photo_" + System.currentTimeMillis() + ".jpg");
                OutputStream out = new FileOutputStream(file);
                try {
                    // JPEG at quality 90; the stream is closed even if compress throws.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                fm.update();
                return file;
            } catch (Exception e) {
                MLog.D("system.run", e);
                return null;
            }
        }
    }
}
