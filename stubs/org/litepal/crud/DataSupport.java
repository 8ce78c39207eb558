package org.litepal.crud;

/**
 * Stand-in for LitePal's DataSupport (not served): the base of the app's database models. The app
 * calls none of its members.
 */
public class DataSupport {
}
