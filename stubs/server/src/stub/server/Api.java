/*
 * Stand-in for the app's backend (which can't be had): the endpoints the app calls
 * (docs/ENDPOINTS.md), the pages and the place search of the stub server, answered from its Store.
 */
package stub.server;

import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MNews;
import com.daltetia.common.proto.MNewsList;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MNotifyList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserInfo;
import com.daltetia.hjwg.proto.MAdmin;
import com.daltetia.hjwg.proto.MArea;
import com.daltetia.hjwg.proto.MAreaList;
import com.daltetia.hjwg.proto.MCompany;
import com.daltetia.hjwg.proto.MCompanyList;
import com.daltetia.hjwg.proto.MExamine;
import com.daltetia.hjwg.proto.MExamineArea;
import com.daltetia.hjwg.proto.MExamineList;
import com.daltetia.hjwg.proto.MExamineLog;
import com.daltetia.hjwg.proto.MExamineReport;
import com.daltetia.hjwg.proto.MExamineUser;
import com.daltetia.hjwg.proto.MMap;
import com.daltetia.hjwg.proto.MPatrol;
import com.daltetia.hjwg.proto.MPatrolList;
import com.daltetia.hjwg.proto.MPetition;
import com.daltetia.hjwg.proto.MPetitionList;
import com.daltetia.hjwg.proto.MPoint;
import com.daltetia.hjwg.proto.MReform;
import com.daltetia.hjwg.proto.MReformList;
import com.daltetia.hjwg.proto.MReformLog;
import com.daltetia.hjwg.proto.MSignin;
import com.daltetia.hjwg.proto.MSigninList;
import com.daltetia.hjwg.proto.MSon;
import com.daltetia.hjwg.proto.MUser;
import com.daltetia.hjwg.proto.MUserList;
import com.mdx.framework.server.api.base.Msg_Update;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.server.Store.Company;
import stub.server.Store.Rec;
import stub.server.Store.User;

/**
 * One endpoint per method id. Every call but MLogin and MUpdate needs a live verify token that
 * belongs to its userid; company lists show only the companies in the caller's area code.
 */
class Api {

    /** A refusal: HTTP 400 (bad input) or 401 (not logged in), with its text. */
    static class Refused extends RuntimeException {
        /**
         * The HTTP status to send back. In this class only the token check in call uses 401; every
         * refusal made through refused() uses 400.
         */
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /**
     * The store every endpoint reads and changes. It is shared by all calls, and the synchronized
     * methods keep two requests from working on it at once.
     */
    private final Store s;
    private final String base;
    /**
     * p and me are per-call state read by q, str, has, num, d, i and by areaList, map and log.
     * They stay consistent only because call and place are synchronized. place sets p but never
     * me, so the place helpers read parameters only.
     */
    private Map<String, String> p; // params of the current call
    private User me; // caller of the current call

    /**
     * base is the public prefix of this server. It builds the update download URL and replaces
     * "{base}" inside news and notify rows.
     */
    Api(Store s, String base) {
        this.s = s;
        this.base = base;
    }

