package com.beldavex.sam.bean.MyBean;

import com.beldavex.sam.bean.SchoolListBean;

/**
 * A school the server lists among the user's (cooperation) schools.
 */
public class CooperationSchoolBean extends SchoolListBean {
}
