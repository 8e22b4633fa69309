package com.mdx.framework.cache;

import android.content.Context;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.Util;

import java.io.File;

/**
 * A folder under the app's cache directory; TEMPFILES.tempSize is the bytes it holds.
 */
public class FileManager {
	public final TempFiles TEMPFILES = new TempFiles();
	private final String name;
	private Context context;
	private File dir;

	public static class TempFiles {
		public volatile long tempSize;
	}

	public FileManager(String name) {
		this.name = name;
		refresh();
	}

	/** Takes the folder of the current Frame.CONTEXT and measures it. */
	public synchronized void refresh() {
		context = Frame.CONTEXT;
		if (context != null) {
			// The folder is created here if needed; mkdirs does nothing when it exists.
			dir = new File(context.getCacheDir(), name);
			dir.mkdirs();
		}
		// The first time, with Frame.CONTEXT null, dir stays null and the size is 0.
		update();
	}

	public synchronized File getDir() {
		// Resolves again when Frame.CONTEXT has changed or the folder has been deleted.
		if (context != Frame.CONTEXT || (dir != null && !dir.exists())) {
			refresh();
		}
		return dir;
	}

	public File getFile(String fileName) {
		return new File(getDir(), fileName);
	}

	/** Re-measures the folder; call after writing into it. */
	public synchronized void update() {
		long s = 0;
		// Only entries directly in the folder are counted, not the contents of subfolders.
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				s += f.length();
			}
		}
		// volatile, so other threads read the latest size without taking the lock.
		TEMPFILES.tempSize = s;
	}

	/** Deletes the files on a worker thread, then runs onDone on the UI thread. */
	public void clear(final Runnable onDone) {
		// The folder is resolved on the calling thread before the worker starts.
		final File d = getDir();
		new Thread(new Runnable() {
			public void run() {
				File[] files = d == null ? null : d.listFiles();
				if (files != null) {
					for (File f : files) {
						// Only entries directly in the folder; a subfolder is removed only when it
						// is empty.
						f.delete();
					}
				}
				update();
				if (onDone != null) {
					Util.post(onDone);
				}
			}
		}).start();
	}
}
