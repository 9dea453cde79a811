/*
 * Hosts a tab pager of scoreboard pages followed by fixed levels, achievements and score-history
 * pages, with the tabs shown in the toolbar. createViewModel starts a list load, buildTabs turns
 * each list into tab items, and populateTabs installs a new PageAdapter only when that list
 * differs from the one shown. A toolbar action opens a popup to pick a StatsPeriod, which is
 * pushed to the live scoreboard pages, the visible one first. Transition callbacks are relayed to
 * the child fragments.
 */
package dk.torvador.app.ui.scoreboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import dk.torvador.app.R;
import dk.torvador.app.ui.activity.ActivityFragment;
import dk.torvador.app.ui.common.AbstractToolbarActivity;
import dk.torvador.app.ui.view.wrappers.TabWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.KeyUtils;
import unnamed.LeaderboardViewModel;
import unnamed.ListItem;
import unnamed.ListViewModel;
import unnamed.OrganizationListViewModel;
import androidx.appcompat.widget.PopupMenu;
import unnamed.StatsPeriod;
import unnamed.TabLayoutFactory;
import unnamed.ToolbarContainer;
import androidx.lifecycle.ViewModelProviders;

public class ScoreboardHostFragment extends BaseImageFragment implements AbstractToolbarActivity.TransitionCallback, ToolbarContainer.ToolbarActionListener
{
   /**
    * getItemId multiplies by the number of these constants, so adding or reordering them changes
    * every page id.
    */
   public enum TabType
   {
      SUB_LEVEL_SCOREBOARD,
      TOP_LEVEL_SCOREBOARD,
      LEVELS,
      ACHIEVEMENTS,
      SCORE_HISTORY,
   }

   private static final String pageKey = KeyUtils.buildKeyName("ScoreboardHostFragment", "PAGE");

   /**
    * Range applied to scoreboard pages; it starts at the last 30 days and only onTimeRangeSelected
    * changes it.
    */
   private StatsPeriod timeRange = StatsPeriod.LAST_30_DAYS;
   private PageAdapter pagerAdapter;
   private TabLayoutFactory tabHolder;

   @BindView(R.id.pager)
   ViewPager viewPager;

   public static ScoreboardHostFragment create()
   {
      return new ScoreboardHostFragment();
   }

   public static ScoreboardHostFragment newInstance(Bundle args)
   {
      ScoreboardHostFragment fragment = new ScoreboardHostFragment();
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Arguments for newInstance that make populateTabs select the first tab of this type once tabs
    * are loaded.
    */
   public static Bundle createArgs(TabType initTab)
   {
      Bundle arguments = new Bundle();
      arguments.putSerializable(pageKey, initTab);
      return arguments;
   }

   @Override
   public final int getLayoutId()
   {
      return R.layout.frag_scoreboard_host;
   }

   @Override
   public final void restoreState(Bundle savedInstanceState)
   {
      super.restoreState(savedInstanceState);

      // Keeps up to five pages on each side of the current one alive; applyTimeRange uses this
      // same limit to decide which pages it can reach.
      viewPager.setOffscreenPageLimit(5);
      // populateTabs reads tabHolder.tabLayout, so this must be set before any tab list is
      // handled.
      tabHolder = new TabLayoutFactory(requireContext(), 0);

      viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
      {
         @Override
         public final void onPageSelected(int position)
         {
            super.onPageSelected(position);

            // instantiateItem finds the page by its tag or creates it; progress is shown only
            // while a scoreboard page is selected.
            Fragment fragment = (Fragment)pagerAdapter.instantiateItem(viewPager, position);
            toolbarContainer.setProgressVisible(fragment instanceof ScoreboardFragment);
         }
      });

      if (toolbarContainer != null)
      {
         toolbarContainer.setToolbarView(tabHolder.tabLayout);
         toolbarContainer.setSubtitle(getString(R.string.title_scoreboard));
         toolbarContainer.showToolbar();
         toolbarContainer.setToolbarListener(this);
      }
   }