    /**
     * Dispatches on the method name. MLogin and MUpdate run before the token check. Every other
     * method first maps verify to a user id through s.tokens, refuses with 401 unless that id
     * equals the userid param, then sets me. Input errors leave as Refused. The result is a Wire
     * message, or null for an MSigninMap with no records.
     */
    synchronized Message call(String method, Map<String, String> params, byte[] body) {
        p = params;
        if (method.equals("MLogin")) return login();
        if (method.equals("MUpdate")) {
            // Compares the first column of the first version row with the client's version param,
            // which counts as 0 when missing. With 5 stored, version=4 gets an update pointing at
            // base/download/hjwg.apk, while version=5 or 6 gets Msg_Update(0, null).
            boolean newer = Integer.parseInt(s.rows("version").get(0)[0]) > i("version", 0);
            return newer ? new Msg_Update(1, base + "/download/hjwg.apk") : new Msg_Update(0, null);
        }
        String uid = s.tokens.get(q("verify"));
        if (uid == null || !uid.equals(q("userid"))) throw new Refused(401, "登录已失效，请重新登录");
        me = s.user(uid);
        // from and to are read once for all date-filtered cases and may be null, which Store.of
        // and Store.inRange receive unchanged. now is the single timestamp for every record this
        // call creates.
        String from = q("beginDate"), to = q("endDate"), now = Store.now();
        switch (method) {
            case "MLogout":
                s.tokens.remove(q("verify"));
                return ok("");
            case "MChangePassword":
                // The password is compared ignoring case and stored lowercased, so a client that
                // sends it in either case still logs in later. A missing oldPwd is compared as the
                // empty string. A successful change sets pwdInit to 1.
                if (!me.pwd.equalsIgnoreCase(str("oldPwd"))) throw refused("原密码错误");
                if (!has("newPwd")) throw refused("请输入新密码");
                me.pwd = q("newPwd").toLowerCase();
                me.pwdInit = 1;
                return ok("密码修改成功");
            case "MUserInfo":
                return userInfo(has("id") ? user(q("id")) : me);
            case "MUpdateUserInfo":
                // A field changes only when its param is present. q is checked against null, not
                // has, so an empty name or contact does overwrite the field.
                if (q("name") != null) me.name = q("name");
                if (q("sex") != null) me.sex = i("sex", 0);
                if (q("contact") != null) me.contact = q("contact");
                if (q("headImg") != null) me.headImg = q("headImg");
                return userInfo(me);
            case "MUploadFile": {
                MFileList files;
                try {
                    // A null body is parsed as zero bytes, so a request without a body goes
                    // through the same parse and empty-list check as an upload with no files.
                    files = new Wire().parseFrom(body == null ? new byte[0] : body, MFileList.class);
                } catch (IOException e) {
                    throw refused("文件格式错误");
                }
                if (files.file.isEmpty()) throw refused("没有上传文件");
                List<String> ids = new ArrayList<>();
                for (MFile f : files.file) {
                    // An id is "f" plus the count of stored files plus one. With two files already
                    // stored, an upload of two gets f3 and f4 and answers "f3,f4". Ids stay
                    // distinct only while s.files only grows.
                    String id = "f" + (s.files.size() + 1);
                    s.files.put(id, f.file.toByteArray());
                    ids.add(id);
                }
                return ok(String.join(",", ids));
            }
            case "MSysParamByCode": {
                String v = s.param(str("code"));
                if (v == null) throw refused("参数不存在");
                return ok(v);
            }
            case "MNewsList": {
                List<String[]> rows = new ArrayList<>();
                // Column 1 of a news row is its type. num strips ".0", so type=2.0 matches rows of
                // type 2. Rows then sort by column 4 as a plain string, largest first, and only
                // the requested page is built.
                for (String[] r : s.rows("news")) if (!has("type") || r[1].equals(num("type"))) rows.add(r);
                rows.sort((a, b) -> b[4].compareTo(a[4]));
                List<MNews> news = new ArrayList<>();
                for (String[] r : page(rows)) news.add(new MNews(r[0], r[2], r[3], r[4], r[5].replace("{base}", base), r[6]));
                return new MNewsList(news);
            }
            case "MNotifyList": {
                List<String[]> rows = new ArrayList<>();
                for (String[] r : s.rows("notify"))
                    if (r[1].equals(me.id) && (!has("type") || r[2].equals(num("type")))) rows.add(r);
                rows.sort((a, b) -> b[5].compareTo(a[5]));
                List<MNotify> notes = new ArrayList<>();
                for (String[] r : page(rows))
                    notes.add(new MNotify(r[0], r[3], r[4], s.read.contains(r[0]) ? 1 : 0, r[5], Integer.parseInt(r[6]),
                            r[7].replace("{base}", base), Integer.parseInt(r[2])));
                return new MNotifyList(notes);
            }
            case "MReadNotify":
                // Only a notify that belongs to the caller can be marked. Another user's id gets
                // the same refusal as an unknown one.
                for (String[] r : s.rows("notify")) {
                    if (r[0].equals(q("id")) && r[1].equals(me.id)) {
                        s.read.add(r[0]);
                        return ok("");
                    }
                }
                throw refused("消息不存在");
            case "MAreaList":
                return areaList();
            case "MMap":
                return map();
            case "MSignin": {
                // Both coordinates must be present numbers. A missing one refuses before anything
                // is stored. A missing address is stored as the empty string.
                Double lat = d("lat"), lng = d("lng");
                if (lat == null || lng == null) throw refused("定位失败，请重试");
                s.signin(me, now, lat, lng, str("address"));
                return ok("监管成功");
            }
            case "MSigninMap":
            case "MSigninList": {
                // Both methods keep the chosen user's sign-ins within from..to, in Store.of's
                // order. The list answers one page; the map answers every record.
                User u = has("uid") ? user(q("uid")) : me;
                List<MSignin> ins = new ArrayList<>();
                for (Rec r : Store.of(s.signins, null, from, to))
                    if (r.userId.equals(u.id))
                        ins.add(new MSignin(r.id, r.address, r.company, r.cid, r.time, r.distance, String.valueOf(r.lat), String.valueOf(r.lng)));
                if (method.equals("MSigninList")) return new MSigninList(page(ins));
                if (ins.isEmpty()) return null; // no message: the app says there are no records
                Collections.reverse(ins); // oldest first, numbered in that order on the map
                return new MSigninList(ins);
            }
            case "MUserList": {
                List<User> us = new ArrayList<>();
                for (User u : s.users)
                    if (u.role > 1 && s.within(u.areaCode, me.areaCode) && s.within(u.areaCode, q("code"))) us.add(u);
                us.sort((a, b) -> b.role - a.role);
                List<MUser> users = new ArrayList<>();
                for (User u : us) users.add(user(u, null, null));
                return new MUserList(users);
            }
            case "MUserReport":
                return user(has("uid") ? user(q("uid")) : me, from, to);
            case "MUserPatrolReport": {
                User u = has("uid") ? user(q("uid")) : me;
                List<MCompany> cs = new ArrayList<>();
                for (Rec r : Store.of(s.patrols, null, from, to)) {
                    if (r.userId.equals(u.id)) {
                        // The company figures are taken without a date window. lastTime is then
                        // overwritten, so one company can appear once per inspection.
                        MCompany c = s.figures(s.company(r.cid), null, null, null, null);
                        c.lastTime = r.time; // one row per inspection session, at its time
                        cs.add(c);
                    }
                }
                return new MCompanyList(page(cs));
            }
            case "MCompanyAll": {
                List<MCompany> cs = new ArrayList<>();
                for (Company c : s.visible(me)) cs.add(s.figures(c, null, null, null, null));
                return new MCompanyList(cs);
            }
            case "MCompanyList": {
                // Visible companies are filtered by area, category, keyword in title plus address,
                // and an inclusive rate range, then paged, so paging counts only the matches.
                // lat/lng only feed the distance in the figures. sort=1 orders by pinyin of the
                // title, sort=2 by rate highest first, and any other value keeps the order of
                // s.visible.
                Double lat = d("lat"), lng = d("lng"), rateBegin = d("rateBegin"), rateEnd = d("rateEnd");
                List<MCompany> cs = new ArrayList<>();
                for (Company c : s.visible(me)) {
                    MCompany m = s.figures(c, null, null, lat, lng);
                    int rate = Integer.parseInt(m.rate);
                    if (s.within(c.area, q("areaId")) && (!has("cate") || c.cate.equals(q("cate")))
                            && like(c.title + c.address, q("keyword"))
                            && (rateBegin == null || rate >= rateBegin) && (rateEnd == null || rate <= rateEnd)) cs.add(m);
                }
                if (i("sort", 0) == 1) cs.sort((a, b) -> pinyin(a.title).compareTo(pinyin(b.title)));
                if (i("sort", 0) == 2) cs.sort((a, b) -> Integer.parseInt(b.rate) - Integer.parseInt(a.rate));
                return new MCompanyList(page(cs));
            }
            case "MCompanyDetail":
                return s.figures(company(q("id")), null, null, null, null);
            case "MCompanyEdit": {
                Company c = company(q("id"));
                if (q("title") != null) c.title = q("title");
                if (q("address") != null) c.address = q("address");
                if (q("cate") != null) c.cate = q("cate");
                if (q("person") != null) c.person = q("person");
                if (q("contact") != null) c.contact = q("contact");
                if (q("size") != null) c.size = q("size");
                if (q("product") != null) c.product = q("product");
                // lat and lng go through d, so a non-number gives 400. Fields before them in this
                // list are already set by then.
                if (d("lat") != null) c.lat = d("lat");
                if (d("lng") != null) c.lng = d("lng");
                return ok("修改成功");
            }
            case "MCompanyReport": {
                List<MCompany> cs = new ArrayList<>();
                // The figures cover only from..to. userId, code and keyword each filter only when
                // sent, and the keyword is matched against the title alone.
                for (Company c : s.visible(me))
                    if ((!has("userId") || c.userId.equals(q("userId"))) && s.within(c.area, q("code")) && like(c.title, q("keyword")))
                        cs.add(s.figures(c, from, to, null, null));
                return new MCompanyList(page(cs));
            }
            case "MXslwCompanyReport": {
                List<MCompany> cs = new ArrayList<>();
                for (Company c : s.visible(me))
                    if (xslw(c) && s.within(c.area, q("code")) && Store.inRange(c.found, from, to))
                        cs.add(s.figures(c, null, null, null, null));
                return new MCompanyList(page(cs));
            }
            case "MXslwReformReport": {
                List<MReform> rs = new ArrayList<>();
                // A missing cid passes null to Store.of, meaning records of any company.
                // s.visible(me) is recomputed for each record.
                for (Rec r : Store.of(s.reforms, has("cid") ? q("cid") : null, from, to)) {
                    Company c = s.company(r.cid);
                    if (xslw(c) && s.visible(me).contains(c) && s.within(c.area, q("area"))) rs.add(reform(r));
                }
                return new MReformList(page(rs));
            }
            case "MPatrolList": {
                List<MPatrol> ps = new ArrayList<>();
                for (Rec r : Store.of(s.patrols, has("cid") ? q("cid") : null, from, to))
                    if (s.within(s.company(r.cid).area, q("area"))) ps.add(patrol(r));
                return new MPatrolList(page(ps));
            }
            case "MPatrol":
                return patrol(rec(s.patrols, q("id")));
            case "MAddPatrol": {
                // company() refuses an unknown cid before s.add creates anything, so a bad request
                // leaves s.patrols unchanged.
                Rec r = s.add(s.patrols, "p", me.id, company(q("cid")).id, now);
                r.imgs = str("imgs"); r.description = str("description"); r.question = str("question"); r.demand = str("demand");
                return ok("添加成功");
            }
            case "MReformList": {
                List<MReform> rs = new ArrayList<>();
                for (Rec r : Store.of(s.reforms, has("cid") ? q("cid") : null, from, to))
                    if (s.within(s.company(r.cid).area, q("area"))) rs.add(reform(r));
                return new MReformList(page(rs));
            }
            case "MReform":
                return reform(rec(s.reforms, q("id")));
            case "MAddReform": {
                Rec r = s.add(s.reforms, "r", me.id, company(q("cid")).id, now);
                r.imgs = str("imgs"); r.description = str("description"); r.question = str("question"); r.demand = str("demand");
                // A missing rate is stored as 0. A fractional rate is cut toward zero by i.
                r.rate = i("rate", 0);
                return ok("添加成功");
            }
            case "MAddReformLog":
                return log(rec(s.reforms, q("pid")), now);
            case "MPetitionList": {
                List<MPetition> ps = new ArrayList<>();
                // Passing null, null to Store.of means petitions are never limited by beginDate or
                // endDate.
                for (Rec r : Store.of(s.petitions, has("cid") ? q("cid") : null, null, null))
                    ps.add(new MPetition(r.id, r.userId, s.userName(r.userId), r.time, r.title, r.tag, r.remark, r.num,
                            s.company(r.cid).title, r.cid));
                return new MPetitionList(page(ps));
            }
            case "MAddPetition": {
                Company c = company(q("cid"));
                if (!has("title")) throw refused("请输入标题");
                // The tag must be one of the comma-separated values of the petition system param.
                // A missing tag is checked as the empty string.
                if (!Arrays.asList(s.param("petition").split(",")).contains(str("tag"))) throw refused("请选择信访内容");
                s.petition(me.id, c.id, now, q("title"), q("tag"), str("remark"));
                return ok("添加成功");
            }
            case "MExamineList": {
                List<MExamine> es = new ArrayList<>();
                for (Rec r : Store.of(s.examines, null, from, to)) {
                    Company c = s.company(r.cid);
                    // The area param matches either the company's own id or an area that contains
                    // the company. result is compared as a number only when sent.
                    if (s.visible(me).contains(c) && (c.id.equals(q("area")) || s.within(c.area, q("area")))
                            && (!has("result") || r.result == i("result", 0)) && like(c.title + r.question, q("keyword")))
                        es.add(examine(r));
                }
                return new MExamineList(page(es));
            }
            case "MExamine":
                return examine(rec(s.examines, q("id")));
            case "MAddExamine": {
                Rec r = s.add(s.examines, "e", me.id, company(q("cid")).id, now);
                r.result = i("result", 0); r.imgs = str("imgs"); r.question = str("question");
                return ok("添加成功");
            }
            case "MAddExamineLog":
                return log(rec(s.examines, q("pid")), now);
            case "MExamineReport": {
                List<MExamineArea> as = new ArrayList<>();
                // For each area within the caller's area, every examine in from..to whose company
                // lies in that area is counted, and result 1 counts as passed. The percentage
                // comes from Store.pct(passed, total). Listed users are those whose area code
                // equals the area exactly, not sub-areas.
                for (String[] a : s.rows("areas")) {
                    if (!s.within(a[0], me.areaCode)) continue;
                    int cnt = 0, okCnt = 0;
                    for (Rec r : Store.of(s.examines, null, from, to)) {
                        if (s.within(s.company(r.cid).area, a[0])) {
                            cnt++;
                            if (r.result == 1) okCnt++;
                        }
                    }
                    List<MExamineUser> us = new ArrayList<>();
                    for (User u : s.users) if (u.areaCode.equals(a[0])) us.add(new MExamineUser(u.id, u.name, u.position, u.contact));
                    as.add(new MExamineArea(a[0], a[1], us, cnt, okCnt, String.valueOf(Store.pct(okCnt, cnt))));
                }
                return new MExamineReport(page(as));
            }
            default:
                throw refused("未知接口：" + method);
        }
    }

