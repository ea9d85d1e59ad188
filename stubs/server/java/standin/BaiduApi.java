// Stand-in for Baidu's web servers, answered from stubs/server/baidu.json: api.map.baidu.com place suggestion
// (/place/v2/suggestion, /place_abroad/v1/suggestion), the place search the PoiSearch stand-in calls
// (/place/v2/search), the reverse geocoding the LocationClient stand-in calls (/reverse_geocoding/v3: city and
// address of the nearest place within CITY_REACH, else empty), and sv.map.baidu.com street-view qsdata (nearest
// panorama to a Baidu Mercator x/y; the data holds each panorama as [ID, x, y] in that projection).
package standin;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiduApi {
    private static final double PANO_RADIUS = 300; // Mercator units (a bit under 300 m in China)
    private static final double CITY_REACH = 50000; // metres
    private static JsonObject data;

    private static synchronized JsonObject data() throws IOException {
        if (data == null) {
            data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/baidu.json"))).getAsJsonObject();
        }
        return data;
    }

    public static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.query(ex);
        String path = ex.getRequestURI().getPath();
        boolean search = path.equals("/place/v2/search"), abroad = path.equals("/place_abroad/v1/suggestion");
        JsonObject out = new JsonObject();
        if ("qsdata".equals(q.get("qt"))) {
            out.add("content", nearestPano(Double.parseDouble(q.getOrDefault("x", "NaN")), Double.parseDouble(q.getOrDefault("y", "NaN"))));
        } else if (path.startsWith("/reverse_geocoding/v3")) {
            String[] at = q.getOrDefault("location", "NaN,NaN").split(",");
            out.addProperty("status", 0);
            out.add("result", nearestPlace(Double.parseDouble(at[0]), Double.parseDouble(at[1])));
        } else if (!search && !abroad && !path.equals("/place/v2/suggestion")) {
            StandInServer.reply(ex, 404, "{}");
            return;
        } else if (q.getOrDefault("ak", "").matches(".*_[13]")) {
            // the app's first keys are "over quota", so its retry with the second URL runs
            out.addProperty("status", 302);
            // The quota answer depends only on the key's suffix (_1 or _3), not on how many
            // requests were made, unlike Baidu's daily quota.
            out.addProperty("message", "天配额超限，限制访问");
        } else {
            List<JsonArray> hits = find(abroad ? "abroad" : "places", q.get("query"), abroad ? null : q.get("region"));
            int size = Integer.parseInt(q.getOrDefault("page_size", "10")), from = search ? size * Integer.parseInt(q.getOrDefault("page_num", "0")) : 0;
            JsonArray results = new JsonArray();
            for (int i = from; i < Math.min(hits.size(), from + size); i++) {
                JsonArray p = hits.get(i);
                JsonObject o = new JsonObject(), loc = new JsonObject();
                o.addProperty("name", p.get(0).getAsString());
                o.addProperty("address", p.get(1).getAsString());
                o.addProperty("city", p.get(2).getAsString());
                loc.add("lat", p.get(3));
                loc.add("lng", p.get(4));
                o.add("location", loc);
                // The uid is the name's String hash as eight hex digits, so same-named places
                // share one uid, whereas Baidu's place search gives each place its own uid.
                if (search) o.addProperty("uid", String.format("%08x", p.get(0).getAsString().hashCode()));
                results.add(o);
            }
            out.addProperty("status", 0);
            out.addProperty("message", "ok");
            if (search) out.addProperty("total", hits.size());
            out.add(search ? "results" : "result", results);
        }
        StandInServer.reply(ex, 200, out.toString());
    }

    /** Places whose name/address/city contain the keyword (spaces ignored), within the region (none, 全国 or 全球 = everywhere). */
    private static List<JsonArray> find(String list, String keyword, String region) throws IOException {
        String r = region == null || region.equals("全国") || region.equals("全球") ? "" : region.replaceAll("[市省]$", "");
        List<JsonArray> hits = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray(list)) {
            JsonArray p = e.getAsJsonArray();
            String name = p.get(0).getAsString(), address = p.get(1).getAsString(), city = p.get(2).getAsString();
            if (keyword != null && !keyword.isBlank() && (name + address + city).contains(keyword.replaceAll("\\s", ""))
                    && (city.contains(r) || address.startsWith(r))) {
                hits.add(p);
            }
        }
        return hits;
    }

    /**
     * Only the places in baidu.json count: a point farther than CITY_REACH (50 000 m) from all of
     * them gets an empty city and formatted_address, while Baidu's reverse geocoding answers from
     * its full map data.
     */
    private static JsonObject nearestPlace(double lat, double lng) throws IOException {
        String city = "", address = "";
        double bestDist = CITY_REACH;
        for (String list : new String[]{"places", "abroad"}) {
            for (JsonElement e : data().getAsJsonArray(list)) {
                JsonArray p = e.getAsJsonArray();
                double d = DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(p.get(3).getAsDouble(), p.get(4).getAsDouble()));
                if (d <= bestDist) {
                    bestDist = d;
                    city = p.get(2).getAsString();
                    address = p.get(1).getAsString();
                }
            }
        }
        JsonObject result = new JsonObject(), component = new JsonObject();
        component.addProperty("city", city);
        result.addProperty("formatted_address", address);
        result.add("addressComponent", component);
        return result;
    }

    private static JsonArray nearestPano(double x, double y) throws IOException {
        JsonArray content = new JsonArray();
        String best = null;
        double bestDist = PANO_RADIUS;
        for (JsonElement e : data().getAsJsonArray("panos")) {
            JsonArray p = e.getAsJsonArray();
            double d = Math.hypot(p.get(1).getAsDouble() - x, p.get(2).getAsDouble() - y);
            if (d <= bestDist) {
                bestDist = d;
                best = p.get(0).getAsString();
            }
        }
        if (best != null) {
            JsonObject o = new JsonObject();
            o.addProperty("ID", best);
            content.add(o);
        }
        return content;
    }
}
