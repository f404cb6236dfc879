// Stands in for the app's score server (Constant.BASE_URL), which cannot be had: a JDK HTTP server on the loopback
// address and a free port that answers every endpoint of Networking/GetDataService from a JSON data file (sample.json).
package scoreservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data file holds collections of records in the models' JSON shape ("fixtures", "teams", "players", ...) and
 * "_defaults": per collection, keys given to every record that lacks them. At load, "{D+n}" inside a string becomes
 * today's date plus n days (yyyy-MM-dd, the form the app sends), a whole string "{TS+n HH:mm:ss}" becomes that UTC
 * moment in epoch seconds, and a string "get...logo.php?..." gets this server's address in front.
 * <p>
 * Each endpoint (table API below) selects records by the request's fields (POST form or query string) and wraps them
 * in the envelope its model reads: {"status":"true", "key":[...]}; "false" with empty lists when the first part of
 * the answer finds nothing. getteamlogo.php and getcountrylogo.php answer a 1x1 PNG.
 * <p>
 * Usage: {@code ScoreService s = ScoreService.start("stubs/scoreservice/sample.json"); s.baseUrl(); s.stop();}
 * or {@code java scoreservice.ScoreService [dataFile]}, which prints the base URL and serves until killed.
 */
public class ScoreService {
    static final int PAGE = 10; // records per page of getalltransfers/getallplayers
    static final String SIDES = "localteamId|visitorteamId", LIVE = "LIVE,HT,ET,PEN_LIVE,BREAK";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Map<String, Api> API = new HashMap<>();

