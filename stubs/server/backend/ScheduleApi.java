/*
 * The backend stand-in's endpoints for the teaching schedule, course detail and files.
 * Chapters keep a day offset from today ("day"), so "today's courses" stay today whenever the stand-in runs.
 * Courseware files are made here (a two-page PDF, silent MP3 frames, a small MP4 header, a PNG; the Word
 * lesson plan lesson-plan.doc is test data beside this file) and served under /files/, with the files
 * that other areas keep there (BackendServer.files).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

class ScheduleApi {

    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Map<String, byte[]> FILES = courseware();

    private static Map<String, byte[]> courseware() {
        Map<String, byte[]> files = new HashMap<>();
        files.put("scale-handout.pdf", pdf("C major scale - hand-out", "Page 1: the scale, fingers 1-2-3-1-2-3-4-5",
                "Page 2: practise hands separately, then together"));
        files.put("c-major-scale.mp3", silentMp3(40));
        files.put("hand-position.mp4", mp4Header());
        files.put("fingering.png", png());
        try (java.io.InputStream doc = ScheduleApi.class.getResourceAsStream("lesson-plan.doc")) {
            files.put("lesson-plan.doc", doc.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    static void register(BackendServer s) {
        // the courseware and the other served files
        s.files.putAll(FILES);
        s.open("GET", "/files/(.+)", call -> s.files.containsKey(call.groups.get(0))
                ? new BackendServer.Reply(200, s.files.get(call.groups.get(0)), "application/octet-stream")
                : new BackendServer.Reply(404, "", "text/plain"));
        s.store.merge("/backend/schedule.json");
        // today's (courseType 1-3) and all (4-6) chapters of the teacher's live, practice and appointment courses
        s.route("GET", "/ancient/courseForAppWithTeacher/getMyTeacherCourseCount", call -> {
            JsonObject count = new JsonObject();
            String[] names = {"liveCourseCount", "peilianCourseCount", "yuyueCourseCount"};
            for (int type = 1; type <= 3; type++) {
                count.addProperty(names[type - 1], chapters(s, call.user, type, false).size());
                count.addProperty(names[type - 1] + "Today", chapters(s, call.user, type, true).size());
            }
            return s.ok(count);
        });
        // the chapters by day, filtered as the list screens ask: studyStatus, catalogType, courseTimes
        s.route("POST", "/ancient/courseForAppWithTeacher/getMyTeacherCourse", call -> {
            JsonObject body = call.json();
            int courseType = body.get("courseType").getAsInt();
            Map<String, JsonArray> days = new TreeMap<>();
            for (JsonObject chapter : chapters(s, call.user, courseType > 3 ? courseType - 3 : courseType, courseType <= 3)) {
                JsonObject course = course(s, chapter);
                String date = date(chapter).toString();
                if (body.has("studyStatus") && !body.get("studyStatus").getAsString().equals(chapter.get("studyStatus").getAsString())
                        || body.has("catalogType") && !body.get("catalogType").getAsString().equals(course.get("catalogType").getAsString())
                        || body.has("courseTimes") && !body.get("courseTimes").getAsString().equals(date)) {
                    continue;
                }
                days.computeIfAbsent(date, d -> new JsonArray()).add(chapterDetail(s, chapter));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("courseTime", day.getKey());
                o.add("detail", day.getValue());
                list.add(o);
            }
            return s.ok(list);
        });
        s.route("POST", "/ancient/courseForAppWithTeacher/getMyTeacherCourseChapter/(\\d+)", call -> {
            JsonObject chapter = s.store.find("scheduleChapters", "chapterId", call.groups.get(0));
            if (chapter == null || !owns(s, call.user, chapter)) {
                return s.fail("课节不存在");
            }
            JsonObject course = course(s, chapter);
            JsonObject courseDetail = course.deepCopy();
            courseDetail.remove("teacherId");
            courseDetail.remove("studentIds");
            courseDetail.addProperty("orgName", organisation(s, call.user));
            JsonArray students = new JsonArray();
            for (JsonElement id : course.getAsJsonArray("studentIds")) {
                students.add(s.store.find("scheduleStudents", "studentId", id.getAsString()));
            }
            JsonObject detail = new JsonObject();
            detail.add("chapterDetail", chapterDetail(s, chapter));
            detail.add("courseDetail", courseDetail);
            detail.add("studentDetailList", students);
            return s.ok(detail);
        });
        // the chapter's courseware (shown to students) and its hand-outs (callback files)
        s.route("GET", "/ancient/courseForApp/getCourseChapterCoursewareFileByApp/(.+)", call -> {
            JsonObject ware = new JsonObject();
            ware.add("coursewareFileList", new JsonArray());
            ware.add("callbackFileList", new JsonArray());
            for (JsonElement e : s.store.list("scheduleFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("chapterId").getAsString().equals(call.groups.get(0))) {
                    JsonObject file = new JsonObject();
                    file.addProperty("fileName", f.get("fileName").getAsString());
                    file.addProperty("fileType", f.get("fileType").getAsString());
                    file.addProperty("path", fileUrl(s, f.get("file").getAsString()));
                    ware.getAsJsonArray("courseware".equals(f.get("group").getAsString())
                            ? "coursewareFileList" : "callbackFileList").add(file);
                }
            }
            return s.ok(ware);
        });
    }

    /** The teacher's chapters of one course type (1 live, 2 practice, 3 appointment), today's only or all. */
    private static List<JsonObject> chapters(BackendServer s, JsonObject teacher, int courseType, boolean today) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.store.list("scheduleChapters")) {
            JsonObject chapter = e.getAsJsonObject();
            if (owns(s, teacher, chapter) && course(s, chapter).get("courseType").getAsInt() == courseType
                    && (!today || chapter.get("day").getAsInt() == 0)) {
                list.add(chapter);
            }
        }
        list.sort((a, b) -> (date(a) + a.get("startTime").getAsString()).compareTo(date(b) + b.get("startTime").getAsString()));
        return list;
    }

    private static boolean owns(BackendServer s, JsonObject teacher, JsonObject chapter) {
        return course(s, chapter).get("teacherId").getAsString().equals(teacher.get("id").getAsString());
    }

    private static JsonObject course(BackendServer s, JsonObject chapter) {
        return s.store.find("scheduleCourses", "id", chapter.get("courseId").getAsString());
    }

    private static LocalDate date(JsonObject chapter) {
        return LocalDate.now().plusDays(chapter.get("day").getAsInt());
    }

    /** A chapter as the lists and the detail read it (TodayCourseEntity.DetailDTO, CourseDetailsEntity.ChapterDetailDTO). */
    private static JsonObject chapterDetail(BackendServer s, JsonObject chapter) {
        JsonObject course = course(s, chapter);
        LocalDate date = date(chapter);
        JsonObject o = chapter.deepCopy();
        o.remove("day");
        o.addProperty("courseTime", date.toString());
        o.addProperty("courseYearMonth", String.format("%d-%02d", date.getYear(), date.getMonthValue()));
        o.addProperty("courseDay", String.format("%02d", date.getDayOfMonth()));
        o.addProperty("courseWeek", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
        o.addProperty("isToday", chapter.get("day").getAsInt() == 0 ? 1 : 0);
        o.addProperty("className", course.get("courseName").getAsString());
        o.addProperty("catalogName", course.get("catalogName").getAsString());
        o.addProperty("catalogType", course.get("catalogType").getAsInt());
        JsonObject teacher = s.store.teacher(course.get("teacherId").getAsString());
        o.addProperty("teacherId", teacher.get("id").getAsInt());
        o.addProperty("teacherName", teacher.get("name").getAsString());
        return o;
    }

    private static String organisation(BackendServer s, JsonObject teacher) {
        JsonObject organ = s.store.find("organizations", "id", teacher.get("organizationId").getAsString());
        return organ == null ? "" : organ.get("name").getAsString();
    }

    /** The address of a courseware file on the stand-in. */
    static String fileUrl(BackendServer s, String name) {
        return s.url() + "/files/" + name;
    }

    /** A PDF with one page a line of text, Helvetica, A4. */
    static byte[] pdf(String title, String... pages) {
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.length; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.length + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.length; i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            String text = "BT /F1 20 Tf 60 760 Td (" + title + ") Tj 0 -40 Td /F1 14 Tf (" + pages[i] + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** MPEG-1 Layer III frames at 128 kbit/s, 44.1 kHz, with empty side info and main data: silence. */
    static byte[] silentMp3(int frames) {
        byte[] out = new byte[417 * frames];
        for (int i = 0; i < frames; i++) {
            out[417 * i] = (byte) 0xFF;
            out[417 * i + 1] = (byte) 0xFB;
            out[417 * i + 2] = (byte) 0x90;
            out[417 * i + 3] = (byte) 0x64;
        }
        return out;
    }

    /** An ISO media file with its ftyp box and an empty movie (mvhd, no tracks). */
    static byte[] mp4Header() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", concat(ascii("isom"), int32(512), ascii("isomiso2mp41")));
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        mvhd.write(0);
        write(mvhd, new byte[3]);
        write(mvhd, int32(0));
        write(mvhd, int32(0));
        write(mvhd, int32(1000));
        write(mvhd, int32(0));
        write(mvhd, int32(0x00010000));
        write(mvhd, new byte[]{1, 0});
        write(mvhd, new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            write(mvhd, int32(m));
        }
        write(mvhd, new byte[24]);
        write(mvhd, int32(1));
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd.toByteArray());
        box(out, "moov", moov.toByteArray());
        return out.toByteArray();
    }

    /** A fingering chart: five keys, the thumb's marked. */
    static byte[] png() {
        BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 120);
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(2));
        for (int i = 0; i < 5; i++) {
            g.drawRect(10 + 36 * i, 10, 36, 100);
        }
        g.setColor(new Color(0xE5, 0x39, 0x35));
        g.fillOval(20, 80, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        write(out, int32(8 + payload.length));
        write(out, ascii(type));
        write(out, payload);
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            write(out, p);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
