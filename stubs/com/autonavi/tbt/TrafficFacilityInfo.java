// Stand-in for the AMap navigation SDK's com.autonavi.tbt.TrafficFacilityInfo. Navigation is not
// rebuilt, so it carries nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