    /** HTML of /singlePage/{name}, or null. */
    synchronized String page(String name) {
        // The first row whose column 0 equals name wins. Column 1 fills both the title and the
        // heading, and column 2 is inserted as HTML as it stands.
        for (String[] r : s.rows("pages"))
            if (r[0].equals(name))
                return "<html><head><meta charset=\"utf-8\"><title>" + r[1] + "</title></head><body><h3>" + r[1]
                        + "</h3>" + r[2] + "</body></html>";
        return null;
    }

    synchronized byte[] file(String id) {
        // Gives null for an id never uploaded.
        return s.files.get(id);
    }

    synchronized byte[] apk() {
        // The body is only a text naming the stored version, encoded with the platform default
        // charset.
        return ("hjwg stand-in apk, versionCode " + s.rows("version").get(0)[0]).getBytes();
    }

    /**
     * /place/regeocode (lat, lng, radius): the formatted address of the point, then the places and
     * companies within radius metres, nearest first; /place/search (keyword): those whose title
     * contains keyword. Place lines are "title\tsnippet\tlat\tlng". Null for other paths.
     */
    synchronized String place(String kind, Map<String, String> params) {
        // Place rows and every company, visible or not, are merged into one list of title,
        // snippet, lat and lng.
        p = params;
        List<String[]> all = new ArrayList<>(s.rows("places"));
        for (Company c : s.companies) all.add(new String[]{c.title, c.address, String.valueOf(c.lat), String.valueOf(c.lng)});
        StringBuilder b = new StringBuilder();
        if (kind.equals("search")) {
            // The keyword match is a plain substring test on the title. Without a keyword the body
            // is empty, not every place.
            for (String[] r : all) if (has("keyword") && r[0].contains(q("keyword"))) b.append(String.join("\t", r[0], r[1], r[2], r[3])).append('\n');
            return b.toString();
        }
        if (!kind.equals("regeocode")) return null;
        // A missing radius means no distance limit. A non-number in any of the three params gives
        // 400.
        Double lat = d("lat"), lng = d("lng"), radius = d("radius");
        if (lat == null || lng == null) throw refused("lat/lng missing");
        // Places are sorted by distance to the query point. List.sort is stable, so places at
        // equal distance keep their store order.
        all.sort((x, y) -> Double.compare(dist(x[2], x[3], lat, lng), dist(y[2], y[3], lat, lng)));
        String[] village = null;
        // The nearest village is chosen, with its columns 3 and 4 as lat and lng. The first reply
        // line is the region param followed by that village's name, or the region alone when there
        // are no villages.
        for (String[] v : s.rows("villages"))
            if (village == null || dist(v[3], v[4], lat, lng) < dist(village[3], village[4], lat, lng)) village = v;
        b.append(s.param("region")).append(village == null ? "" : village[2]).append('\n');
        for (String[] r : all)
            if (radius == null || dist(r[2], r[3], lat, lng) <= radius) b.append(String.join("\t", r[0], r[1], r[2], r[3])).append('\n');
        return b.toString();
    }

