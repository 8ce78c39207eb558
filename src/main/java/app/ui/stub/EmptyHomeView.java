/*
 * Gives HomeClassContract.View empty bodies for its three load callbacks, so each call does
 * nothing.
 */
package app.ui.stub;

import contract.HomeClassContract;

public class EmptyHomeView
		extends HomeClassContract.View {
	
	@Override
	public void onCooperationSchoolsLoaded(String title) {
	
	}
	
	@Override
	public void onFilteredCategoriesLoaded(String target, String what, String rootId) {
	
	}
	
	@Override
	public void onHomeClassesLoaded() {
	
	}
}
