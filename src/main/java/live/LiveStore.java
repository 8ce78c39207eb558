package live;

import com.beldavex.sam.bean.LiveJson;

import java.util.ArrayList;
import java.util.List;

/**
 * save live json , singleton model
 */
public class LiveStore {
    private List<LiveJson> liveList = new ArrayList<>();
    private int index;

    /**
     * get singleton instance
     *
     * @return LiveStore instance
     */
    public static LiveStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LiveStore() {

    }

    /**
     * The holder class loads on the first getInstance call, giving lazy, thread-safe creation
     * without locking.
     */
    private static class InstanceHolder {
        static final LiveStore INSTANCE = new LiveStore();
    }

    /**
     * get live list
     *
     * @return list
     */
    public List<LiveJson> getLiveList() {
        // Returns the stored list itself, so changes made by callers affect the shared store.
        return liveList;
    }

    /**
     * set live list
     *
     * @param liveList live list
     */
    public void setLiveList(final List<LiveJson> liveList) {
        this.liveList = liveList;
    }

    /**
     * get index of live in array
     *
     * @return index
     */
    public int getIndex() {
        return index;
    }

    /**
     * set index of live in array
     *
     * @param index index
     */
    public void setIndex(final int index) {
        // Not checked against the list size.
        this.index = index;
    }

    private Object resolveInstance() {
        return getInstance();
    }
}