    private static double dist(String lat, String lng, double lat2, double lng2) {
        // Coordinates come from store strings, so a malformed one throws NumberFormatException
        // rather than Refused.
        return Store.meters(Double.parseDouble(lat), Double.parseDouble(lng), lat2, lng2);
    }

    private Message login() {
        // The first user whose account matches and whose password matches ignoring case wins. Each
        // login adds a new token, and earlier tokens of that user stay in s.tokens. A sent cid
        // replaces the stored push client id.
        for (User u : s.users) {
            if (u.account.equals(q("account")) && u.pwd.equalsIgnoreCase(str("password"))) {
                String verify = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(verify, u.id);
                if (has("cid")) u.cid = q("cid");
                return new MAccount(u.id, verify, u.role, u.pwdInit, u.areaCode);
            }
        }
        throw refused("用户名或密码错误");
    }

    private MUserInfo userInfo(User u) {
        // f holds the four user figures from Store. The last two are sent as strings.
        int[] f = s.figures(u, null, null);
        return new MUserInfo(u.id, u.areaCode, s.areaTitle(u.areaCode), u.position, u.name, u.sex, u.contact, u.headImg,
                f[0], f[1], String.valueOf(f[2]), String.valueOf(f[3]));
    }

    private MUser user(User u, String from, String to) {
        int[] f = s.figures(u, from, to);
        return new MUser(u.id, u.name, u.headImg, f[0], f[1], f[2], f[3]);
    }

