// Stand-in for Baidu Map SDK's BitmapDescriptor (marker icon; the app passes null).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
