// Stand-in for Baidu Map SDK's Marker (the app adds none; it only implements the click listener).
package com.baidu.mapapi.map;

public final class Marker {
}