    /** The tree: "全部" (the whole town) first, then each area with its villages after a "全部" son. */
    private MAreaList areaList() {
        // With hasCompany=1, areas and villages with no visible company are left out. For example,
        // an area with 3 companies and villages of 3 and 0 yields sons 全部(3) and the first village
        // only. The leading 全部 of the whole town is never skipped.
        List<Company> vis = s.visible(me);
        boolean onlyWithCompanies = "1".equals(num("hasCompany"));
        List<MArea> l = new ArrayList<>();
        l.add(new MArea("", "全部", vis.size(), new ArrayList<MSon>()));
        for (String[] a : s.rows("areas")) {
            int cnt = count(vis, a[0]);
            if (onlyWithCompanies && cnt == 0) continue;
            List<MSon> sons = new ArrayList<>();
            sons.add(new MSon(a[0], "全部", cnt));
            for (String[] v : s.rows("villages"))
                if (v[1].equals(a[0]) && (!onlyWithCompanies || count(vis, v[0]) > 0)) sons.add(new MSon(v[0], v[2], count(vis, v[0])));
            l.add(new MArea(a[0], a[1], cnt, sons));
        }
        return new MAreaList(l);
    }

    private int count(List<Company> cs, String area) {
        // Counts through s.within, so a company in a village also counts for the area that
        // contains it.
        int n = 0;
        for (Company c : cs) if (s.within(c.area, area)) n++;
        return n;
    }

