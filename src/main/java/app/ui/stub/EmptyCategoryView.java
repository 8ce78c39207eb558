/*
 * Implements the three CategoryApiContract.View load callbacks with empty bodies, so each call
 * does nothing.
 */
package app.ui.stub;

import contract.CategoryApiContract;

public class EmptyCategoryView
		extends CategoryApiContract.View {
	
	@Override
	public void onUserDetailsLoaded(String type, String page) {
	
	}
	
	@Override
	public void onCategoriesLoaded(String type, String page, String rootId) {
	
	}
	
	@Override
	public void onCategoryGroupsLoaded(
			String type,
			String page,
			String rootId
	) {
	
	}
}