    static {
        // Fixture lists: FixtureModel {status, fixtures, uniqueGroups}, grouped by league (or by date for a league's calendar)
        api("getlive.php").groups("leagueId").add(fx().is("time.status", LIVE));
        api("getlivebyid.php").groups("leagueId").add(fx().ids("matchid", "matchid"));
        api("getfixture.php").groups("leagueId").add(fx().where("date", "date"));
        api("getfixturebyid.php").groups("leagueId").add(fx().ids("matchid", "matchid"));
        api("getfixturebyleauge.php").groups("date").add(fx().where("leagueid", "leagueId").where("seasonid", "seasonId"));
        api("getfixturebyteam.php").groups("leagueId").add(fx().where("team_id", SIDES).where("seasonid", "seasonId").where("leagueid", "leagueId"));
        api("getfixturebyplayer.php").groups("leagueId").add(fx().via("playerid", "players:playerid>teamid", SIDES).where("seasonid", "seasonId"));
        api("geth2h.php").groups("leagueId").add(fx().where("team1", SIDES).where("team2", SIDES).not("matchid", "matchid"));
        // TV: the fixtures of the day that carry a tvschedule; commentaries: those held in the fixture
        api("gettvschedule.php").add(part("television", "fixtures").where("date", "date").is("tvschedule.TvData.tvstation", "*").sort("time.starting_at.date_time", false));
        api("getcommentries.php").add(part("commentries", "fixtures").where("fixture_id", "matchid").of("commentries.commentries"));
        // Teams
        api("getallteams.php").add(part("teams", "teams"));
        api("getteambyid.php").add(part("teams", "teams").ids("teamid", "id"));
        api("getteambyplayer.php").add(part("teams", "teams").via("playerid", "players:playerid>teamid", "id").where("seasonid", "seasonsdata.seasonid"));
        api("getteaminfo.php").add(part("teaminfo", "teams").where("teamid", "id"))
                .add(part("coachinfo", "coaches").where("teamid", "teamid").one())
                .add(fx("previousmatch").where("teamid", SIDES).is("time.status", "FT,AET,FT_PEN").sort("time.starting_at.date_time", true).limit(1).opt())
                .add(fx("nextmatch").where("teamid", SIDES).is("time.status", "NS").limit(1).opt());
        api("getcoachbyteam.php").flat().add(part("coach", "coaches").where("team_id", "teamid"));
        // Standings: Standing groups {name, standings.standingsData[]} of a league's season
        String rows = "standings.standingsData.", team = rows + "team_id|" + rows + "team_name"; // teamone: the id or, from MatchTableFragment, the name
        api("getstandings.php").add(part("standing", "standings").where("season_id", "seasonid").where("leagueid", "leagueid").where("roundid", "roundid").where("teamone", team));
        api("getstandingsbymatch.php").add(part("standing", "standings").where("season_id", "seasonid").where("league_id", "leagueid").where("teamone", team));
        api("getstandingsbyleague.php").add(part("standing", "standings").where("season_id", "seasonid").where("leagueid", "leagueid"));
        api("getstandingsbyteam.php").add(part("standing", "standings").where("team_id", rows + "team_id").where("seasonid", "seasonid").where("leagueid", "leagueid").where("teamname", rows + "team_name"));
        // Leagues and seasons
        api("getleagues.php").add(part("leaugesjsondata", "leagues").where("type", "type"));
        api("getseasons.php").add(part("seasonsdata", "seasons"));
        api("getleaguesbycountry.php").add(part("leaugesjsondata", "leagues").where("country", "countryname|type"));
        api("getleaguesbyid.php").add(part("leaugesjsondata", "leagues").ids("leauge_id", "leaugeid"));
        api("getleaguesbycontinents.php").add(part("uniquearray", "leagues").where("continent", "continent").unique("countryname", "noofleauges"))
                .add(part("leaugesjsondata", "leagues").where("continent", "continent"));
        // Players
        api("getallplayers.php").add(part("teamplayers", "players").page(5000));
        api("getplayerbyids.php").add(part("teamplayers", "players").ids("playerid", "playerid"));
        api("getplayerbyid.php").bare().add(part("player", "players").where("playerid", "playerid").where("seasonid", "seasonsdata.seasonid"));
        api("getteamsquad.php").add(part("teamplayers", "players").where("team_id", "teamid").where("seasonid", "seasonsdata.seasonid").where("leagueid", "seasonsdata.leagueid"));
        // Player and team statistics, top scorers
        api("getplayerstatsbyseason.php").add(part("playerstatsbyseason", "playerstats").where("season_id", "seasonid").where("league_id", "leagueid"));
        api("getplayerstatsbyteam.php").add(part("playerstatsbyseason", "playerstats").where("team_id", "teamid").where("seasonid", "seasonid").where("leagueid", "leagueid"));
        api("getplayerstatebyid.php").bare().add(part("playerstats", "playerstats").where("playerid", "playerid").where("seasonid", "seasonid").where("leagueid", "leagueid"));
        api("getteamstats.php").add(part("teamstatedata", "teamstats").where("season_id", "seasonid").where("leagueid", "leagueid"));
        api("getteamstatsbyid.php").add(part("teamstatedata", "teamstats").where("team_id", "teamid").where("seasonid", "seasonid").where("leagueid", "leagueid"));
        api("gettopscorers.php").add(part("topscorersdata", "topscorers").where("season_id", "season_id"))
                .add(part("seasondata", "seasontops").where("season_id", "seasonid"));
        // Transfers (a season id names its league, so leagueid is not matched)
        api("gettransferbyteam.php").add(part("transfersdata", "transfers").where("teamid", "fromteamid|toteamid").where("seasonid", "seasonid"));
        api("gettransferbyplayer.php").add(part("transfersdata", "transfers").where("playerid", "playerid").where("seasonid", "seasonid"));
        api("gettransfersbyseason.php").add(part("transfersdata", "transfers").where("season_id", "seasonid"));
        api("getalltransfers.php").add(part("transfersdata", "transfers").page(10000));
    }

    /** An endpoint: its parts, how they are wrapped, and for fixture lists the key that groups them. */
    static class Api {
        final List<Part> parts = new ArrayList<>();
        String shape = "list", groupBy; // list: {status, key: [...]}; flat: the first record's fields beside status; bare: the record alone

        Api add(Part p) { parts.add(p); return this; }
        Api groups(String key) { groupBy = key; return this; }
        Api flat() { shape = "flat"; return this; }
        Api bare() { shape = "bare"; return this; }
    }

    /** One part of an answer: under key, the records of a collection that pass every condition. */
    static class Part {
        final String key, coll;
        final List<String[]> conds = new ArrayList<>(); // {how, request field, record paths ("a.b|c"), argument}
        String of, sort, unique, count;
        boolean desc, one, opt;
        int limit, step;