    /** Areas, villages (with their grid heads) and the caller's companies, figures over `year`. */
    private MMap map() {
        Double lat = d("lat"), lng = d("lng");
        // year=N, or N.0 through num, gives the window N-01-01 to N-12-31 for company figures.
        // Without year the figures are not limited.
        String from = has("year") ? num("year") + "-01-01" : null, to = has("year") ? num("year") + "-12-31" : null;
        List<MPoint> areas = new ArrayList<>(), villages = new ArrayList<>(), cs = new ArrayList<>();
        for (String[] a : s.rows("areas")) areas.add(point(a[0], a[1], a[2], a[3], lat, lng));
        for (String[] v : s.rows("villages")) villages.add(point(v[0], v[2], v[3], v[4], lat, lng));
        for (Company c : s.visible(me)) {
            MCompany m = s.figures(c, from, to, lat, lng);
            List<MAdmin> users = new ArrayList<>();
            User u = s.user(c.userId);
            if (u != null) users.add(new MAdmin(u.id, u.name, u.position, u.contact));
            cs.add(new MPoint(c.id, c.title, m.lat, m.lng, m.rate, users, "", c.address, m.distance, m.lastTime, c.cate,
                    m.petitionCnt, 0));
        }
        // The caller's lat and lng are echoed back as the raw param strings, or null when not
        // sent.
        return new MMap("", "", areas, "", villages, cs, "", q("lat"), q("lng"));
    }

