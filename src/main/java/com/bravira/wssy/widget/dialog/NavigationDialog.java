/*
 * Lets the user pick a map app to route to a PoiBean destination, listing only the apps installed
 * on the device. PACKAGES and NAMES are parallel arrays, and a tapped row's index chooses both the
 * target package and the URI format in navigate. setPoi must be called before a row is tapped,
 * since navigate reads the POI's name and coordinates.
 */
package com.bravira.wssy.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravira.wssy.bean.PoiBean;

/**
 * 选择已安装的地图应用导航到目的地
 */
public class NavigationDialog extends AlertDialog {
    /**
     * Order must match NAMES and the index tests in navigate: 0 builds a baidumap URI, 1 an
     * androidamap URI, and any other index a qqmap URI.
     */
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private static final String[] NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private PoiBean poi;

    public NavigationDialog(Context context) {
        super(context);
        setTitle("选择地图");
    }

    public void setPoi(PoiBean poi) {
        this.poi = poi;
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < PACKAGES.length; i++) {
            if (!isInstalled(context, PACKAGES[i])) {
                continue;
            }
            final int index = i;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                dismiss();
                navigate(context, index);
            });
            list.addView(item);
        }
        // With no map app installed, only a toast appears and the dialog is never shown.
        if (list.getChildCount() == 0) {
            Toast.makeText(context, "您还没有安装地图应用", Toast.LENGTH_SHORT).show();
            return;
        }
        setView(list);
        super.show();
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void navigate(Context context, int index) {
        double lat = poi.getLatitude(), lng = poi.getLongitude();
        // A null name becomes empty; Uri.encode escapes characters such as '|' and '&' that would
        // otherwise split the query.
        String name = Uri.encode(poi.getName() == null ? "" : poi.getName());
        String uri;
        if (index == 0) {
            uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                    + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        } else {
            // 高德、腾讯使用国测局坐标，由百度坐标(BD09)转换
            double x = lng - 0.0065, y = lat - 0.006;
            // The shifted point is treated as a vector: its length z and angle theta each get a
            // small sine or cosine correction, at most 0.00002 and 0.000003, and the result is
            // read back as z·cos(theta) and z·sin(theta).
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
            double gLng = z * Math.cos(theta), gLat = z * Math.sin(theta);
            uri = index == 1
                    ? "androidamap://route?sourceApplication=" + context.getPackageName() + "&dlat=" + gLat + "&dlon=" + gLng + "&dname=" + name + "&dev=0&t=0"
                    : "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + gLat + "," + gLng + "&referer=" + context.getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricts the intent to the chosen app instead of any app that handles the scheme.
        intent.setPackage(PACKAGES[index]);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
