package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK, which no registry serves: the zone an ad request named.
 */
public class AdColonyZone {
}
