/*
 * Plain home tab that gives the toolbar the main tab's menu resource once it is attached.
 */
package unnamed;

public final class MainTabFragment extends HomeTabFragment {

    public static MainTabFragment newInstance() {
        return new MainTabFragment();
    }

    @Override
    public final void onToolbarAttached(ToolbarContainer toolbar) {
        toolbar.setMenuRes(R.string.title_main_tab);
    }
}
