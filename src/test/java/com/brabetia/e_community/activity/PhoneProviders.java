/*
 * Stands in, through one ContentProvider class, for the media store and the contacts provider that
 * the app queries. Static state set by gallery is read back by query, so gallery must run before
 * any picture lookup. The provider serves reads and the scanner call, and its write methods change
 * nothing.
 */
package com.brabetia.e_community.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's content for the tests: the gallery's pictures, the scanner that the system asks before
 * a camera writes a file, and the SIM contacts (张三 with two numbers, 李四 with one), whose id column
 * has the blank name that the app reads.
 */
public class PhoneProviders extends ContentProvider {

    /**
     * Shared by every registered instance and filled by gallery. The index in this list is the id
     * in each picture's uri.
     */
    static final List<String> pictures = new ArrayList<String>();

    /** Puts pictures in the gallery; returns their content uris. */
    static List<Uri> gallery(int count) {
        // Each call replaces the previous gallery instead of adding to it.
        pictures.clear();
        List<Uri> uris = new ArrayList<Uri>();
        for (int i = 0; i < count; i++) {
            pictures.add(photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/" + i + ".jpg")).getPath());
            // The uri's last segment is the picture's index in pictures, which query parses back.
            uris.add(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i)));
        }
        // The provider must be registered under the media authority before the app queries it.
        Robolectric.setupContentProvider(PhoneProviders.class, MediaStore.AUTHORITY);
        return uris;
    }

    static void contacts() {
        Robolectric.setupContentProvider(PhoneProviders.class, ContactsContract.AUTHORITY);
    }

    /** A small JPEG such as a camera or the gallery's crop leaves behind. */
    static File photo(File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 × 30 bitmap compressed at quality 90 gives a real, decodable JPEG file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    static MatrixCursor rows(String[] columns, Object... values) {
        MatrixCursor cursor = new MatrixCursor(columns);
        // values fill rows of columns.length each. With 2 columns and 4 values, this gives 2 rows.
        for (int i = 0; i < values.length; i += columns.length) {
            cursor.addRow(java.util.Arrays.copyOfRange(values, i, i + columns.length));
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            // The contacts' id values sit under a column with a blank name, giving 张三 the id 1 and
            // 李四 the id 2.
            return rows(new String[] { ContactsContract.Contacts.DISPLAY_NAME, "" }, "张三", "1", "李四", "2");
        }
        String[] number = { ContactsContract.CommonDataKinds.Phone.NUMBER };
        if (uri.getAuthority().equals(ContactsContract.AUTHORITY)) {
            // Phone lookups go by the selection's trailing id: "=1" gives 张三's two numbers, and
            // any other gives 李四's one.
            return selection.endsWith("=1") ? rows(number, "13911110001", "13911110002") : rows(number, "13922220001");
        }
        String last = uri.getLastPathSegment();
        // A numeric last segment selects one picture by index. Any other media uri returns every
        // picture's path.
        return last.matches("\\d+") ? rows(new String[] { MediaStore.Images.Media.DATA }, pictures.get(Integer.parseInt(last)))
                : rows(new String[] { MediaStore.Images.Media.DATA }, pictures.toArray());
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // the scanned file keeps its own uri
        Bundle out = new Bundle();
        // arg is a file path, and the reply hands back that same file's file uri under
        // EXTRA_STREAM.
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