        Part(String key, String coll) { this.key = key; this.coll = coll; }
        /** One of the request's comma-separated values equals one of the record's values (blank request: any record). */
        Part where(String field, String paths) { conds.add(new String[]{"=", field, paths, null}); return this; }
        /** As where, but for a list of ids: a blank request names no record. */
        Part ids(String field, String paths) { conds.add(new String[]{"ids", field, paths, null}); return this; }
        /** No request value equals a record value. */
        Part not(String field, String paths) { conds.add(new String[]{"!", field, paths, null}); return this; }
        /** A record value is one of the given values ("*": the record has a value there). */
        Part is(String paths, String values) { conds.add(new String[]{"is", null, paths, values}); return this; }
        /** join "coll:key>take": the request values name records of coll by key; their take values must match. */
        Part via(String field, String join, String paths) { conds.add(new String[]{"via", field, paths, join}); return this; }
        Part of(String path) { of = path; return this; }
        Part sort(String path, boolean descending) { sort = path; desc = descending; return this; }
        Part limit(int n) { limit = n; return this; }
        Part one() { one = true; return this; }
        /** Left out of the answer when it finds nothing (the app then reads null). */
        Part opt() { opt = true; return this; }
        /** Page of PAGE records; the request's "offset" counts in the app's steps (it adds step for each next page). */
        Part page(int appStep) { step = appStep; return this; }
        /** One record per distinct value at path, with the number of records that share it under countKey. */
        Part unique(String path, String countKey) { unique = path; count = countKey; return this; }
    }

    static Api api(String name) { Api a = new Api(); API.put(name, a); return a; }
    static Part part(String key, String coll) { return new Part(key, coll); }
    static Part fx() { return fx("fixtures"); }
    static Part fx(String key) { return part(key, "fixtures").sort("time.starting_at.date_time", false); }

    private final HttpServer server;
    private JsonObject data;
    private byte[] png;

    private ScoreService(HttpServer server) { this.server = server; }

