/*
 * Charge rules as a list of packages; each package has read-only id, points and price strings.
 */
package com.beldavex.sam.bean.sam;

import java.util.List;

/**
 * The charge rules: the packages that points are bought in.
 */
public class MyPointsBean {

    public List<ChargeInfoBean> rules;

    /** A package: its points and its price. */
    public static class ChargeInfoBean {
        private String id;
        private String coin;
        private String money_ios;

        public String getId() {
            return id;
        }

        public String getCoin() {
            return coin;
        }

        /**
         * The package's only price field, returned as text with no conversion.
         */
        public String getMoney_ios() {
            return money_ios;
        }
    }
}
