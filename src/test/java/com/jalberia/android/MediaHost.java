/*
 * Serves as the media content provider for tests. insert makes a new empty temp file in the cache
 * dir and returns the given Uri with that file's list index appended as its id; openFile reads the
 * id back to pick the file, so an id must come from an earlier insert. Queries return no rows,
 * delete and update change nothing, and getType answers image/jpeg for any Uri. photo writes a
 * one-colour JPEG that a caller copies into an inserted file.
 */
package com.jalberia.android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the system's media provider, which Robolectric lacks: each inserted image is a file, opened
 * by its content Uri; queries find nothing.
 */
public class MediaHost extends ContentProvider {
    /**
     * A file's index here is the id in the Uri insert returned; nothing removes entries, so ids
     * stay valid.
     */
    public final List<File> files = new ArrayList<>();
    public final List<ParcelFileDescriptor> opened = new ArrayList<>();

    /** A photo on the device: a 400x300 JPEG of one colour. */
    public static File photo(File dir, int color) throws java.io.IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The name is fixed, so a second call with the same dir overwrites the first photo.
        File file = new File(dir, "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 100, so pixels read back are only close to the colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            // Each insert adds an empty file; its content must be written afterwards.
            files.add(File.createTempFile("media", ".jpg", getContext().getCacheDir()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The first insert gets id 0, so the Uri ends in "/0" and maps to files.get(0).
        return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An id that insert never returned makes files.get throw IndexOutOfBoundsException.
        // parseMode turns a mode string such as "r" into open flags.
        opened.add(ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode)));
        return opened.get(opened.size() - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the column names are given, so the cursor has a count of 0.
        return new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID});
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
