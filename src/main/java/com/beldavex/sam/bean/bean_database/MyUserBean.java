/*
 * Empty subclass of the LitePal DataSupport base class that adds no fields or methods.
 */
package com.beldavex.sam.bean.bean_database;

import org.litepal.crud.DataSupport;

public class MyUserBean extends DataSupport {
}
