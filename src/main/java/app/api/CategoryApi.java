/*
 * Builds the query parameters for the category and user-detail requests of
 * CategoryApiContract.Api. Both category methods put the same four keys: the manage type under
 * "type", the page under "p", the root id under "ins", and the current user's id under "uid".
 * fetchUserDetails puts only the uid and type it is given.
 */
package app.api;

import com.beldavex.sam.App;
import com.beldavex.sam.bean.MyBean.DetailsBean;
import com.beldavex.sam.now.base.BaseResult;
import com.beldavex.sam.now.ui.entity.MultipleCategorizeEntity;

import java.util.ArrayList;
import java.util.HashMap;

import contract.CategoryApiContract;
import io.reactivex.Observable;

public class CategoryApi implements CategoryApiContract.Api {
	
	@Override
	public Observable<BaseResult<ArrayList<ArrayList<MultipleCategorizeEntity>>>> fetchCategoryGroups(
			String manageType,
			String page,
			String mRootId
	) {
		
		HashMap<String, String> queryMap;
		// The uid is read from App at call time, so callers pass only type, page and root id.
		String      currentUid = App.getInstance().getCurrentUid();
		queryMap = new HashMap<>();
		queryMap.put("type", manageType);
		queryMap.put("p", page);
		queryMap.put("ins", mRootId);
		queryMap.put("uid", currentUid);
		return null;
	}
	
	@Override
	public Observable<BaseResult<ArrayList<MultipleCategorizeEntity>>> fetchCategories(
			String manageType,
			String page,
			String mRootId) {
		String                    currentUid = App.getInstance().getCurrentUid();
		HashMap<String, String> queryMap;
		queryMap = new HashMap<>();
		queryMap.put("type", manageType);
		queryMap.put("p", page);
		queryMap.put("ins", mRootId);
		queryMap.put("uid", currentUid);
		return null;
	}
	
	@Override
	public Observable<BaseResult<DetailsBean>> fetchUserDetails(String mUid, String manageType) {
		HashMap<String, String> queryMap = new HashMap<>();
		queryMap.put("uid", mUid);
		queryMap.put("type", manageType);
		return null;
	}
}
