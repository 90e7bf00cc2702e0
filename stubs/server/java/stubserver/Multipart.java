// Part of the server stand-in (stubs/server, tests and the launcher only): a small multipart/form-data parser for the requests the app posts.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a multipart/form-data body into its named parts: text parts as String, file parts as FilePart. */
final class Multipart {
    static final class FilePart {
        final String filename;
        final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private Multipart() {
    }

    static Map<String, Object> parse(String contentType, byte[] body) {
        Map<String, Object> parts = new LinkedHashMap<>();
        Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!b.find()) return parts;
        String delimiter = "--" + (b.group(1) != null ? b.group(1) : b.group(2));
        // ISO-8859-1 maps each byte to one char, so indexes in the string are indexes in the body.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int at = raw.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (raw.startsWith("--", start)) break;               // closing delimiter
            int headersEnd = raw.indexOf("\r\n\r\n", start);
            int next = raw.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) break;
            String headers = raw.substring(start, headersEnd);
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher filename = FILENAME.matcher(headers);
                parts.put(name.group(1), filename.find()
                        ? new FilePart(filename.group(1), content)
                        : new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
        return parts;
    }
}
