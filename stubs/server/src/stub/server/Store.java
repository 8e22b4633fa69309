/*
 * Stand-in for the app's backend (which can't be had): the in-memory state of the stub server,
 * seeded from the plain data file stubs/server/seed.txt.
 */
package stub.server;

import com.daltetia.hjwg.proto.MCompany;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Users, areas, companies and the records added to them; company and user figures are computed
 * from the stored records on every call.
 */
class Store {

    static class User {
        String id, account, pwd, name, position, contact, headImg, areaCode, cid = "";
        int role, pwdInit, sex;
    }

    static class Company {
        String id, title, address, cate, area, userId, person, contact, size, product, found;
        double lat, lng;
    }

    /** A patrol, reform, examine, petition, check-in or log entry; each kind uses its own fields. */
    static class Rec {
        String id, cid = "", userId, time, lastTime, imgs = "", description = "", question = "", demand = "",
                title = "", tag = "", remark = "", address = "", company = "", distance = "";
        int rate, result, num;
        double lat, lng;
        final List<Rec> logs = new ArrayList<>();
    }

    final Map<String, List<String[]>> seed = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Company> companies = new ArrayList<>();
    final List<Rec> patrols = new ArrayList<>(), reforms = new ArrayList<>(), examines = new ArrayList<>(),
            petitions = new ArrayList<>(), signins = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>(); // verify -> user id
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> read = new HashSet<>(); // ids of notifications read
    private int seq;

