package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * A class of a school's home list.
 */
public class HomeClassBean implements Serializable {
}
