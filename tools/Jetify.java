/*
 * Renames support-library class names to their AndroidX names inside compiled class files, in
 * place. main walks each directory argument, collects the .class paths and passes each file's
 * bytes to rewrite. rewrite copies the header and constant pool entry by entry, sending every UTF8
 * string through rename. The rest of the class file is copied untouched, because it refers to pool
 * entries only by index and renaming never adds or removes entries.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * What Android's jetifier does to a library built against the support library when the app uses AndroidX: the
 * support classes that the library's .class files name are renamed to their AndroidX classes (in the constant pool,
 * class names and descriptors alike). Usage: java tools/Jetify.java DIR... (every .class file below DIR, in place).
 */
public class Jetify {
    private static final String[][] MAP = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Paths.get(dir))) {
                // The paths are collected before any file is written, so the walk stream is closed
                // before rewriting begins.
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                byte[] in = Files.readAllBytes(p);
                byte[] out = rewrite(in);
                // A null result means nothing matched, so unchanged files are never rewritten.
                if (out != null) {
                    Files.write(p, out);
                }
            }
        }
    }

    /** The class file with its names renamed, or null when it names none of them. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 64);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool indices start at 1, so a count of N holds entries 1 to N-1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the two-byte length and modified UTF-8 of the class
                    // format, so the prefix is recomputed when a name changes length.
                    String s = in.readUTF();
                    String r = rename(s);
                    changed |= !r.equals(s);
                    out.writeUTF(r);
                    break;
                case 3: case 4:
                    out.writeInt(in.readInt());
                    break;
                case 5: case 6:
                    out.writeLong(in.readLong());
                    // A long or double takes two slots, e.g. one at index 5 makes the next entry
                    // index 7.
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                default:
                    // An unknown tag ends the whole run, and files already rewritten stay
                    // rewritten.
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        byte[] rest = in.readAllBytes();
        out.write(rest);
        out.flush();
        return buffer.toByteArray();
    }

    private static String rename(String s) {
        for (String[] m : MAP) {
            // Matching is by substring, so descriptors such as Landroid/support/v4/app/Fragment;
            // are renamed too, and entries apply in table order.
            s = s.replace(m[0], m[1]);
        }
        return s;
    }
}