    Store(Path seedFile) throws IOException {
        String section = "";
        for (String line : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                section = line.substring(1, line.indexOf(']'));
                continue;
            }
            String[] r = Arrays.copyOf(line.split("\t", -1), 16);
            for (int i = 0; i < r.length; i++) if (r[i] == null) r[i] = "";
            seed.computeIfAbsent(section, k -> new ArrayList<>()).add(r);
        }
        for (String[] r : rows("users")) {
            User u = new User();
            u.id = r[0]; u.account = r[1]; u.pwd = r[2]; u.role = Integer.parseInt(r[3]); u.pwdInit = Integer.parseInt(r[4]);
            u.areaCode = r[5]; u.name = r[6]; u.position = r[7]; u.contact = r[8]; u.headImg = r[9];
            users.add(u);
        }
        for (String[] r : rows("companies")) {
            Company c = new Company();
            c.id = r[0]; c.title = r[1]; c.address = r[2]; c.lat = Double.parseDouble(r[3]); c.lng = Double.parseDouble(r[4]);
            c.cate = r[5]; c.area = r[6]; c.userId = r[7]; c.person = r[8]; c.contact = r[9]; c.size = r[10];
            c.product = r[11]; c.found = r[12];
            companies.add(c);
        }
        for (String[] r : rows("patrols")) {
            Rec x = add(patrols, "p", r[1], r[0], r[2]);
            x.description = r[3]; x.question = r[4]; x.demand = r[5];
        }
        for (String[] r : rows("reforms")) {
            Rec x = add(reforms, "r", r[1], r[0], r[2]);
            x.rate = Integer.parseInt(r[3]); x.description = r[4]; x.question = r[5]; x.demand = r[6];
        }
        for (String[] r : rows("examines")) {
            Rec x = add(examines, "e", r[1], r[0], r[2]);
            x.result = Integer.parseInt(r[3]); x.rate = Integer.parseInt(r[4]); x.question = r[5];
        }
        for (String[] r : rows("petitions")) petition(r[1], r[0], r[2], r[3], r[4], r[5]);
        for (String[] r : rows("signins"))
            signin(user(r[0]), r[1], Double.parseDouble(r[2]), Double.parseDouble(r[3]), r[4]);
    }

    List<String[]> rows(String section) {
        return seed.getOrDefault(section, Collections.emptyList());
    }

    String param(String code) {
        for (String[] r : rows("params")) if (r[0].equals(code)) return r[1];
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    String userName(String id) {
        User u = user(id);
        return u == null ? "" : u.name;
    }

    Company company(String id) {
        for (Company c : companies) if (c.id.equals(id)) return c;
        return null;
    }

    /** The area code above a village code ("" for areas and unknown codes). */
    String parent(String code) {
        for (String[] v : rows("villages")) if (v[0].equals(code)) return v[1];
        return "";
    }

    /** Title of an area or village code; "" names the whole town. */
    String areaTitle(String code) {
        if (code == null || code.isEmpty()) return param("town");
        for (String[] a : rows("areas")) if (a[0].equals(code)) return a[1];
        for (String[] v : rows("villages")) if (v[0].equals(code)) return v[2];
        return "";
    }

    /** True when code lies in scope: scope "" is everything, else the code itself or its villages. */
    boolean within(String code, String scope) {
        return scope == null || scope.isEmpty() || scope.equals(code) || scope.equals(parent(code));
    }

    /** Companies the user may see: those in the user's area code. */
    List<Company> visible(User u) {
        List<Company> l = new ArrayList<>();
        for (Company c : companies) if (within(c.area, u.areaCode)) l.add(c);
        return l;
    }

    static boolean inRange(String time, String from, String to) {
        return (from == null || from.isEmpty() || time.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || time.substring(0, 10).compareTo(to) <= 0);
    }

    /** Records of one company (cid null = any) made in the date range. */
    static List<Rec> of(List<Rec> list, String cid, String from, String to) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : list) if ((cid == null || cid.equals(r.cid)) && inRange(r.time, from, to)) l.add(r);
        return l;
    }

    /** Stores a new record at its place in the newest-first list. */
    Rec add(List<Rec> to, String prefix, String userId, String cid, String time) {
        Rec r = new Rec();
        r.id = prefix + (++seq);
        r.userId = userId;
        r.cid = cid;
        r.time = r.lastTime = time;
        to.add(0, r);
        to.sort((a, b) -> b.time.compareTo(a.time));
        return r;
    }

    Rec petition(String userId, String cid, String time, String title, String tag, String remark) {
        Rec x = add(petitions, "x", userId, cid, time);
        x.title = title; x.tag = tag; x.remark = remark;
        x.num = of(petitions, cid, null, null).size();
        return x;
    }

    /** A check-in, with the nearest company the user may see and its distance. */
    Rec signin(User u, String time, double lat, double lng, String address) {
        Company near = null;
        for (Company c : visible(u))
            if (near == null || meters(lat, lng, c.lat, c.lng) < meters(lat, lng, near.lat, near.lng)) near = c;
        Rec x = add(signins, "s", u.id, near == null ? "" : near.id, time);
        x.lat = lat; x.lng = lng; x.address = address;
        if (near != null) {
            x.company = near.title;
            x.distance = Math.round(meters(lat, lng, near.lat, near.lng)) + "m";
        }
        return x;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static String km(double meters) {
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    static int pct(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 100f / whole);
    }

    /**
     * A company with its figures over the date range: patrolCnt, reformCnt, reformRate (% of reforms
     * at 100), rate (mean progress of its examines, a passed one counting 100), petitionCnt, lastTime
     * (latest patrol, reform, examine or check-in, logs included) and distance from lat/lng.
     */
    MCompany figures(Company c, String from, String to, Double lat, Double lng) {
        List<Rec> p = of(patrols, c.id, from, to), r = of(reforms, c.id, from, to), e = of(examines, c.id, from, to);
        int done = 0, progress = 0;
        String last = "";
        for (Rec x : r) if (x.rate >= 100) done++;
        for (Rec x : e) progress += x.result == 1 ? 100 : x.rate;
        for (List<Rec> l : Arrays.asList(p, r, e, of(signins, c.id, from, to)))
            for (Rec x : l) if (x.lastTime.compareTo(last) > 0) last = x.lastTime;
        return new MCompany(c.id, c.title, c.address, lat == null || lng == null ? "" : km(meters(lat, lng, c.lat, c.lng)),
                last, c.cate, p.size(), r.size(), String.valueOf(pct(done, r.size())),
                String.valueOf(e.isEmpty() ? 0 : progress / e.size()), c.person, c.contact, c.size, c.product, c.userId,
                userName(c.userId), String.valueOf(c.lat), String.valueOf(c.lng), of(petitions, c.id, from, to).size(),
                areaTitle(c.area), 0);
    }

    /**
     * A user's figures over the date range: {companyCnt (companies in charge), patrolCnt (own patrols),
     * okRate (% of reforms on those companies at 100), rate (% of those companies patrolled)}.
     */
    int[] figures(User u, String from, String to) {
        int companyCnt = 0, reformCnt = 0, done = 0, patrolled = 0;
        for (Company c : companies) {
            if (u.id.equals(c.userId)) {
                companyCnt++;
                for (Rec x : of(reforms, c.id, from, to)) {
                    reformCnt++;
                    if (x.rate >= 100) done++;
                }
                if (!of(patrols, c.id, from, to).isEmpty()) patrolled++;
            }
        }
        int patrolCnt = 0;
        for (Rec x : of(patrols, null, from, to)) if (u.id.equals(x.userId)) patrolCnt++;
        return new int[]{companyCnt, patrolCnt, pct(done, reformCnt), pct(patrolled, companyCnt)};
    }
}
