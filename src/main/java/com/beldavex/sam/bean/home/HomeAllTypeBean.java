/*
 * Holds one grouped list entry made of its own header values (ids, name, pictures, sort and flag
 * numbers, timestamps) plus a list of nested ClassInfoBean records, as plain data with accessor
 * pairs and no logic of its own. HomeAllTypeBean implements MultiItemEntity from the
 * com.chad.library adapter library, so a multi-type adapter can ask each entry for its row type
 * through getItemType. Each field is read and written only through its own getter and setter, and
 * nothing is shared between instances. The one ordering need is that setItemType runs before an
 * adapter reads the type; otherwise the entry reports 0. Both classes implement Serializable, so a
 * whole entry, nested records included, can go through Java serialization as long as every object
 * reachable from its fields is serializable too.
 */
package com.beldavex.sam.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beldavex.sam.bean.LiveJson;

import java.io.Serializable;
import java.util.List;

/**
 * One entry in a multi-type list. Serializable makes it usable with ObjectOutputStream and with
 * Android Intent or Bundle extras, but only when classInfo holds a serializable List and every
 * ClassInfoBean's own fields serialize as well. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field makes instances written before
 * the change fail to read back.
 */
public class HomeAllTypeBean implements MultiItemEntity, Serializable {
    /**
     * Equals the default value of the int field itemType, so an entry whose setItemType was never
     * called reports TYPE_DEFAULT from getItemType.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SERIES = 1;//系列课
    /**
     * This numbering is separate from show_type below, where 1 means the focus placement. Here 2
     * is focus and 1 is series, so the two values must not be copied into each other.
     */
    public static final int TYPE_FOCUS = 2;//关注

    /**
     * Stored as int here, while ClassInfoBean keeps its own id as a String, so comparing an entry
     * id with a course id needs an explicit conversion.
     */
    private int id;
    private int pid;
    private String name;
    private String pic;
    private String bg_pic;
    /**
     * Being a primitive int, it reads 0 when never set, which falls into the normal-display case
     * of the comment above.
     */
    private int show_type;//0正常显示；1：显示在关注里
    private int sort;
    /**
     * An int flag that reads 0 when never set, unlike the flag-like fields of ClassInfoBean, which
     * are Strings and read null when never set.
     */
    private int is_hide;
    /**
     * Both timestamps are kept as raw Strings; this class neither parses nor validates them, so
     * any date handling happens in the caller.
     */
    private String create_time;
    private String update_time;
    /**
     * Null until setClassInfo is called. An empty list and a null list are different states, and
     * callers iterating it must handle both.
     */
    private List<ClassInfoBean> classInfo;
    /**
     * Not tied to any of the TYPE_ constants by this class; it holds whatever int the last
     * setItemType call passed in.
     */
    private int itemType;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns the stored list reference itself, so adding or removing elements through the result
     * changes this entry's contents.
     */
    public List<ClassInfoBean> getClassInfo() {
        return classInfo;
    }

    /**
     * Stores the given reference without copying; later changes the caller makes to that list show
     * up here. The list implementation must itself be Serializable (ArrayList is) for the entry to
     * serialize.
     */
    public void setClassInfo(List<ClassInfoBean> classInfo) {
        this.classInfo = classInfo;
    }

    /**
     * Must run before the adapter binds this entry, or getItemType returns 0 and the row is
     * treated as TYPE_DEFAULT.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The adapter library calls this for each item to pick the layout for its position, so the
     * value must match a type registered with that adapter.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Static, so a ClassInfoBean needs no enclosing HomeAllTypeBean instance and does not pull one
     * into serialization. It implements Serializable itself because the outer class serializes its
     * classInfo list element by element.
     */
    public static class ClassInfoBean implements Serializable{

