/*
 * Stand-in for Unity's player class, which the game's engine supplies at run time. It holds only
 * what the plug-in reads: the activity the game runs in, set by the host (here the tests and the
 * example). It is compiled for the build, tests and example and left out of the packaged jar.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
