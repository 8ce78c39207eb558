package com.beldavex.sam.bean.MyBean;

import java.io.Serializable;

/**
 * A school that works with the platform.
 */
public class CooperationSchoolBean implements Serializable {
}
