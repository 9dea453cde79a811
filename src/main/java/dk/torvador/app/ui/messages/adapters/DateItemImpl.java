package dk.torvador.app.ui.messages.adapters;

import dk.torvador.app.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lombok.val;

import unnamed.AdapterItem;
import unnamed.BaseViewHolder;
import unnamed.DateItem;
import unnamed.IdentifiableItem;

public final class DateItemImpl extends IdentifiableItem implements DateItem {

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
	final Date date;

	public DateItemImpl(long id, Date date) {
		super(id);
		initialize();
		this.date = date;
	}

	@Override
	public final long getStableId() {
		return date.getTime();
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	public final int getType() {
		return R.id.item_type_date_item;
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.item_date;
	}

	@Override
	public final int compareTo(Object o) {
		return 0;
	}

	public static class ViewHolder extends BaseViewHolder {

		@BindView(dk.torvador.app.R.id.item_date_text)
		TextView dateTextView;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public final void bindView(AdapterItem holder, List payloads) {
			DateItemImpl dateItem = (DateItemImpl) holder;
			final Calendar calendarDate = Calendar.getInstance();
			calendarDate.setTime(dateItem.date);
			final Calendar calendarNow = Calendar.getInstance();
			final Calendar calendarYesterday = Calendar.getInstance();
			calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);
			String dateTextViewValue;
			if (calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
				  && calendarDate.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)) {
				dateTextViewValue = context.getString(R.string.today);
			} else if (calendarDate.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR)
				         && calendarDate.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR)) {
				dateTextViewValue = context.getString(R.string.yesterday);
			} else {
				dateTextViewValue = dateItem.dateFormat.format(dateItem.date);
			}
			dateTextView.setText(dateTextViewValue);
		}

		@Override
		public final void unbindView(AdapterItem item) {

		}
	}
}
