// Stand-in for the Belmezo PHP back end: parses the multipart/form-data bodies that the
// app's editProfile and uploadPhoto calls send (text parts and uploaded files).
package com.belmezo.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class MultipartForm {

    /** An uploaded file part. */
    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();

    private MultipartForm() {
    }

    /** Returns the boundary parameter of a multipart Content-Type, or null. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length()).trim();
                if (b.length() >= 2 && b.startsWith("\"") && b.endsWith("\"")) {
                    b = b.substring(1, b.length() - 1);
                }
                return b.isEmpty() ? null : b;
            }
        }
        return null;
    }

    static MultipartForm parse(byte[] body, String boundary) {
        MultipartForm form = new MultipartForm();
        // Prefix CRLF so that the first delimiter looks like every other one.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = delimiterAt(data, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                break; // closing delimiter
            }
            int headersStart = indexOf(data, "\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersStart < 0) {
                break;
            }
            headersStart += 2;
            int next = delimiterAt(data, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd >= 0 && headersEnd + 4 <= next) {
                String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
                form.addPart(headers, content);
            }
            pos = next;
        }
        return form;
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (header.equals("content-disposition")) {
                name = dispositionParam(value, "name");
                fileName = dispositionParam(value, "filename");
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            // An upload keeps only its file name and bytes in memory; the part's Content-Type
            // header is dropped, unlike PHP, which records the type, size and a temporary file
            // path for each uploaded file.
            files.put(name, new Upload(fileName, content));
        } else {
            fields.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String dispositionParam(String disposition, String param) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(param)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    /** Next delimiter: CRLF--boundary followed by "--" or (optional blanks and) CRLF, per RFC 2046. */
    private static int delimiterAt(byte[] data, byte[] delimiter, int from) {
        int i = indexOf(data, delimiter, from);
        while (i >= 0) {
            int k = i + delimiter.length;
            if (k + 1 < data.length && data[k] == '-' && data[k + 1] == '-') {
                return i;
            }
            while (k < data.length && (data[k] == ' ' || data[k] == '\t')) {
                k++;
            }
            if (k + 1 < data.length && data[k] == '\r' && data[k + 1] == '\n') {
                return i;
            }
            i = indexOf(data, delimiter, i + 1);
        }
        return -1;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