        /**
         * Almost every field in this record is a String, including ones holding counts, prices and
         * ids, so numeric use needs parsing and a null or non-numeric value must be expected.
         */
        private String teach_num;
        private String target_ch;
        private String target_en;
        private String plan_ch;
        private String plan_en;
        private String teach_require;
        private String about_class;
        private String id;
        private String name;
        private String title;
        private String begin_live_date;
        private String end_live_date;
        private String begin_live_time;
        private String end_time;
        private String starttime;
        private String status;
        private String subject;
        private String live_time_length;
        private String live_date;
        private String excellent_course;
        private String is_times;
        private String class_type;
        private String url;
        private String create_at;
        private String change_at;
        private String experience_class;
        /**
         * The only field typed as Object, so it can hold any value at all. When the record is
         * serialized, whatever runtime object sits here must also be Serializable, or writing
         * fails with NotSerializableException.
         */
        private Object price_info;
        /**
         * Kept as text, so a price comparison needs a parse first; for example "9.90" and "9.9"
         * differ as Strings but are the same number.
         */
        private String price_old;
        private String price_now;
        private String uid;
        private String notebook_url;
        private String start_pop_message;
        private String stop_pop_message;
        private String start_image;
        private String stop_image;
        private String sample_lesson;
        private String teach_require_en;
        private String about_class_en;
        private String order_imp;
        private String valid_days;
        private String name_ch;
        private String user_nickname;
        private String bg_type;
        private String index_type;
        private String language_tool;
        private String im_type;
        private String promo_image;
        private String class_intro;
        private String class_intro_en;
        private String class_thumb;
        private String class_thumb_2;
        private String class_short_desc;
        private String class_password;
        private String search_keyword;
        private String user_keyword;
        private String desc_status;
        private String school_num;
        /**
         * The price type and the separate Android and iOS prices are independent Strings; nothing
         * here chooses between them.
         */
        private String price_type;
        private String android_price;
        private String reward;
        private String class_num;
        private String ios_price;
        private String course_series;
        private String course_id;
        private String course_lock_type;
        private String is_open;
        private String school_id;
        private String is_res_change;
        private String tb_level;
        /**
         * Because null also means "not shipped goods", test it as "1".equals(getIs_real_goods()),
         * which gives false for null, "0" and anything else without a null check.
         */
        private String is_real_goods; //是否是快递商品 1是 0或 null 不是
        private String goods_context;//快递商品名称

        /**
         * The one plain int field in this record, so it reads 0 when never set rather than null.
         */
        private int is_recommend;



        /**
         * Not filled by any other member of this class; it stays null until setLiveJson is called,
         * and its type must be Serializable for the record to serialize while it is set.
         */
        private LiveJson mLiveJson;
        /**
         * Returns null until setLiveJson has stored a value.
         */
        public LiveJson getLiveJson() {
            return mLiveJson;
        }

        public void setLiveJson(LiveJson liveJson) {
            mLiveJson = liveJson;
        }

        /**
         * Returns the course id as text; compare with equals, not ==, because two equal ids can be
         * different String objects.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName_ch() {
            return name_ch;
        }

        public void setName_ch(String name_ch) {
            this.name_ch = name_ch;
        }
        public String getNotebook_url() {
            return notebook_url;
        }

        public void setNotebook_url(String notebook_url) {
            this.notebook_url = notebook_url;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getClass_thumb() {
            return class_thumb;
        }

        public void setClass_thumb(String class_thumb) {
            this.class_thumb = class_thumb;
        }
        public String getClass_thumb_2() {
            return class_thumb_2;
        }

        public void setClass_thumb_2(String class_thumb_2) {
            this.class_thumb_2 = class_thumb_2;
        }
        /**
         * Several separate time fields (starttime, begin_live_time, end_time, the live dates) are
         * stored independently; none is derived from another, so changing one leaves the rest as
         * they were.
         */
        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getAbout_class() {
            return about_class;
        }

        public void setAbout_class(String about_class) {
            this.about_class = about_class;
        }



        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }



        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBegin_live_date() {
            return begin_live_date;
        }

        public void setBegin_live_date(String begin_live_date) {
            this.begin_live_date = begin_live_date;
        }

        public String getEnd_live_date() {
            return end_live_date;
        }

        public void setEnd_live_date(String end_live_date) {
            this.end_live_date = end_live_date;
        }

