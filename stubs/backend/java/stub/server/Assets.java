// Stand-in for the app's backend, for tests and local runs: the downloadable files, all made in memory
// at start (audio-book zips with AES-encrypted silent mp3 tracks, TED zips, the guide PDF, images, a video stub).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static stub.server.Api.s;

final class Assets {
    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final byte[] key;

    Assets(JsonObject data) {
        // AudioDecryptor: the UTF-8 key text cut (or zero-padded) to 16 bytes, used as AES key and as IV
        key = Arrays.copyOf(s(data, "aes_key").getBytes(StandardCharsets.UTF_8), 16);
        for (JsonElement b : data.getAsJsonArray("audiobooks")) files.put("/files/audio/" + s(b, "book_code") + ".zip", audioZip(b.getAsJsonObject()));
        String vod = s(data.get("urls"), "vod");
        for (JsonElement t : data.getAsJsonArray("ted")) files.put("/files/ted/" + s(t, "book_code") + ".zip", tedZip(t.getAsJsonObject(), vod));
        files.put("/android_out_guide.pdf", pdf("Own mp3 folder guide: put <audio_file>.mp3 files in one folder and pick it."));
    }

    /** The file served at a path, or null. Any *.jpg / *.png path gets an image made from its name. */
    byte[] get(String path) {
        byte[] b = files.get(path);
        if (b != null) return b;
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png"))
            return files.computeIfAbsent(path, k -> image(k, p.endsWith(".png") ? "png" : "jpg", 96, 128));
        if (p.startsWith("/vod/") && p.endsWith(".mp4")) return files.computeIfAbsent(path, k -> mp4());
        return null;
    }

    static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".mp4")) return "video/mp4";
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    // ---------------------------------------------------------------- audio books

    byte[] audioZip(JsonObject book) {
        String code = s(book, "book_code");
        boolean out = s(book, "book_type").equalsIgnoreCase("out");
        JsonObject json = new JsonObject();
        json.addProperty("book_code", code);
        json.addProperty("book_name", s(book, "book_name"));
        JsonArray units = new JsonArray();
        Map<String, byte[]> entries = new LinkedHashMap<>();
        int n = 0;
        for (JsonElement u : book.getAsJsonArray("units")) {
            JsonObject unit = new JsonObject();
            unit.addProperty("unit_title1", s(u, "unit_title1"));
            unit.addProperty("unit_title2", s(u, "unit_title2"));
            JsonArray tracks = new JsonArray();
            for (JsonElement t : u.getAsJsonObject().getAsJsonArray("tracks")) {
                JsonObject tr = new JsonObject();
                tr.addProperty("track_no", String.valueOf(++n));
                tr.addProperty("audio_file", t.getAsString());
                tracks.add(tr);
                if (!out) entries.put(t.getAsString() + ".enc", encrypt(mp3(30 + 10 * n)));
            }
            unit.add("tracks", tracks);
            units.add(unit);
        }
        json.add("units", units);
        Map<String, byte[]> all = new LinkedHashMap<>();
        all.put(code + ".json", Api.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        all.putAll(entries);
        return zip(all);
    }

    /** Silent MPEG-1 Layer III: 32 kbit/s, 44.1 kHz, mono, 104-byte frames (header + zeroed side info). */
    static byte[] mp3(int frames) {
        byte[] b = new byte[frames * 104];
        for (int f = 0; f < frames; f++) {
            int o = f * 104;
            b[o] = (byte) 0xFF;
            b[o + 1] = (byte) 0xFB; // sync, MPEG-1, Layer III, no CRC
            b[o + 2] = (byte) 0x10; // 32 kbit/s, 44100 Hz, no padding
            b[o + 3] = (byte) 0xC4; // mono, original
        }
        return b;
    }

    byte[] encrypt(byte[] plain) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return c.doFinal(plain);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- TED books

    static byte[] tedZip(JsonObject book, String vodUrl) {
        String code = s(book, "book_code");
        Map<String, byte[]> e = new LinkedHashMap<>();
        JsonArray lessons = new JsonArray();
        for (JsonElement l : book.getAsJsonArray("lessons")) {
            String no = s(l, "lesson"), base = code + "_" + no;
            JsonObject o = new JsonObject();
            o.addProperty("book_code", code);
            for (String k : new String[] {"lesson", "name", "page", "speaker", "speaker_info", "talkabout"}) o.addProperty(k, s(l, k));
            o.addProperty("speaker_img", base + "_speaker.png");
            o.addProperty("thumbnail", base + "_thumb.jpg");
            o.addProperty("thumbnail_vod", base + "_vod.jpg");
            o.addProperty("vod_link", vodUrl.replace("{code}", code).replace("{lesson}", no));
            o.addProperty("script_srt", base + ".srt");
            o.addProperty("script_txt", base + ".txt");
            lessons.add(o);
            StringBuilder srt = new StringBuilder(), txt = new StringBuilder();
            int i = 0;
            for (JsonElement c : l.getAsJsonObject().getAsJsonArray("cues")) {
                JsonArray cue = c.getAsJsonArray();
                srt.append(++i).append('\n').append(time(cue.get(0).getAsLong())).append(" --> ").append(time(cue.get(1).getAsLong()))
                        .append('\n').append(cue.get(2).getAsString()).append("\n\n");
                txt.append(cue.get(2).getAsString().replaceAll("<[^>]+>", "")).append('\n');
            }
            e.put("images/" + base + "_thumb.jpg", image(base + "_thumb", "jpg", 160, 90));
            e.put("images/" + base + "_vod.jpg", image(base + "_vod", "jpg", 320, 180));
            e.put("images/" + base + "_speaker.png", image(base + "_speaker", "png", 64, 64));
            e.put("script/" + base + ".srt", srt.toString().getBytes(StandardCharsets.UTF_8));
            e.put("script/" + base + ".txt", txt.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject json = new JsonObject();
        json.add("lessons", lessons);
        Map<String, byte[]> all = new LinkedHashMap<>();
        all.put(code + ".json", Api.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        all.putAll(e);
        return zip(all);
    }

    static String time(long ms) {
        return String.format("%02d:%02d:%02d,%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000);
    }

    // ---------------------------------------------------------------- generic files

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bos)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                if (e.getValue().length == 0) throw new IllegalStateException("empty zip entry " + e.getKey());
                ZipEntry ze = new ZipEntry(e.getKey());
                ze.setTime(946684800000L); // fixed, so the same data gives the same bytes and length
                z.putNextEntry(ze);
                z.write(e.getValue());
                z.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    /** A small picture whose colours come from its name: a background, a band and a square. */
    static byte[] image(String name, String format, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int c = name.hashCode();
        g.setColor(new Color(0x808080 | (c & 0x7F7F7F)));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(~c & 0xFFFFFF));
        g.fillRect(0, h * 2 / 3, w, h / 6);
        g.fillRect(w / 4, h / 4, w / 3, w / 3);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, bos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    /** A one-page PDF 1.4 with one line of text; the xref offsets are counted as it is written. */
    static byte[] pdf(String text) {
        String content = "BT /F1 10 Tf 20 60 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 120] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Only the first box of an MP4 file: the player under test never decodes it. */
    static byte[] mp4() {
        return new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }
}
