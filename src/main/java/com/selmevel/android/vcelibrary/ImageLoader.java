/*
 * Keeps image bytes read from file blocks in one static map under generated names and decodes them
 * to a Bitmap on request, so every file loaded in the process shares that map.
 */
package com.selmevel.android.vcelibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Keeps the images of the loaded file by name.
 */
public final class ImageLoader {
    private static final HashMap<String, byte[]> images = new HashMap<String, byte[]>();

    private ImageLoader() {
    }

    /** Reads count image bytes and returns the name they are kept under. */
    static String loadImage(QuestionDataReader in, int count) {
        // The name comes from the current entry count: the first image is "image0", the next
        // "image1". Shown code never removes entries, so a name is never reused.
        String name = "image" + images.size();
        images.put(name, in.readBytes(count));
        return name;
    }

    static String load(QuestionDataReader in, int count) {
        return loadImage(in, count);
    }

    /** Reads a whole image block; null when it is empty. */
    static String readImageName(QuestionDataReader in) {
        return in.getSize() > 0 ? loadImage(in, (int) in.getSize()) : null;
    }

    static String readName(QuestionDataReader in) {
        return readImageName(in);
    }

    public static Bitmap loadBitmap(String name) {
        byte[] bytes = name == null ? null : images.get(name);
        // A null name, or one never stored, yields null instead of an exception.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