        public String getBegin_live_time() {
            return begin_live_time;
        }

        public void setBegin_live_time(String begin_live_time) {
            this.begin_live_time = begin_live_time;
        }


        public String getLive_time_length() {
            return live_time_length;
        }

        public void setLive_time_length(String live_time_length) {
            this.live_time_length = live_time_length;
        }

        public String getLive_date() {
            return live_date;
        }

        public void setLive_date(String live_date) {
            this.live_date = live_date;
        }

        public String getExcellent_course() {
            return excellent_course;
        }

        public void setExcellent_course(String excellent_course) {
            this.excellent_course = excellent_course;
        }

        public String getIs_times() {
            return is_times;
        }

        public void setIs_times(String is_times) {
            this.is_times = is_times;
        }

        public String getClass_type() {
            return class_type;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getChange_at() {
            return change_at;
        }

        public void setChange_at(String change_at) {
            this.change_at = change_at;
        }

        public String getExperience_class() {
            return experience_class;
        }

        public void setExperience_class(String experience_class) {
            this.experience_class = experience_class;
        }

        /**
         * Callers receive a bare Object and must check its runtime type with instanceof before
         * casting, since any value may be stored.
         */
        public Object getPrice_info() {
            return price_info;
        }

        public void setPrice_info(Object price_info) {
            this.price_info = price_info;
        }

        /**
         * Returns the raw String; null when never set.
         */
        public String getPrice_old() {
            return price_old;
        }

        public void setPrice_old(String price_old) {
            this.price_old = price_old;
        }

        public String getPrice_now() {
            return price_now;
        }

        public void setPrice_now(String price_now) {
            this.price_now = price_now;
        }

        public String getTarget_ch() {
            return target_ch;
        }

        public void setTarget_ch(String target_ch) {
            this.target_ch = target_ch;
        }

        public String getTarget_en() {
            return target_en;
        }

        public void setTarget_en(String target_en) {
            this.target_en = target_en;
        }

        public String getTeach_num() {
            return teach_num;
        }

        public void setTeach_num(String teach_num) {
            this.teach_num = teach_num;
        }

        public String getPlan_ch() {
            return plan_ch;
        }

        public void setPlan_ch(String plan_ch) {
            this.plan_ch = plan_ch;
        }

        public String getPlan_en() {
            return plan_en;
        }

        public void setPlan_en(String plan_en) {
            this.plan_en = plan_en;
        }

        public String getTeach_require() {
            return teach_require;
        }

        public void setTeach_require(String teach_require) {
            this.teach_require = teach_require;
        }

        public String getAbout_class_en() {
            return about_class_en;
        }

        public void setAbout_class_en(String about_class_en) {
            this.about_class_en = about_class_en;
        }

        public String getTeach_require_en() {
            return teach_require_en;
        }

        public void setTeach_require_en(String teach_require_en) {
            this.teach_require_en = teach_require_en;
        }

        public String getOrder_imp() {
            return order_imp;
        }

        public void setOrder_imp(String order_imp) {
            this.order_imp = order_imp;
        }

        public String getStart_pop_message() {
            return start_pop_message;
        }

        public void setStart_pop_message(String start_pop_message) {
            this.start_pop_message = start_pop_message;
        }

        public String getStop_pop_message() {
            return stop_pop_message;
        }

        public void setStop_pop_message(String stop_pop_message) {
            this.stop_pop_message = stop_pop_message;
        }

        public String getStart_image() {
            return start_image;
        }

        public void setStart_image(String start_image) {
            this.start_image = start_image;
        }

        public String getStop_image() {
            return stop_image;
        }

        public void setStop_image(String stop_image) {
            this.stop_image = stop_image;
        }

        public String getSample_lesson() {
            return sample_lesson;
        }

        public void setSample_lesson(String sample_lesson) {
            this.sample_lesson = sample_lesson;
        }

        /**
         * Kept as text; a caller computing an expiry must parse it and handle null or blank
         * values.
         */
        public String getValid_days() {
            return valid_days;
        }

        public void setValid_days(String valid_days) {
            this.valid_days = valid_days;
        }
        public String getBg_type() {
            return bg_type;
        }

        public void setBg_type(String bg_type) {
            this.bg_type = bg_type;
        }
        public String getIndex_type() {
            return index_type;
        }

        public void setIndex_type(String index_type) {
            this.index_type = index_type;
        }

        public String getLanguage_tool() {
            return language_tool;
        }

        public void setLanguage_tool(String language_tool) {
            this.language_tool = language_tool;
        }

        public String getIm_type() {
            return im_type;
        }

        public void setIm_type(String im_type) {
            this.im_type = im_type;
        }
        public String getPromo_image() {
            return promo_image;
        }

        public void setPromo_image(String promo_image) {
            this.promo_image = promo_image;
        }
        public String getClass_intro() {
            return class_intro;
        }

        public void setClass_intro(String class_intro) {
            this.class_intro = class_intro;
        }
        public String getClass_intro_en() {
            return class_intro_en;
        }

        public void setClass_intro_en(String class_intro_en) {
            this.class_intro_en = class_intro_en;
        }
        public String getClass_short_desc() {
            return class_short_desc;
        }

        public void setClass_short_desc(String class_short_desc) {
            this.class_short_desc = class_short_desc;
        }
        public String getClass_password() {
            return class_password;
        }

        public void setClass_password(String class_password) {
            this.class_password = class_password;
        }
        public String getSearch_keyword() {
            return search_keyword;
        }

        public void setSearch_keyword(String search_keyword) {
            this.search_keyword = search_keyword;
        }
        public String getUser_keyword() {
            return user_keyword;
        }

        public void setUser_keyword(String user_keyword) {
            this.user_keyword = user_keyword;
        }
        public String getDesc_status() {
            return desc_status;
        }

        public void setDesc_status(String desc_status) {
            this.desc_status = desc_status;
        }
        public String getSchool_num() {
            return school_num;
        }

        public void setSchool_num(String school_num) {
            this.school_num = school_num;
        }

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public String getAndroid_price() {
            return android_price;
        }

        public void setAndroid_price(String android_price) {
            this.android_price = android_price;
        }
        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }
        public String getClass_num() {
            return class_num;
        }