    /** Starts a server on the loopback address and a free port, serving the given data file. */
    public static ScoreService start(String dataFile) throws IOException {
        ScoreService s = new ScoreService(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        s.data = s.load(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    /** The address to put in Constant.BASE_URL, e.g. "http://127.0.0.1:41234/". */
    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + a.getPort() + "/";
    }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? args[0] : "stubs/scoreservice/sample.json").baseUrl());
    }

    // --- loading ---

    private JsonObject load(String text) {
        JsonObject root = resolve(JsonParser.parseString(text), LocalDate.now()).getAsJsonObject();
        JsonObject defaults = root.has("_defaults") ? root.getAsJsonObject("_defaults") : new JsonObject();
        for (String coll : defaults.keySet())
            for (JsonElement r : records(root, coll))
                for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(coll).entrySet())
                    if (!r.getAsJsonObject().has(d.getKey())) r.getAsJsonObject().add(d.getKey(), d.getValue().deepCopy());
        return root;
    }

    private static final Pattern DAY = Pattern.compile("\\{D([+-]\\d+)}"), STAMP = Pattern.compile("\\{TS([+-]\\d+) (\\d\\d:\\d\\d:\\d\\d)}");

    private JsonElement resolve(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), resolve(m.getValue(), today));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x, today));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        String s = e.getAsString();
        Matcher ts = STAMP.matcher(s);
        if (ts.matches())
            return new JsonPrimitive(LocalDateTime.of(today.plusDays(Long.parseLong(ts.group(1))), LocalTime.parse(ts.group(2))).toEpochSecond(ZoneOffset.UTC));
        Matcher d = DAY.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (d.find()) d.appendReplacement(sb, today.plusDays(Long.parseLong(d.group(1))).toString());
        d.appendTail(sb);
        s = sb.toString();
        return new JsonPrimitive(s.matches("get\\w*logo\\.php\\?.*") ? baseUrl() + s : s);
    }

    private static List<JsonElement> records(JsonObject root, String coll) {
        List<JsonElement> out = new ArrayList<>();
        if (root.has(coll)) root.getAsJsonArray(coll).forEach(out::add);
        return out;
    }

    // --- answering ---

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (name.equals("getteamlogo.php") || name.equals("getcountrylogo.php")) send(ex, 200, "image/png", png());
            else if (API.containsKey(name)) send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer(API.get(name), q)).getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 1x1 PNG in the app's orange, made on first use. */
    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            img.setRGB(0, 0, 0xFFFD5602);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The answer of an endpoint to a request. */
    JsonElement answer(Api api, Map<String, String> q) {
        JsonObject out = new JsonObject();
        List<JsonElement> first = select(api.parts.get(0), q);
        out.addProperty("status", first.isEmpty() ? "false" : "true");
        if (!api.shape.equals("list")) {
            if (first.isEmpty()) return out;
            if (api.shape.equals("bare")) return first.get(0);
            for (Map.Entry<String, JsonElement> m : first.get(0).getAsJsonObject().entrySet()) out.add(m.getKey(), m.getValue());
            return out;
        }
        for (Part p : api.parts) {
            List<JsonElement> recs = p == api.parts.get(0) ? first : select(p, q);
            if (p.opt && recs.isEmpty()) continue;
            if (!p.one) out.add(p.key, array(recs));
            else if (!recs.isEmpty()) out.add(p.key, recs.get(0));
        }
        if (api.groupBy != null) out.add("uniqueGroups", groups(out.getAsJsonArray("fixtures"), api.groupBy));
        return out;
    }

    private List<JsonElement> select(Part p, Map<String, String> q) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement r : records(data, p.coll))
            if (passes(r, p, q)) {
                if (p.of == null) out.add(r);
                else out.addAll(values(r, p.of));
            }
        if (p.sort != null) {
            Comparator<JsonElement> c = Comparator.comparing(r -> String.join(",", texts(values(r, p.sort))));
            out.sort(p.desc ? c.reversed() : c);
        }
        if (p.unique != null) {
            Map<String, JsonObject> one = new LinkedHashMap<>();
            for (JsonElement r : out) {
                JsonObject u = one.computeIfAbsent(String.join(",", texts(values(r, p.unique))), k -> {
                    JsonObject c = r.getAsJsonObject().deepCopy();
                    c.addProperty(p.count, "0");
                    return c;
                });
                u.addProperty(p.count, String.valueOf(u.get(p.count).getAsInt() + 1));
            }
            out = new ArrayList<>(one.values());
        }
        if (p.step > 0) {
            int from = Math.min(out.size(), Integer.parseInt(q.getOrDefault("offset", "0").trim()) / p.step * PAGE);
            out = out.subList(from, Math.min(out.size(), from + PAGE));
        }
        if (p.limit > 0 && out.size() > p.limit) out = out.subList(0, p.limit);
        return out;
    }

    private boolean passes(JsonElement r, Part p, Map<String, String> q) {
        for (String[] c : p.conds) {
            Set<String> have = texts(values(r, c[2]));
            if (c[0].equals("is")) {
                if (c[3].equals("*") ? have.isEmpty() : !overlaps(have, split(c[3]))) return false;
                continue;
            }
            String asked = q.getOrDefault(c[1], "").trim();
            if (asked.isEmpty()) { if (c[0].equals("ids")) return false; continue; }
            Set<String> want = split(asked);
            if (c[0].equals("via")) { // coll:key>take
                String[] j = c[3].split("[:>]");
                Set<String> taken = new HashSet<>();
                for (JsonElement o : records(data, j[0]))
                    if (overlaps(texts(values(o, j[1])), want)) taken.addAll(texts(values(o, j[2])));
                want = taken;
            }
            if (overlaps(have, want) == c[0].equals("!")) return false;
        }
        return true;
    }

    /** The fixture lists' groups: one per league (or date) in the order met, as UniqueGroup reads it. */
    private static JsonArray groups(JsonArray fixtures, String by) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : fixtures) {
            JsonObject f = e.getAsJsonObject(), g = new JsonObject();
            g.add("leagueId", f.get("leagueId"));
            g.add("groupId", f.get(by));
            g.add("league", f.get("league"));
            g.add("time", f.get("time"));
            g.add("date", f.get("date"));
            groups.putIfAbsent(f.get(by).getAsString(), g);
        }
        return array(new ArrayList<>(groups.values()));
    }

    /** The values at a dotted path ("a.b"; "x|y" for either path), arrays flattened on the way. */
    static List<JsonElement> values(JsonElement e, String paths) {
        List<JsonElement> out = new ArrayList<>();
        for (String path : paths.split("\\|")) collect(e, Arrays.asList(path.split("\\.")), out);
        return out;
    }

    private static void collect(JsonElement e, List<String> path, List<JsonElement> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) { for (JsonElement x : e.getAsJsonArray()) collect(x, path, out); return; }
        if (path.isEmpty()) { out.add(e); return; }
        if (e.isJsonObject()) collect(e.getAsJsonObject().get(path.get(0)), path.subList(1, path.size()), out);
    }

    private static Set<String> texts(List<JsonElement> values) {
        Set<String> out = new TreeSet<>();
        for (JsonElement v : values) out.add((v.isJsonPrimitive() ? v.getAsString() : v.toString()).toLowerCase());
        return out;
    }

    private static Set<String> split(String s) {
        Set<String> out = new HashSet<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim().toLowerCase());
        return out;
    }

    private static boolean overlaps(Set<String> a, Set<String> b) {
        for (String x : a) if (b.contains(x)) return true;
        return false;
    }

    private static JsonArray array(List<JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
