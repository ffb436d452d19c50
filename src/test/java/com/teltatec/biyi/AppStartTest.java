package com.teltatec.biyi;

/**
 * Runs the app's start in the test suite.
 */
public class AppStartTest extends LaunchApp {
}
