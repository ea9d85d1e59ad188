// Stand-in for Baidu Map SDK's MapStatusUpdateFactory.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0, Float.NaN);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, 1, Float.NaN);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, -1, Float.NaN);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, 0, zoom);
    }
}
