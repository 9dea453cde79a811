/*
 * Shows levels as trophies in a two-column grid made of four sections in fixed order: header,
 * trophies, placeholder and summary. createViewModel subscribes to the trophy list and error
 * messages and starts a load, and a swipe-to-refresh repeats that load. Each new list is mapped to
 * gold, silver or bronze items by position and diffed into the trophy section, and the list
 * returns to the top if it was already there.
 */
package dk.torvador.app.ui.scoreboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.adapters.ReceiptHeaderItem;
import dk.torvador.app.ui.scoreboard.adapters.BaseTrophyItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseImageFragment;
import unnamed.BaseViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DefaultReceiptItem;
import unnamed.ItemAdapter;
import unnamed.ListDiffer;
import unnamed.HeaderItem;
import unnamed.SectionBase;
import unnamed.Level;
import unnamed.ReceiptItemBase;
import unnamed.ReceiptPlaceholderItem;
import unnamed.RecyclerViewDivider;
import unnamed.BronzeTrophyItem;
import unnamed.GoldTrophyItem;
import unnamed.SilverTrophyItem;
import unnamed.TrophyViewModel;
import androidx.lifecycle.ViewModelProviders;
import unnamed.ItemList;

public class TrophyroomFragment extends BaseImageFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ItemList<BaseTrophyItem> trophySection;
    private ItemList<ReceiptHeaderItem> headerSection;
    private ItemList<DefaultReceiptItem> placeholderSection;
    private ItemList<ReceiptItemBase> summarySection;

    @Override
    public final int getLayoutId()
    {
        return R.layout.frag_trophyroom;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);

        Context context = requireContext();
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.swipeRefresh0), ContextCompat.getColor(context, R.color.swipeRefresh1));
        swipeRefreshLayout.setOnRefreshListener(this);

        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);

        Context c = requireContext();
        Resources res = c.getResources();
        // No divider is added when the grid spacing resolves to 0 pixels.
        final int spacing = res.getDimensionPixelOffset(R.dimen.grid_spacing_large);
        if (spacing != 0)
        {
            RecyclerViewDivider.with(requireContext())
               .hideLastDivider()
               .size(spacing)
               .color(ContextCompat.getColor(requireContext(), R.color.type4Divider))
               .visibilityManager((big, little) -> sectionSpan(big, little))
               .build()
               .addTo(recyclerView);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        trophySection = new ItemList<>();
        headerSection = new ItemList<>();
        placeholderSection = new ItemList<>();
        summarySection = new ItemList<>();

        // The order of this list fixes where each section sits in the adapter, which is what
        // getGlobalPosition reports.
        ItemAdapter adapter = ItemAdapter.create(new ArrayList<SectionBase>() {{
            add(headerSection);
            add(trophySection);
            add(placeholderSection);
            add(summarySection);
        }}, null);

        // Header, placeholder, summary and a trailing unpaired trophy span both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public final int getSpanSize(int position)
            {
                // && binds tighter than ||, so the trailing trophy spans both columns only when it
                // is last and the count is odd; each section's first item always does. Example:
                // with 5 trophies, trophies 0 to 3 sit in pairs and the fifth fills the row.
                return position == headerSection.getGlobalPosition(0)
                    || position == placeholderSection.getGlobalPosition(0)
                    ||  position == summarySection.getGlobalPosition(0)
                    || position == trophySection.getGlobalPosition(trophySection.size() - 1) && trophySection.size() % 2 == 1 ? 2 : 1;
            }
        });

        // Header and placeholder each get one item up front; only the trophy section is replaced
        // later.
        headerSection.add(new ReceiptHeaderItem[]{ new HeaderItem() });
        placeholderSection.add(new DefaultReceiptItem[]{ new ReceiptPlaceholderItem() });
        recyclerView.setAdapter(adapter);

        scheduleRefresh(recyclerView, null, adapter, trophySection, headerSection, placeholderSection);
        observeAdapter(recyclerView, null, adapter, trophySection, headerSection, placeholderSection);
    }

    @Override
    public final BaseViewModel createViewModel()
    {
        super.createViewModel();
        // A null factory lets the provider use its default factory.
        TrophyViewModel vm = ViewModelProviders.of(this, null).get(TrophyViewModel.class);
        vm.trophies.observe(this, this::showTrophies);
        vm.errorMessage.observe(this, this::showMessage);
        vm.loadTrophies();
        return vm;
    }

    private static long sectionSpan(int itemCount, int index)
    {
        // Returns 0 for the final item and 3 for every other; it serves as the divider's
        // visibility manager.
        return index == itemCount - 1 ? 0 : 3;
    }

    private void showTrophies(List<Level> trophies)
    {
        if (trophies == null)
            return;

        List<BaseTrophyItem> items = new ArrayList<>();
        for (int i = 0, len = trophies.size(); i < len; ++i)
        {
            Level trophy = trophies.get(i);
            // Even indexes are gold and odd ones silver, except that the last item of an
            // odd-length list is bronze: 3 levels give gold, silver, bronze, while 4 give gold,
            // silver, gold, silver.
            if (i % 2 == 0)
            {
                if (i == len - 1 && len % 2 != 0)
                {
                    items.add(new BronzeTrophyItem(trophy));
                }
                else
                {
                    items.add(new GoldTrophyItem(trophy));
                }
            }
            else
            {
                items.add(new SilverTrophyItem(trophy));
            }
        }

        // Stops the refresh spinner whether the load came from a swipe or from the first load.
        swipeRefreshLayout.setRefreshing(false);
        int position = 0;
        if (recyclerView != null)
        {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null)
            {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the cast holds; the position
                // is read before the diff changes the list.
                position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        }
        ListDiffer.set(trophySection, items);
        // 0 means the top was fully in view and -1 that no item was; in both cases the scroll is
        // posted so it runs after the diff's updates.
        if (position <= 0)
        {
            recyclerView.post(this::scrollToTop);
        }
    }

    private void showMessage(String message)
    {
        if (message == null)
            return;
        showToast(message, Toast.LENGTH_LONG);
    }

    private void scrollToTop()
    {
        if (recyclerView != null)
        {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public final void onRefresh()
    {
        // The cast requires viewModel to hold the TrophyViewModel that createViewModel returns.
        TrophyViewModel vm = (TrophyViewModel)viewModel;
        vm.loadTrophies();
    }
}
