/*
 * Extracts every entry of a zip file into a directory, creating parent folders as needed and
 * copying each file in 8 KB chunks. The returned list holds only the regular files written, not
 * directories or skipped entries.
 */
package com.eldero.android.complat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** Unpacks the zip into destDir and returns the files written; entries leaving destDir are skipped. */
    public static List<File> unzipFile(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        if (zipFile == null || destDir == null) {
            return files;
        }
        // The trailing separator makes the prefix check exact: with destDir /data/out, an entry
        // "../out2/a" resolves to /data/out2/a, which starts with /data/out but not with
        // /data/out/, so it is skipped.
        String root = destDir.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // Canonical paths resolve ".." and symbolic links before the comparison; an entry
                // that resolves to destDir itself lacks the separator and is skipped as well.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file at the target path is overwritten.
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
                files.add(out);
            }
        }
        return files;
    }
}
