/*
 * Wrapper for a teacher's joined classes. Its nested JoinClass is one list row: read-only server
 * fields, an expiry boolean derived from text, and two fields the app sets itself, classTitle and
 * showDaiYu, which have setters unlike the rest.
 */
package com.beldavex.sam.now.ui.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The classes a teacher has joined.
 */
public class LearnJoinEntity {

    /** One joined class; every row of the list has item type 1. */
    public static class JoinClass implements MultiItemEntity {
        private String id;
        private String uid;
        private String avatar;
        private String class_thumb;
        private String name_ch;
        private String user_nicename;
        /** The part learnt, e.g. "50%"; "1" when it is all learnt. */
        private String study_status;
        private String end_time;
        /** "1" when the class has expired. */
        private String is_expire;
        private String classTitle;
        /**
         * False by default; it changes only through setShowDaiYu.
         */
        private boolean showDaiYu;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getClassThumb() {
            return class_thumb;
        }

        public String getNameCh() {
            return name_ch;
        }

        public String getUserNiceName() {
            return user_nicename;
        }

        public String getStudyStatus() {
            return study_status;
        }

        public String getEndTime() {
            return end_time;
        }

        /**
         * True only for exactly "1"; null, "0" or any other text means not expired, and equals on
         * the literal means a missing is_expire causes no null pointer.
         */
        public boolean isExpire() {
            return "1".equals(is_expire);
        }

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public boolean isShowDaiYu() {
            return showDaiYu;
        }

        public void setShowDaiYu(boolean showDaiYu) {
            this.showDaiYu = showDaiYu;
        }

        /**
         * Always 1, whatever the fields hold, so a multi-item adapter puts every JoinClass row in
         * the same view type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
