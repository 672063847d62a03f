/*
 * Wraps java.io.File for path checks, sizes, deletion and copying. It adds two Android helpers:
 * one makes camera output files, the other turns a content Uri into a real file in the cache. Path
 * overloads go through getFileByPath, so a null or blank path becomes a null File and the File
 * overload reports failure or -1. The private copy loop serves both copyFile and getFileFromUri.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        // Paths that StringUtils.isSpace flags give null rather than a File.
        return StringUtils.isSpace(path) ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFileByPath(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static long getFileLength(File file) {
        // -1 separates a missing file or a directory from a real zero-length file.
        return file != null && file.isFile() ? file.length() : -1;
    }

    public static long getDirLength(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        return dirLength(dir);
    }

    private static long dirLength(File dir) {
        long len = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes;
        // subfolders add their own totals recursively.
        if (files != null) {
            for (File f : files) {
                len += f.isDirectory() ? dirLength(f) : f.length();
            }
        }
        return len;
    }

    public static List<File> listFilesInDir(File dir) {
        List<File> list = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                list.add(f);
            }
        }
        return list;
    }

    public static boolean deleteFile(File file) {
        // A missing file counts as deleted; a directory is never deleted here and gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDir(String dirPath) {
        return deleteDir(getFileByPath(dirPath));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first because a folder must be empty before delete succeeds. The
                // first failure stops the walk, and whatever was already removed stays gone.
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        return copyFile(getFileByPath(srcPath), getFileByPath(destPath));
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        // A destination folder that is missing and cannot be made fails before any stream opens.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // An existing destination is truncated and overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Leaves both streams open; the caller's try-with-resources closes them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    /** A new empty JPEG file for the camera, in the app's Pictures folder. */
    public static File createTmpFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to internal storage when external storage gives no folder, keeping the
            // same Pictures subfolder.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // createTempFile puts a random part between prefix and suffix and creates the empty file
        // now, so two calls in the same second still get different files.
        return File.createTempFile(name, ".jpg", dir);
    }

    /** Copies the content behind a Uri into the app's cache and returns that file. */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already names a path, so that file is returned without copying.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = "file_" + System.currentTimeMillis();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                // Keeping only the last path part and refusing "." and ".." keeps the copy inside
                // the cache folder. A missing or unusable name keeps the timestamp default.
                String display = new File(c.getString(0)).getName();
                if (!display.isEmpty() && !".".equals(display) && !"..".equals(display)) {
                    name = display;
                }
            }
        } catch (RuntimeException ignored) {
        }
        // A cached file with the same name is overwritten.
        File out = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            copy(in, os);
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        File f = getFileFromUri(context, uri);
        return f == null ? null : f.getAbsolutePath();
    }
}
