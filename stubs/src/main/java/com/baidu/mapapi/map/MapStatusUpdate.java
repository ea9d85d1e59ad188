// Stand-in for Baidu Map SDK's MapStatusUpdate: a change applied to the current MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;
    private final float zoomTo;

    MapStatusUpdate(MapStatus status, float zoomBy, float zoomTo) {
        this.status = status;
        this.zoomBy = zoomBy;
        this.zoomTo = zoomTo;
    }

    MapStatus apply(MapStatus current, float minZoom, float maxZoom) {
        boolean hasStatus = status != null;
        float zoom = hasStatus && !Float.isNaN(status.zoom) ? status.zoom
                : !Float.isNaN(zoomTo) ? zoomTo : current.zoom + zoomBy;
        return new MapStatus(hasStatus && status.target != null ? status.target : current.target,
                Math.max(minZoom, Math.min(maxZoom, zoom)));
    }
}
