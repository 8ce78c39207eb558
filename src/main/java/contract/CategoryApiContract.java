/*
 * Pairs the network calls for category data with the callbacks a view implements. Api returns
 * RxJava observables wrapping BaseResult: categories nested in groups, a flat category list, or a
 * user's details. View is an abstract class whose methods take the request's strings rather than
 * the loaded data.
 */
package contract;

import com.beldavex.sam.bean.MyBean.DetailsBean;
import com.beldavex.sam.now.base.BaseResult;
import com.beldavex.sam.now.ui.entity.MultipleCategorizeEntity;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * The category lists: the requests, and the view that their results are shown in.
 */
public interface CategoryApiContract {

    interface Api {
        Observable<BaseResult<ArrayList<ArrayList<MultipleCategorizeEntity>>>> fetchCategoryGroups(String type, String page, String rootId);

        Observable<BaseResult<ArrayList<MultipleCategorizeEntity>>> fetchCategories(String type, String page, String rootId);

        Observable<BaseResult<DetailsBean>> fetchUserDetails(String uid, String type);
    }

    abstract class View {
        public abstract void onUserDetailsLoaded(String type, String page);

        public abstract void onCategoriesLoaded(String type, String page, String rootId);

        public abstract void onCategoryGroupsLoaded(String type, String page, String rootId);
    }
}
