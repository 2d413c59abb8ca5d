// Stand-in for the ad SDK: no ad network is reachable here, so it answers each request itself.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
