package com.garvero.robotisp;

import android.app.Application;

/**
 * An Application subclass with no overrides, so it behaves like the default.
 */
public class RobotISP extends Application {
}
