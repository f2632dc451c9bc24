/*
 * Accepts a visitor only if its own class file, loaded through its class loader, carries the
 * preview minor version. In every other case it throws IllegalStateException naming the class,
 * including when the file is missing or unreadable.
 */
package visitor.chain;

import java.io.IOException;
import java.io.InputStream;

public final class ApiVersionChecker {

    private static final int PREVIEW_MINOR_VERSION = 0xFFFF;

    // The experimental api is only for visitors whose class was compiled with preview features.
    public static void check(DelegatingVisitor visitor) {
        Class<?> type = visitor.getClass();
        String resource = type.getName().replace('.', '/') + ".class";
        try (InputStream in = type.getClassLoader().getResourceAsStream(resource)) {
            byte[] header = in == null ? new byte[0] : in.readNBytes(8);
            // Bytes 4 and 5 of a class file hold its big-endian minor version. Reading fewer than
            // 8 bytes means there is no usable header.
            if (header.length == 8 && ((header[4] & 0xFF) << 8 | header[5] & 0xFF) == PREVIEW_MINOR_VERSION) {
                return;
            }
        } catch (IOException e) {
            // no readable class file: refused below
        }
        throw new IllegalStateException(type.getName() + " requires a class compiled with preview features");
    }
}
