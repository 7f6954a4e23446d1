// Part of the replacement server for the app's backend (which can't be had): one HTTP request as the handlers see it.
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    /** Multipart parts by name (file parts and text parts); empty when the body is not multipart. */
    public final Map<String, Part> parts = new LinkedHashMap<>();
    /** Every part in order, repeated names included (multi-file uploads send one part per file under one name). */
    public final List<Part> partList;

    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] data;

        Part(String name, String fileName, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }
    }

    Req(String method, String path, Map<String, String> query, List<Part> partList) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.partList = partList;
        for (Part p : partList) {
            parts.put(p.name, p);
        }
    }

    /** A query parameter, or null when it was not sent. */
    public String q(String name) {
        return query.get(name);
    }

    /** A query parameter, or def when it was not sent. */
    public String q(String name, String def) {
        String v = query.get(name);
        return v == null ? def : v;
    }

    public int qi(String name, int def) {
        try {
            return Integer.parseInt(query.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
