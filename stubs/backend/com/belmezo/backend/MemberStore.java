// Stand-in for the Belmezo PHP back end: the in-memory store (members, sessions, photo names,
// interests, visits) and the answer of every endpoint, computed only from it and the request.
package com.belmezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class MemberStore {

    /** Where the app shows photos from: IMAGE is this plus the stored file name. */
    static final String PHOTO_BASE = "http://www.photo-host.example/uploads/";
    static final Path ASSETS = Paths.get("src", "main", "assets");

    static final int REQUEST = 1;
    static final int ACCEPT = 2;
    static final int DECLINE = 3;

    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("u-M-d").withResolverStyle(ResolverStyle.STRICT);

    // Optional profile sections; a section is answered only once one of its fields was sent.
    private static final List<String> DETAIL_EXTRA = Arrays.asList("ADDRESS", "HEIGHT", "WEIGHT", "BLOOD GROUP",
            "COMPLEXION", "MOTHER TONGUE", "MARTIAL STATUS", "PROFILE CREATED BY");
    private static final List<String> PERSONAL = Arrays.asList("COUNTRY OF BIRTH", "STATE OF BIRTH", "DISTRICT OF BIRTH",
            "CURRENTLY RESIDING COUNTRY", "CURRENTLY RESIDING STATE", "CURRENTLY RESIDING DISTRICT", "EDUCATION LEVEL",
            "QUALIFICATION", "WORKING IN", "JOB CATEGORY", "PHYSICAL STATUS", "MONTHLY INCOME");
    private static final List<String> FAMILY = Arrays.asList("FATHER NAME", "MOTHER NAME", "NEVER MARRIED BROTHER",
            "NEVER MARRIED SISTER", "MARRIED BROTHER", "MARRIED SISTER", "SHARE", "BRIEF DETAILS");
    private static final List<String> PARTNER = Arrays.asList("AGE BETWEEN", "HEIGHT BETWEEN", "MARTIAL STATUS", "RELIGION",
            "EDUCATION", "OCCUPATION", "DIET", "JOB CATEGORY", "QUALIFICATION");
    private static final String PARTNER_PREFIX = "PARTNER ";

    static final class Member {
        String loginId;
        String username;
        String password;
        String fname;
        String lname;
        String dob;
        String email;
        String phone;
        String gender;
        String religion;
        String caste;
        String district = "";
        String permissions = "1,1,1";
        String packagePlan;
        String packageExpiry;
        String image;
        final List<String> album = new ArrayList<>();
        final Map<String, String> detail = new LinkedHashMap<>();
        final Map<String, String> personal = new LinkedHashMap<>();
        final Map<String, String> family = new LinkedHashMap<>();
        final Map<String, String> partner = new LinkedHashMap<>();

        String name() {
            return (nz(fname) + " " + nz(lname)).trim();
        }
    }

    static final class Interest {
        final String from;
        final String to;
        final int type;
        final String text;
        final Date date;

        Interest(String from, String to, int type, String text) {
            this.from = from;
            this.to = to;
            this.type = type;
            this.text = text;
            this.date = new Date();
        }
    }

    static final class Visit {
        final String from;
        final String to;

        Visit(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    private final Map<String, Member> members = new LinkedHashMap<>();   // by login id
    private final Map<String, String> sessions = new HashMap<>();        // token -> login id
    private final List<Interest> interests = new ArrayList<>();
    private final List<Visit> visits = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextLoginId = 1001;
    private int nextPhoto = 1;

    // ---------------------------------------------------------------- accounts

    synchronized JsonObject register(Map<String, String> p) {
        String username = p.get("username");
        String password = p.get("password");
        String email = p.get("email");
        String fname = p.get("fname");
        String gender = p.get("gender");
        if (blank(fname) || blank(username) || blank(password) || blank(email) || blank(gender) || blank(p.get("dob"))) {
            return fail("Please fill in first name, date of birth, e-mail, gender, username and password.");
        }
        String dob = normalizeDob(p.get("dob"));
        if (dob == null) {
            return fail("Invalid date of birth: " + p.get("dob"));
        }
        if (findByUsername(username) != null) {
            return fail("The username " + username + " is already taken.");
        }
        if (findByEmail(email) != null) {
            return fail("The e-mail " + email + " is already registered.");
        }
        Member m = new Member();
        m.loginId = "BM" + nextLoginId++;
        m.username = username.trim();
        m.password = password;
        m.fname = fname.trim();
        m.lname = nz(p.get("lname")).trim();
        m.dob = dob;
        m.email = email.trim();
        m.phone = nz(p.get("mobilenumber")).trim();
        m.gender = gender.trim();
        m.religion = nz(p.get("religion")).trim();
        m.caste = nz(p.get("caste")).trim();
        members.put(m.loginId, m);
        return ok("Registration successful. Your member id is " + m.loginId + ".");
    }

    synchronized JsonObject login(Map<String, String> p) {
        String uname = nz(p.get("uname")).trim();
        String password = p.get("upswd");
        Member m = findByUsername(uname);
        if (m == null || password == null || !m.password.equals(password)) {
            return fail("Login failed: invalid username or password.");
        }
        JsonObject o = ok("Login successful.");
        o.addProperty("token", newSession(m));
        return o;
    }

    synchronized JsonObject changePassword(Map<String, String> p) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        String oldPw = p.get("oldpw");
        String newPw = p.get("newpw");
        if (oldPw == null || !m.password.equals(oldPw)) {
            return fail("The old password is incorrect.");
        }
        if (blank(newPw)) {
            return fail("Please enter a new password.");
        }
        m.password = newPw;
        JsonObject o = ok("Your password has been changed.");
        o.addProperty("token", newSession(m));
        return o;
    }

    synchronized JsonObject forgotPassword(Map<String, String> p) {
        Member m = findByEmail(nz(p.get("email")).trim());
        if (m == null) {
            return fail("The e-mail " + nz(p.get("email")) + " is not registered.");
        }
        return ok("Password reset instructions have been sent to " + m.email + ".");
    }

    synchronized boolean setPackagePlan(String loginId, String plan, String expiry) {
        Member m = loginId == null ? null : members.get(loginId.toUpperCase(Locale.ROOT));
        if (m == null) {
            return false;
        }
        m.packagePlan = plan;
        m.packageExpiry = plan == null ? null : expiry;
        return true;
    }

    // ---------------------------------------------------------------- own profile

    synchronized JsonObject dashboard(Map<String, String> p) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        JsonObject o = profile(m, true);
        JsonObject visited = new JsonObject();
        visited.addProperty("REQUEST RECEIVED", countList(m, 1).size());
        visited.addProperty("REQUEST SENT BY YOU", countList(m, 2).size());
        visited.addProperty("ACCEPTANCE SENT BY YOU", countList(m, 3).size());
        visited.addProperty("DECLINES MADE BY YOU", countList(m, 4).size());
        o.add("PROFILES VISITED", array(visited));
        int received = 0;
        for (Interest i : interests) {
            if (i.to.equals(m.loginId)) {
                received++;
            }
        }
        JsonObject visitors = new JsonObject();
        visitors.addProperty("MEMBERS VISITED YOUR PROFILE", countList(m, 5).size());
        visitors.addProperty("MESSAGES RECEIVED", received);
        visitors.addProperty("ACCEPTANCE RECEIVED", countList(m, 6).size());
        visitors.addProperty("DECLINED MEMBERS", countList(m, 7).size());
        o.add("VISITORS", array(visitors));
        o.add("MATCHES REPORTS", new JsonArray());
        o.addProperty("PACKAGE PLAN", m.packagePlan);
        o.addProperty("PACKAGE EXPIRY", m.packageExpiry);
        o.addProperty("PERMISSIONS", m.permissions);
        return o;
    }

    synchronized JsonObject editProfile(Map<String, String> p, Map<String, MultipartForm.Upload> files) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        String dob = null;
        if (p.containsKey("dob")) {
            dob = normalizeDob(p.get("dob"));
            if (dob == null) {
                return fail("Invalid date of birth: " + p.get("dob"));
            }
        }
        if (p.containsKey("email")) {
            String email = nz(p.get("email")).trim();
            Member other = findByEmail(email);
            if (email.isEmpty()) {
                return fail("Please enter your e-mail.");
            }
            if (other != null && other != m) {
                return fail("The e-mail " + email + " is already registered.");
            }
            m.email = email;
        }
        if (p.containsKey("fname") && !blank(p.get("fname"))) {
            m.fname = p.get("fname").trim();
        }
        if (p.containsKey("lname")) {
            m.lname = nz(p.get("lname")).trim();
        }
        if (dob != null) {
            m.dob = dob;
        }
        if (p.containsKey("mobilenumber")) {
            m.phone = nz(p.get("mobilenumber")).trim();
        }
        if (p.containsKey("gender") && !blank(p.get("gender"))) {
            m.gender = p.get("gender").trim();
        }
        if (p.containsKey("religion")) {
            m.religion = nz(p.get("religion")).trim();
        }
        if (p.containsKey("caste")) {
            m.caste = nz(p.get("caste")).trim();
        }
        if (p.containsKey("district")) {
            m.district = nz(p.get("district")).trim();
        }
        if (p.containsKey("address")) {
            m.detail.put("ADDRESS", nz(p.get("address")).trim());
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String key = e.getKey();
            String value = nz(e.getValue()).trim();
            if (DETAIL_EXTRA.contains(key)) {
                m.detail.put(key, value);
            } else if (PERSONAL.contains(key)) {
                m.personal.put(key, value);
            } else if (FAMILY.contains(key)) {
                m.family.put(key, value);
            } else if (key.startsWith(PARTNER_PREFIX) && PARTNER.contains(key.substring(PARTNER_PREFIX.length()))) {
                m.partner.put(key.substring(PARTNER_PREFIX.length()), value);
            }
        }
        MultipartForm.Upload upload = files.get("userimage");
        if (upload != null && upload.data.length > 0) {
            m.image = storePhoto(m, upload);
        }
        return ok("Your profile has been updated.");
    }

    synchronized JsonObject updatePermissions(Map<String, String> p) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        m.permissions = nz(p.get("permissions")).trim();
        return ok("Permissions updated.");
    }

    // ---------------------------------------------------------------- album

    synchronized JsonObject viewAlbum(Map<String, String> p) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        return album(m, m.album.isEmpty() ? "No photos uploaded." : m.album.size() + " photo(s).");
    }

    synchronized JsonObject uploadPhoto(Map<String, String> p, Map<String, MultipartForm.Upload> files) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        MultipartForm.Upload upload = files.get("userupload");
        if (upload == null || upload.data.length == 0) {
            return fail("No photo received (expected a file part named userupload).");
        }
        m.album.add(storePhoto(m, upload));
        return album(m, "Photo Uploaded.");
    }

    synchronized JsonObject deletePhoto(Map<String, String> p) {
        Member m = member(p);
        if (m == null) {
            return invalidSession();
        }
        String name = nz(p.get("photo_name")).trim();
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        if (!m.album.remove(name)) {
            JsonObject o = album(m, "No such photo in your album: " + name);
            o.addProperty("status", 0);
            return o;
        }
        return album(m, "Photo deleted.");
    }

    // ---------------------------------------------------------------- other members

    synchronized JsonObject viewProfile(Map<String, String> p) {
        String id = nz(p.get("loginid")).trim();
        int cut = id.length();
        for (char c : new char[] {'?', '#'}) {
            int i = id.indexOf(c);
            if (i >= 0 && i < cut) {
                cut = i;
            }
        }
        id = id.substring(0, cut);
        while (id.endsWith("/")) {
            id = id.substring(0, id.length() - 1);
        }
        id = id.substring(id.lastIndexOf('/') + 1);
        Member m = members.get(id.toUpperCase(Locale.ROOT));
        if (m == null) {
            return fail("No member with id " + p.get("loginid") + ".");
        }
        return profile(m, false);
    }

    synchronized JsonObject search(Map<String, String> p) {
        Integer minAge = intOrNull(p.get("minage"));
        Integer maxAge = intOrNull(p.get("maxage"));
        String gender = nz(p.get("gender")).trim();
        boolean anyGender = gender.isEmpty() || gender.equalsIgnoreCase("any");
        String religion = nz(p.get("religion")).trim();
        boolean anyReligion = religion.isEmpty() || religion.equals("6");
        String district = nz(p.get("district")).trim();
        String photo = nz(p.get("photo")).trim();
        List<Member> found = new ArrayList<>();
        for (Member m : members.values()) {
            int age = age(m.dob);
            if ((minAge != null && age < minAge) || (maxAge != null && age > maxAge)) {
                continue;
            }
            if (!anyGender && !gender.equalsIgnoreCase(m.gender)) {
                continue;
            }
            if (!anyReligion && !religion.equals(religionCode(m.religion))) {
                continue;
            }
            if (!district.isEmpty() && !district.equals(m.district)) {
                continue;
            }
            boolean hasPhoto = m.image != null || !m.album.isEmpty();
            if ((photo.equals("1") && !hasPhoto) || (photo.equals("2") && hasPhoto)) {
                continue;
            }
            found.add(m);
        }
        return results(found, p);
    }

    synchronized JsonObject searchProfile(Map<String, String> p) {
        String q = nz(p.get("query")).trim().toLowerCase(Locale.ROOT);
        List<Member> found = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Member m : members.values()) {
                if (m.loginId.toLowerCase(Locale.ROOT).contains(q) || m.name().toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(m);
                }
            }
        }
        return results(found, p);
    }

    synchronized JsonObject matchingPartners(Map<String, String> p) {
        Member me = member(p);
        if (me == null) {
            return invalidSession();
        }
        List<Member> found = new ArrayList<>();
        for (Member m : members.values()) {
            if (m != me && !m.gender.equalsIgnoreCase(me.gender)) {
                found.add(m);
            }
        }
        return results(found, p);
    }

    synchronized JsonObject countDetails(Map<String, String> p) {
        Member me = member(p);
        if (me == null) {
            return invalidSession();
        }
        Integer type = intOrNull(p.get("count_type"));
        if (type == null || type < 1 || type > 7) {
            return fail("Unknown count_type " + p.get("count_type") + ".");
        }
        List<Member> found = new ArrayList<>();
        for (String id : countList(me, type)) {
            found.add(members.get(id));
        }
        return results(found, p);
    }

    synchronized JsonObject sendProfileVisit(Map<String, String> p) {
        Member me = member(p);
        if (me == null) {
            return invalidSession();
        }
        Member other = members.get(nz(p.get("member_id")).trim().toUpperCase(Locale.ROOT));
        if (other == null) {
            return fail("No member with id " + p.get("member_id") + ".");
        }
        if (other == me) {
            return fail("Visits to your own profile are not counted.");
        }
        visits.add(new Visit(me.loginId, other.loginId));
        return ok("Visit recorded.");
    }

    synchronized JsonObject expressInterest(Map<String, String> p) {
        Member me = member(p);
        if (me == null) {
            return invalidSession();
        }
        Member other = members.get(nz(p.get("member_id")).trim().toUpperCase(Locale.ROOT));
        if (other == null) {
            return fail("No member with id " + p.get("member_id") + ".");
        }
        if (other == me) {
            return fail("You cannot express interest in your own profile.");
        }
        String messageId = nz(p.get("message")).trim();
        if (messageId.isEmpty()) {
            return fail("Please select a message to send.");
        }
        Integer type = intOrNull(p.get("type"));
        if (type == null) {
            type = REQUEST;
        }
        if (type != REQUEST && type != ACCEPT && type != DECLINE) {
            return fail("Unknown interest type " + p.get("type") + ".");
        }
        interests.add(new Interest(me.loginId, other.loginId, type, messageText(messageId)));
        String what = type == REQUEST ? "interest" : type == ACCEPT ? "acceptance" : "reply";
        return ok("Your " + what + " has been sent to " + other.name() + ".");
    }

    synchronized JsonObject viewMessages(Map<String, String> p) {
        Member me = member(p);
        if (me == null) {
            return invalidSession();
        }
        Member other = members.get(nz(p.get("member_id")).trim().toUpperCase(Locale.ROOT));
        if (other == null) {
            return fail("No member with id " + p.get("member_id") + ".");
        }
        String type = nz(p.get("type")).trim();
        String from;
        String to;
        if (type.equals("1")) {
            from = me.loginId;
            to = other.loginId;
        } else if (type.equals("2")) {
            from = other.loginId;
            to = me.loginId;
        } else {
            return fail("type must be 1 (sent) or 2 (received).");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        JsonArray list = new JsonArray();
        for (int i = interests.size() - 1; i >= 0; i--) {
            Interest in = interests.get(i);
            if (in.from.equals(from) && in.to.equals(to)) {
                JsonObject msg = new JsonObject();
                msg.addProperty("subject", in.type == REQUEST ? "Express Interest" : in.type == ACCEPT ? "Acceptance" : "Decline");
                msg.addProperty("date", format.format(in.date));
                msg.addProperty("message", in.text);
                list.add(msg);
            }
        }
        JsonObject o = ok(list.size() == 0 ? "No messages." : list.size() + " message(s).");
        o.add("Message List", list);
        return o;
    }

    // ---------------------------------------------------------------- assets

    static JsonObject asset(String fileName, String what) {
        Path file = ASSETS.resolve(fileName);
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonElement e = new JsonParser().parse(reader);
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (IOException | RuntimeException e) {
            // fall through
        }
        return fail(what + " are not available (" + file.toAbsolutePath() + ").");
    }

    // ---------------------------------------------------------------- helpers

    private String messageText(String messageId) {
        JsonObject msgs = asset("express_interest_msgs.json", "Express interest messages");
        JsonElement list = msgs.get("Message List");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id") && e.getAsJsonObject().has("name")
                        && messageId.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return messageId;
    }

    /** Login ids for a count type, most recent first, each member once. */
    private List<String> countList(Member me, int countType) {
        Set<String> ids = new LinkedHashSet<>();
        if (countType == 5) {
            for (int i = visits.size() - 1; i >= 0; i--) {
                if (visits.get(i).to.equals(me.loginId)) {
                    ids.add(visits.get(i).from);
                }
            }
            return new ArrayList<>(ids);
        }
        boolean sentByMe = countType == 2 || countType == 3 || countType == 4;
        int type = (countType == 1 || countType == 2) ? REQUEST : (countType == 3 || countType == 6) ? ACCEPT : DECLINE;
        for (int i = interests.size() - 1; i >= 0; i--) {
            Interest in = interests.get(i);
            if (in.type != type) {
                continue;
            }
            if (sentByMe && in.from.equals(me.loginId)) {
                ids.add(in.to);
            } else if (!sentByMe && in.to.equals(me.loginId)) {
                ids.add(in.from);
            }
        }
        return new ArrayList<>(ids);
    }

    private JsonObject results(List<Member> found, Map<String, String> p) {
        Integer offset = intOrNull(p.get("offset"));
        Integer limit = intOrNull(p.get("limit"));
        int from = offset == null || offset < 0 ? 0 : offset;
        int to = limit == null || limit < 0 ? found.size() : (int) Math.min((long) from + limit, found.size());
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            Member m = found.get(i);
            boolean[] show = shown(m);
            JsonObject r = new JsonObject();
            r.addProperty("login_id", m.loginId);
            r.addProperty("Name", m.name());
            r.addProperty("AGE", String.valueOf(age(m.dob)));
            r.addProperty("Gender", m.gender);
            r.addProperty("Address", show[0] ? nz(m.detail.get("ADDRESS")) : "");
            r.addProperty("Phone", show[1] ? m.phone : "");
            r.addProperty("IMAGE", m.image == null ? null : PHOTO_BASE + m.image);
            r.addProperty("ALBUM", m.album.isEmpty() ? null : String.join(",", m.album));
            list.add(r);
        }
        JsonObject o = ok(found.size() + " profile(s) found.");
        o.add("Search Results", list);
        return o;
    }

    /** DETAILS and sections of a member: own (dashboard) or as seen by others (viewProfile). */
    private JsonObject profile(Member m, boolean own) {
        boolean[] show = own ? new boolean[] {true, true, true} : shown(m);
        JsonObject d = new JsonObject();
        d.addProperty("login_id", m.loginId);
        if (own) {
            d.addProperty("username", m.username);
        }
        d.addProperty("NAME", m.name());
        d.addProperty("FNAME", m.fname);
        d.addProperty("LNAME", m.lname);
        d.addProperty("GENDER", m.gender);
        d.addProperty("EMAIL", show[2] ? m.email : "");
        d.addProperty("SHAREURL", m.loginId);
        d.addProperty("PHONE", show[1] ? m.phone : "");
        d.addProperty("ADDRESS", show[0] ? nz(m.detail.get("ADDRESS")) : "");
        d.addProperty("AGE", age(m.dob) + "," + m.dob);
        for (String key : DETAIL_EXTRA) {
            if (!key.equals("ADDRESS")) {
                d.addProperty(key, nz(m.detail.get(key)));
            }
        }
        d.addProperty("CASTE", casteName(m.caste));
        d.addProperty("RELIGION", m.religion);
        JsonObject o = ok(own ? "Dashboard of " + m.loginId + "." : "Profile of " + m.loginId + ".");
        o.add("DETAILS", array(d));
        o.add("PERSONAL DETAILS", section(m.personal, PERSONAL));
        o.add("FAMILY DETAILS", section(m.family, FAMILY));
        o.add("PARTNER PREFERENCE", section(m.partner, PARTNER));
        o.addProperty("IMAGE", m.image == null ? null : PHOTO_BASE + m.image);
        o.addProperty("ALBUM", m.album.isEmpty() ? null : String.join(",", m.album));
        return o;
    }

    private static JsonArray section(Map<String, String> values, List<String> keys) {
        JsonArray a = new JsonArray();
        if (!values.isEmpty()) {
            JsonObject s = new JsonObject();
            for (String key : keys) {
                s.addProperty(key, nz(values.get(key)));
            }
            a.add(s);
        }
        return a;
    }

    /** What a member lets others see: address, contact number, e-mail ("1" = shown). */
    private static boolean[] shown(Member m) {
        String[] flags = m.permissions.split(",");
        boolean[] show = new boolean[3];
        for (int i = 0; i < 3; i++) {
            show[i] = i >= flags.length || !flags[i].trim().equals("0");
        }
        return show;
    }

    private JsonObject album(Member m, String message) {
        JsonObject o = ok(message);
        o.addProperty("ALBUM", String.join(",", m.album));
        return o;
    }

    private String storePhoto(Member m, MultipartForm.Upload upload) {
        return m.loginId + "_" + nextPhoto++ + "_" + upload.fileName;
    }

    private String newSession(Member m) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        sessions.put(sb.toString(), m.loginId);
        return sb.toString();
    }

    private Member member(Map<String, String> p) {
        String token = p.get("token");
        String id = token == null ? null : sessions.get(token.trim());
        return id == null ? null : members.get(id);
    }

    private Member findByUsername(String username) {
        for (Member m : members.values()) {
            if (m.username.equalsIgnoreCase(nz(username).trim())) {
                return m;
            }
        }
        return null;
    }

    private Member findByEmail(String email) {
        for (Member m : members.values()) {
            if (m.email.equalsIgnoreCase(nz(email).trim())) {
                return m;
            }
        }
        return null;
    }

    /** Religion code as the app's search form sends it: "2" Muslim, "0" any other religion. */
    static String religionCode(String religion) {
        return "Muslim".equalsIgnoreCase(nz(religion).trim()) ? "2" : "0";
    }

    static String normalizeDob(String dob) {
        try {
            return DOB.format(LocalDate.parse(nz(dob).trim(), DOB));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static int age(String dob) {
        return Period.between(LocalDate.parse(dob, DOB), LocalDate.now()).getYears();
    }

    private static JsonArray array(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject invalidSession() {
        return fail("Your session is invalid or has expired, please sign in again.");
    }

    private static Integer intOrNull(String s) {
        try {
            return Integer.valueOf(nz(s).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The app sends the caste's id (register and edit forms) and reads back its name. */
    private static String casteName(String code) {
        int i = Arrays.asList("195", "212", "217", "194", "193").indexOf(code);
        return i < 0 ? code : new String[] {"Sunni", "Mujahid", "Jamaath", "Thablighi", "Other"}[i];
    }
}
