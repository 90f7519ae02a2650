/*
 * A multipart/form-data request body as the backend stand-in reads it: its text fields and files,
 * in order (file names URL-decoded, as the app encodes them). The one reader of every upload.
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Multipart {
    static class Part {
        String name;
        String fileName;
        byte[] data;
    }

    final List<Part> parts = new ArrayList<>();

    /** The text field of that name, or null. */
    String text(String name) {
        for (Part part : parts) {
            if (part.fileName == null && part.name.equals(name)) {
                return new String(part.data, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The text field of that name, or the other value when there is none. */
    String text(String name, String otherwise) {
        String text = text(name);
        return text == null ? otherwise : text;
    }

    /** The file sent under that field name, or null. */
    Part file(String name) {
        for (Part part : parts) {
            if (part.fileName != null && part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    static Multipart parse(BackendServer.Call call) throws Exception {
        Multipart form = new Multipart();
        int at = call.contentType.indexOf("boundary=");
        if (!call.contentType.startsWith("multipart/") || at < 0) {
            return form;
        }
        String boundary = call.contentType.substring(at + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so positions in the text are positions in the body
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = body.indexOf(delimiter);
        while (start >= 0) {
            int headStart = start + delimiter.length();
            if (body.startsWith("--", headStart)) {
                break;
            }
            headStart += 2;
            int headEnd = body.indexOf("\r\n\r\n", headStart);
            int next = body.indexOf("\r\n" + delimiter, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body.substring(headStart, headEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            part.fileName = fileName == null ? null : URLDecoder.decode(fileName, "UTF-8");
            part.data = body.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            form.parts.add(part);
            start = next + 2;
        }
        return form;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }
}
