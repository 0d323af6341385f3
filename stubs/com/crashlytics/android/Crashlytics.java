package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit (not served): a kit handed to Fabric.with; crash reports are
 * left to the platform.
 */
public class Crashlytics {
}
