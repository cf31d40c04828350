// Stand-in for afinal's FinalBitmap: loads http(s) and "drawable://<id>" images into views, with memory and disk caches.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
	private static final String DRAWABLE_SCHEME = "drawable://";

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The uri each view waits for, so that a reused view shows only its latest one. */
	private final Map<View, String> pending = Collections.synchronizedMap(new WeakHashMap<View, String>());
	private LruCache<String, Bitmap> memoryCache;
	private File diskCacheDir;
	private long diskCacheSize = 50 * 1024 * 1024;
	private int threadSize = 3;
	private ExecutorService executor;
	private Bitmap loadingBitmap;
	private Bitmap loadfailBitmap;

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.diskCacheDir = new File(this.context.getCacheDir(), "images");
		configMemoryCacheSize((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
	}

	/**
	 * Each call builds a new instance with its own memory cache and thread pool in this stub,
	 * unlike afinal, where create hands back one shared instance.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public FinalBitmap configLoadingImage(Bitmap bitmap) {
		loadingBitmap = bitmap;
		return this;
	}

	public FinalBitmap configLoadfailImage(Bitmap bitmap) {
		loadfailBitmap = bitmap;
		return this;
	}

	public FinalBitmap configDiskCachePath(String path) {
		diskCacheDir = new File(path);
		return this;
	}

	/** size in bytes of the bitmaps kept in memory */
	public FinalBitmap configMemoryCacheSize(int size) {
		memoryCache = new LruCache<String, Bitmap>(Math.max(1, size)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		return this;
	}

	/** size in bytes of the image files kept on disk */
	public FinalBitmap configDiskCacheSize(int size) {
		diskCacheSize = size;
		return this;
	}

	public FinalBitmap configBitmapLoadThreadSize(int size) {
		threadSize = Math.max(1, size);
		return this;
	}

	/**
	 * Shows the image of uri (http, https or drawable://id) in view: an ImageView's image,
	 * otherwise the view's background. The loading image shows until it arrives, the fail image
	 * if it can't be had.
	 */
	public void display(final View view, final String uri) {
		if (view == null) return;
		Bitmap cached = uri == null ? null : memoryCache.get(uri);
		if (cached != null) {
			pending.remove(view);
			show(view, cached);
			return;
		}
		pending.put(view, uri);
		if (loadingBitmap != null) show(view, loadingBitmap);
		executor().execute(() -> {
			final Bitmap bitmap = load(uri);
			if (bitmap != null) memoryCache.put(uri, bitmap);
			mainHandler.post(() -> {
				if (!pending.remove(view, uri)) return;
				if (bitmap != null) show(view, bitmap);
				else if (loadfailBitmap != null) show(view, loadfailBitmap);
			});
		});
	}

	public void clearMemoryCache() {
		memoryCache.evictAll();
	}

	public void clearDiskCache() {
		File[] files = diskCacheDir.listFiles();
		if (files != null) for (File file : files) file.delete();
	}

	public void clearAll() {
		clearMemoryCache();
		clearDiskCache();
	}

	private synchronized ExecutorService executor() {
		if (executor == null) executor = Executors.newFixedThreadPool(threadSize, runnable -> {
			Thread thread = new Thread(runnable, "FinalBitmap");
			thread.setDaemon(true);
			return thread;
		});
		return executor;
	}

	private static void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) ((ImageView) view).setImageBitmap(bitmap);
		else view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	private Bitmap load(String uri) {
		if (uri == null) return null;
		if (uri.startsWith(DRAWABLE_SCHEME)) {
			try {
				return BitmapFactory.decodeResource(context.getResources(),
						Integer.parseInt(uri.substring(DRAWABLE_SCHEME.length())));
			} catch (RuntimeException e) {
				return null;
			}
		}
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) return null;
		File file = new File(diskCacheDir, key(uri));
		if (!file.exists() && !download(uri, file)) return null;
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getPath());
	}

	private boolean download(String uri, File file) {
		HttpURLConnection connection = null;
		// one part file per thread: a view bound twice loads the same uri twice at once
		File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
		try {
			diskCacheDir.mkdirs();
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
			}
			if (!part.renameTo(file)) return false;
			trimDiskCache();
			return true;
		} catch (IOException e) {
			part.delete();
			return false;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}

	/** Deletes the least recently used files until the disk cache fits its size. */
	private synchronized void trimDiskCache() {
		File[] files = diskCacheDir.listFiles();
		if (files == null) return;
		long total = 0;
		for (File file : files) total += file.length();
		Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		for (int i = 0; i < files.length && total > diskCacheSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	private static String key(String uri) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			return String.valueOf(uri.hashCode());
		}
	}
}