   private void populateTabs(List<TabItem> tabs)
   {
      // TabItem.equals compares all four fields, so an identical list from a repeated load leaves
      // the adapter, pages and position untouched.
      if (pagerAdapter != null && tabs.equals(pagerAdapter.tabs))
      {
         return;
      }

      FragmentManager fragmentManager = getChildFragmentManager();
      // Pages keep their fragments across rebuilds because getItemId gives each tab the same id
      // whenever its type and scoreboard id match.
      pagerAdapter = new PageAdapter(fragmentManager, tabs);
      viewPager.setAdapter(pagerAdapter);

      TabLayout tabLayout = tabHolder.tabLayout;
      tabLayout.setupWithViewPager(viewPager);

      // setupWithViewPager creates one tab per page, so index i of the tab layout matches index i
      // of tabs.
      for (int i = 0; i < tabLayout.getTabCount(); ++i)
      {
         TabLayout.Tab tab = tabLayout.getTabAt(i);
         if (tab != null)
         {
            TabItem item = tabs.get(i);
            TabWrapper tabWrapper = new TabWrapper(requireContext());
            tabWrapper.textView.setText(item.title);
            tabWrapper.textView.setLeftDrawable(item.iconRes);
            tab.setCustomView(tabWrapper.textView);
         }
      }

      Bundle arguments = getArguments();
      if (arguments != null)
      {
         // Runs on every rebuild, not just the first, so a changed tab list jumps back to the
         // requested tab; if no tab has that type, page 0 is shown.
         TabType initTabType = (TabType)arguments.get(pageKey);
         if (initTabType != null)
         {
            int pageIndex = 0;
            int len = pagerAdapter.tabs.size();
            for (int i = 0; i < len; ++i)
            {
               TabItem tab = pagerAdapter.tabs.get(i);
               if (tab.type == initTabType)
               {
                  pageIndex = i;
                  break;
               }
            }
            viewPager.setCurrentItem(pageIndex);
         }
      }
   }

   @Override
   public void onToolbarForwardActionClicked(View v)
   {
      // The checked item is picked by timeRange.ordinal(), so the items in the view_stats menu
      // must follow the StatsPeriod constant order.
      PopupMenu popup = new PopupMenu(v.getContext(), v);
      popup.setOnMenuItemClickListener(this::onTimeRangeSelected);
      popup.inflate(R.menu.view_stats);
      popup.getMenu().getItem(timeRange.ordinal()).setChecked(true);
      popup.show();
   }

   /**
    * An id matching neither entry leaves timeRange unchanged, but the current range is still
    * reapplied; returning true marks the click as handled.
    */
   private boolean onTimeRangeSelected(MenuItem item)
   {
      item.setChecked(true);

      switch (item.getItemId())
      {
         case R.id.menu_last_30_days:
         {
            timeRange = StatsPeriod.LAST_30_DAYS;
            break;
         }
         case R.id.menu_all_time_stats:
         {
            timeRange = StatsPeriod.ALL_TIME;
            break;
         }
      }

      // The visible page is updated first, then the remaining ones
      PageAdapter adapter = pagerAdapter;
      // Before tabs are loaded the chosen range is only stored.
      if (adapter == null)
      {
         return true;
      }
      StatsPeriod period = timeRange;
      int pos = viewPager.getCurrentItem();
      adapter.applyTimeRange(period, pos);

      // Example: with 8 tabs and page 3 current, page 3 is updated first, then 0, 1, 2, 4, 5, 6,
      // 7; applyTimeRange skips any page more than five away.
      for (int i = 0; i < adapter.tabs.size(); ++i)
      {
         if (i != pos)
         {
            adapter.applyTimeRange(period, i);
         }
      }
      return true;
   }

   @Override
   public final void onEnd()
   {
      // Forwards the transition end to each child fragment that implements TransitionCallback;
      // onCancel does the same for a cancelled transition.
      for (Fragment fragment : getChildFragmentManager().getFragments())
      {
         if (fragment instanceof AbstractToolbarActivity.TransitionCallback)
         {
            ((AbstractToolbarActivity.TransitionCallback)fragment).onEnd();
         }
      }
   }

   @Override
   public final void onCancel()
   {
      for (Fragment fragment : getChildFragmentManager().getFragments())
      {
         if (fragment instanceof AbstractToolbarActivity.TransitionCallback)
         {
            ((AbstractToolbarActivity.TransitionCallback)fragment).onCancel();
         }
      }
   }

   @Override
   public final BaseViewModel createViewModel()
   {
      super.createViewModel();
      // A null factory makes the provider use its default one; the observer receives each list the
      // view model publishes and rebuilds tabs from it.
      ListViewModel vm = ViewModelProviders.of(this, null).get(OrganizationListViewModel.class);
      vm.refresh();
      vm.items.observe(this, this::buildTabs);
      return vm;
   }

   private void buildTabs(List items)
   {
      // A null list is ignored and the current tabs stay.
      if (items == null)
         return;

      List<TabItem> tabs = new ArrayList<>();
      for (Object obj : items)
      {
         ListItem item = (ListItem)obj;
         // Top-level scoreboards keep their order, sub-level ones are put in front
         boolean top = item.points() == 0;
         // A sub-level item always goes to index 0, so sub-level scoreboards end up in reverse
         // input order: A (top), B (sub), C (sub) gives A, then B A, then C B A.
         int pos = top ? tabs.size() : 0;
         TabItem tab = new TabItem(item.name(), 
               top ? R.drawable.ic_tab_top_level_scoreboard : R.drawable.ic_tab_sub_level_scoreboard,
               top ? TabType.TOP_LEVEL_SCOREBOARD : TabType.SUB_LEVEL_SCOREBOARD,
               item.id());

         tabs.add(pos, tab);
      }

      // The three fixed pages always follow the scoreboard tabs and carry scoreboardId -1.
      tabs.add(new TabItem(getString(R.string.levels), R.drawable.ic_tab_trophyroom, TabType.LEVELS));
      tabs.add(new TabItem(getString(R.string.achievements), R.drawable.ic_tab_achievements, TabType.ACHIEVEMENTS));
      tabs.add(new TabItem(getString(R.string.score_history), R.drawable.ic_tab_scores, TabType.SCORE_HISTORY));

      populateTabs(tabs);
   }

