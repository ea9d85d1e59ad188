// Stand-in for Baidu's web servers, answered from stubs/server/baidu.json: api.map.baidu.com place suggestion
// (/place/v2/suggestion, /place_abroad/v1/suggestion), the place search the PoiSearch stand-in calls
// (/place/v2/search), and sv.map.baidu.com street-view qsdata (nearest panorama to a Baidu Mercator x/y).
package standin;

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
    private static final double[] BANDS = {75, 60, 45, 30, 15, 0};
    // BD09LL -> BD09MC polynomial coefficients per latitude band (Baidu's published conversion)
    private static final double[][] LL2MC = {
            {-0.0015702102444, 111320.7020616939, 1704480524535203.0, -10338987376042340.0, 26112667856603880.0, -35149669176653700.0, 26595700718403920.0, -10725012454188240.0, 1800819912950474.0, 82.5},
            {0.0008277824516172526, 111320.7020463578, 647795574.6671607, -4082003173.641316, 10774905663.51142, -15171875531.51559, 12053065338.62167, -5124939663.577472, 913311935.9512032, 67.5},
            {0.00337398766765, 111320.7020202162, 4481351.045890365, -23393751.19931662, 79682215.47186455, -115964993.2797253, 97236711.15602145, -43661946.33752821, 8477230.501135234, 52.5},
            {0.00220636496208, 111320.7020209128, 51751.86112841131, 3796837.749470245, 992013.7397791013, -1221952.21711287, 1340652.697009075, -620943.6990984312, 144416.9293806241, 37.5},
            {-0.0003441963504368392, 111320.7020576856, 278.2353980772752, 2485758.690035394, 6070.750963243378, 54821.18345352118, 9540.606633304236, -2710.55326746645, 1405.483844121726, 22.5},
            {-0.0003218135878613132, 111320.7020701615, 0.00369383431289, 823725.6402795718, 0.46104986909093, 2351.343141331292, 1.58060784298199, 8.77738589078284, 0.37238884252424, 7.45}};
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
        } else if (!search && !abroad && !path.equals("/place/v2/suggestion")) {
            StandInServer.reply(ex, 404, "{}");
            return;
        } else if (q.getOrDefault("ak", "").matches(".*_[13]")) {
            // the app's first keys are "over quota", so its retry with the second URL runs
            out.addProperty("status", 302);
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

    private static JsonArray nearestPano(double x, double y) throws IOException {
        JsonArray content = new JsonArray();
        String best = null;
        double bestDist = PANO_RADIUS;
        for (JsonElement e : data().getAsJsonArray("panos")) {
            JsonArray p = e.getAsJsonArray();
            double[] mc = toMercator(p.get(2).getAsDouble(), p.get(1).getAsDouble());
            double d = Math.hypot(mc[0] - x, mc[1] - y);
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

    private static double[] toMercator(double lng, double lat) {
        double absLat = Math.min(Math.abs(lat), 74);
        double[] c = LL2MC[LL2MC.length - 1];
        for (int i = 0; i < BANDS.length; i++) {
            if (absLat >= BANDS[i]) {
                c = LL2MC[i];
                break;
            }
        }
        double t = absLat / c[9], y = 0;
        for (int i = 8; i >= 2; i--) y = y * t + c[i];
        return new double[]{Math.signum(lng) * (c[0] + c[1] * Math.abs(lng)), Math.signum(lat) * y};
    }
}
