package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * The live room of a course.
 */
public class LiveJson implements Serializable {
}