   final class PageAdapter extends FragmentPagerAdapter
   {
      final List<TabItem> tabs = new ArrayList<>();

      PageAdapter(FragmentManager fragmentManager, List<TabItem> tabs)
      {
         super(fragmentManager);

         this.tabs.addAll(tabs);
      }

      @Override
      public final int getCount()
      {
         return tabs.size();
      }

      /** Each tab's own id (type and scoreboard id), so a rebuilt adapter makes or finds the page of each tab. */
      @Override
      public final long getItemId(int position)
      {
         // Example: top-level scoreboard 7 gives 7 * 5 + 1 = 36; the fixed tabs, with id -1, give
         // -3 for LEVELS, -2 for ACHIEVEMENTS and -1 for SCORE_HISTORY.
         return tabs.get(position).scoreboardId * TabType.values().length + tabs.get(position).type.ordinal();
      }

      @Override
      public final CharSequence getPageTitle(int position)
      {
         TabItem tab = tabs.get(position);
         return tab.title;
      }

      @Override
      public final Fragment getItem(int position)
      {
         // Called only when no fragment with this position's item id exists yet; scoreboard pages
         // take their level from the tab type and their id from the tab.
         TabItem tab = tabs.get(position);
         switch (tab.type)
         {
            case SUB_LEVEL_SCOREBOARD:
            {
               return ScoreboardFragment.newInstance(LeaderboardViewModel.Level.SUB_LEVEL, tab.scoreboardId);
            }
            case TOP_LEVEL_SCOREBOARD:
            {
               return ScoreboardFragment.newInstance(LeaderboardViewModel.Level.TOP_LEVEL, tab.scoreboardId);
            }
            case LEVELS:
            {
               return new TrophyroomFragment();
            }
            case ACHIEVEMENTS:
            {
               return new AchievementsFragment();
            }
            case SCORE_HISTORY:
            {
               return ActivityFragment.newInstance(false);
            }
            default:
               return null;
         }
      }

      /**
       * Only scoreboard pages react to a time range; other page types are ignored, as are pages
       * outside the offscreen limit, which the pager has not kept alive.
       */
      final void applyTimeRange(StatsPeriod range, int index)
      {
         // Distance is counted from the current page, so with limit 5 and page 0 current, index 6
         // is skipped.
         if (Math.abs(index - viewPager.getCurrentItem()) > viewPager.getOffscreenPageLimit())
         {
            return;
         }
         Fragment fragment = (Fragment)instantiateItem(viewPager, index);
         if (fragment instanceof ScoreboardFragment)
         {
            ScoreboardFragment scoreboard = (ScoreboardFragment)fragment;
            scoreboard.setFilter(range);
         }
      }
   }

   /**
    * Value equality lets populateTabs tell whether a freshly built list differs from the one
    * shown.
    */
   static final class TabItem
   {
      final String title;
      final int iconRes;
      final TabType type;
      final long scoreboardId;

      private TabItem(String title, int iconResId, TabType type)
      {
         this(title, iconResId, type, -1);
      }

      private TabItem(String title, int iconResId, TabType type, long scoreboardId)
      {
         this.title = title;
         this.iconRes = iconResId;
         this.type = type;
         this.scoreboardId = scoreboardId;
      }

      @Override
      public final int hashCode()
      {
         int result = title != null ? title.hashCode() : 0;
         result = 31 * result + iconRes;
         result = 31 * result + (type != null ? type.hashCode() : 0);
         result = 31 * result + (int)(scoreboardId ^ (scoreboardId >>> 32));
         return result;
      }

      @Override
      public final boolean equals(Object o)
      {
         if (this == o)
         {
            return true;
         }
         if (o == null || getClass() != o.getClass())
         {
            return false;
         }

         TabItem tabItem = (TabItem)o;

         if (iconRes != tabItem.iconRes)
         {
            return false;
         }
         if (scoreboardId != tabItem.scoreboardId)
         {
            return false;
         }
         if (title != null ? !title.equals(tabItem.title) : tabItem.title != null)
         {
            return false;
         }
         return type == tabItem.type;
      }
   }
}
