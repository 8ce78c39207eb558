/*
 * Implements HomeClassContract.Api for the home screen's class, cooperation-school and
 * filtered-category requests. Only fetchHomeSchoolClasses builds parameters.
 */
package app.api;

import android.text.TextUtils;

import com.beldavex.sam.App;
import com.beldavex.sam.bean.HomeClassBean;
import com.beldavex.sam.bean.MyBean.CooperationSchoolBean;
import com.beldavex.sam.now.base.BaseResult;
import com.beldavex.sam.now.ui.entity.MultipleCategorizeEntity;

import java.util.ArrayList;
import java.util.HashMap;

import contract.HomeClassContract;
import io.reactivex.Observable;

public class HomeClassApi
		implements HomeClassContract.Api {
	
	@Override
	public Observable<BaseResult<ArrayList<ArrayList<HomeClassBean>>>>
	fetchHomeSchoolClasses() {
		// A null school id becomes "", so the isEmpty check below covers both cases and a missing
		// id leaves the map without "school_id".
		String                                      uid    = App.getInstance().getSchoolId() == null ?
		                                                     "" : App.getInstance().getSchoolId();
		HashMap<String, String> mQueryMap = new HashMap<>();
		if (!TextUtils.isEmpty(uid)) {
			mQueryMap.put("school_id", uid);
		}
		
		return null;
	}
	
	@Override
	public Observable<BaseResult<ArrayList<ArrayList<CooperationSchoolBean>>>>
	fetchCooperationSchools(String uid) {
		return null;
	}
	
	@Override
	public Observable<BaseResult<ArrayList<MultipleCategorizeEntity>>>
	fetchFilteredCategories(String type
			, String page
			, String mRoodId) {
		return null;
	}
}