        public void setClass_num(String class_num) {
            this.class_num = class_num;
        }

        public String getIos_price() {
            return ios_price;
        }

        public void setIos_price(String ios_price) {
            this.ios_price = ios_price;
        }
        public String getCourse_series() {
            return course_series;
        }

        public void setCourse_series(String course_series) {
            this.course_series = course_series;
        }
        /**
         * Stored apart from id, so the two can differ; this class does not keep them consistent.
         */
        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_lock_type() {
            return course_lock_type;
        }

        public void setCourse_lock_type(String course_lock_type) {
            this.course_lock_type = course_lock_type;
        }

        /**
         * A String flag, so a check against "1" should use equals to stay safe when the value is
         * null.
         */
        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }

        public String getSchool_id(){
            return school_id;
        }

        public void setSchool_id(String school_id){
            this.school_id=school_id;
        }

        public String getIs_res_change(){
            return is_res_change;
        }

        public void setIs_res_change(String is_res_change){
            this.is_res_change=is_res_change;
        }

        public String getTb_level() {
            return tb_level;
        }

        public void setTb_level(String tb_level) {
            this.tb_level = tb_level;
        }

        /**
         * See the rule on the field: only "1" means yes, and both null and "0" mean no.
         */
        public String getIs_real_goods() {
            return is_real_goods;
        }

        public void setIs_real_goods(String is_real_goods) {
            this.is_real_goods = is_real_goods;
        }
        public String getGoods_context() {
            return goods_context;
        }

        public void setGoods_context(String goods_context) {
            this.goods_context = goods_context;
        }
        /**
         * Returns 0 for a record where the value was never set.
         */
        public int getIs_recommend() {
            return is_recommend;
        }

        /**
         * Stores the value as given; no range is enforced, so any int is accepted.
         */
        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }
    }
}