    private MPoint point(String code, String title, String lat, String lng, Double fromLat, Double fromLng) {
        List<MAdmin> users = new ArrayList<>();
        for (User u : s.users) if (u.areaCode.equals(code)) users.add(new MAdmin(u.id, u.name, u.position, u.contact));
        // The distance is empty when the caller sent no position. Otherwise it is formatted by
        // Store.km.
        String distance = fromLat == null || fromLng == null ? "" : Store.km(dist(lat, lng, fromLat, fromLng));
        return new MPoint(code, title, lat, lng, "", users, "", title, distance, "", "", 0, 0);
    }

    private MPatrol patrol(Rec r) {
        // The company title is looked up live, so an edited company shows its new title on old
        // records.
        return new MPatrol(r.id, r.userId, s.userName(r.userId), r.time, r.imgs, s.company(r.cid).title, r.cid,
                r.description, r.question, r.demand);
    }

    private MReform reform(Rec r) {
        List<MReformLog> logs = new ArrayList<>();
        // Each log keeps its own rate, while the reform's rate is the latest one that log() set.
        for (Rec x : r.logs) logs.add(new MReformLog(x.id, x.userId, s.userName(x.userId), x.time, x.rate, x.remark, x.imgs));
        return new MReform(r.id, r.userId, s.userName(r.userId), r.time, r.imgs, s.company(r.cid).title, r.cid,
                r.description, r.question, r.demand, r.rate, logs);
    }

    private MExamine examine(Rec r) {
        List<MExamineLog> logs = new ArrayList<>();
        for (Rec x : r.logs) logs.add(new MExamineLog(x.id, x.userId, s.userName(x.userId), x.remark, x.rate, x.time, x.imgs));
        // The area title is that of the company's current area, not of where it was at inspection
        // time.
        Company c = s.company(r.cid);
        return new MExamine(r.id, c.title, s.areaTitle(c.area), r.userId, s.userName(r.userId), r.question, r.result,
                r.time, r.rate, r.lastTime, r.imgs, logs, r.cid);
    }

