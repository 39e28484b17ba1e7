/*
 * Stand-in for the share SDK's SnsPlatform (com.umeng.socialize.shareboard), written from the app's
 * calls: the share board entry that was picked. The app reads none of its fields.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
