/*
 * Pairs the requests for a school's home lists with a view's callbacks. Api returns RxJava
 * observables in BaseResult: the home classes as nested lists, the cooperation schools for a uid,
 * and a category list filtered by type, page and root id. The View callbacks carry only strings or
 * nothing, never the result objects.
 */
package contract;

import com.beldavex.sam.bean.HomeClassBean;
import com.beldavex.sam.bean.MyBean.CooperationSchoolBean;
import com.beldavex.sam.now.base.BaseResult;
import com.beldavex.sam.now.ui.entity.MultipleCategorizeEntity;

import java.util.ArrayList;

import io.reactivex.Observable;

/**
 * A school's home lists: the requests, and the view that their results are shown in.
 */
public interface HomeClassContract {

    interface Api {
        Observable<BaseResult<ArrayList<ArrayList<HomeClassBean>>>> fetchHomeSchoolClasses();

        Observable<BaseResult<ArrayList<ArrayList<CooperationSchoolBean>>>> fetchCooperationSchools(String uid);

        Observable<BaseResult<ArrayList<MultipleCategorizeEntity>>> fetchFilteredCategories(String type, String page, String rootId);
    }

    abstract class View {
        public abstract void onCooperationSchoolsLoaded(String title);

        public abstract void onFilteredCategoriesLoaded(String target, String what, String rootId);

        public abstract void onHomeClassesLoaded();
    }
}