    /** Appends a progress log to a reform or examine and sets its rate and lastTime. */
    private MRet log(Rec parent, String now) {
        // The log takes the parent's company. The parent's rate and lastTime are then overwritten
        // by this log, so lists show only the latest progress.
        Rec x = s.add(parent.logs, "l", me.id, parent.cid, now);
        x.rate = i("rate", 0); x.remark = str("remark"); x.imgs = str("imgs");
        parent.rate = x.rate;
        parent.lastTime = now;
        return ok("提交成功");
    }

    /** 小散乱污: a company with a category other than 空. */
    private static boolean xslw(Company c) {
        // Only a non-empty category other than 空 qualifies.
        return !c.cate.isEmpty() && !c.cate.equals("空");
    }

    private Company company(String id) {
        // A null id refuses without a store lookup.
        Company c = id == null ? null : s.company(id);
        if (c == null) throw refused("企业不存在");
        return c;
    }

    private User user(String id) {
        User u = s.user(id);
        if (u == null) throw refused("用户不存在");
        return u;
    }

    private static Rec rec(List<Rec> list, String id) {
        // The search is linear. A null id matches nothing and ends in the refusal.
        for (Rec r : list) if (r.id.equals(id)) return r;
        throw refused("记录不存在");
    }

    /** The requested page: `page` from 1, `pageSize` default 10. */
    private <T> List<T> page(List<T> l) {
        // With 25 items and pageSize 10, page=2 gives items 10 to 19 and page=3 gives 20 to 24.
        // page=0 makes from negative and gives an empty list. The page is a copy, so later changes
        // to it do not reach the source list.
        int size = i("pageSize", 10), from = (i("page", 1) - 1) * size;
        return from < 0 || from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static MRet ok(String msg) {
        // Status 1 marks success. The message text is what the app shows.
        return new MRet(1, msg);
    }

    private static Refused refused(String msg) {
        // It returns the exception instead of throwing it, so callers write "throw refused(...)"
        // and the compiler sees that branch end.
        return new Refused(400, msg);
    }

    /** Names sort by their pinyin, as the app groups them by initial. */
    private static String pinyin(String title) {
        // Uses the app's own converter, so the server orders names the same way the app groups
        // them.
        return com.daltetia.hjwg.utils.CharacterParser.getInstance().getSelling(title);
    }

    private static boolean like(String text, String keyword) {
        // A null or empty keyword matches everything. Otherwise the test is a case-sensitive
        // substring match.
        return keyword == null || keyword.isEmpty() || text.contains(keyword);
    }

    private String q(String key) {
        return p.get(key);
    }

    private String str(String key) {
        // A missing key becomes the empty string, so stored text fields are never set to null
        // through str.
        return p.containsKey(key) ? p.get(key) : "";
    }

    private boolean has(String key) {
        // An empty value counts as absent, unlike q, which only tells null.
        return q(key) != null && !q(key).isEmpty();
    }

    /** A number param without a trailing ".0" (the app may send 1 as "1.0"). */
    private String num(String key) {
        String v = q(key);
        // "3.0" becomes "3" and "10.0" becomes "10". "3.5" and "3" are unchanged, and only one
        // trailing ".0" is removed.
        return v != null && v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
    }

    private Double d(String key) {
        try {
            // Missing or empty gives null. Any other text that is not a number gives a 400 naming
            // the key.
            return has(key) ? Double.valueOf(q(key)) : null;
        } catch (NumberFormatException e) {
            throw refused(key + " 不是数字");
        }
    }

    private int i(String key, int def) {
        Double v = d(key);
        // intValue cuts toward zero, so "2.7" gives 2 and "-1.5" gives -1. A missing or empty
        // param gives def.
        return v == null ? def : v.intValue();
    }
}
