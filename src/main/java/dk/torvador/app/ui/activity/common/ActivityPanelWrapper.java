/*
 * Drives a panel of three text views that show issue, comment and like counts. The panel is either
 * inflated fresh from layout_read_only_activity_panel or found inside an existing view under
 * activity_container. Each count setter routes to setCountText, which builds one styled string:
 * the number in the semibold font, a space, then the matching string resource in the regular font,
 * both in the black text color.
 */
package dk.torvador.app.ui.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.torvador.app.R;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import androidx.core.content.ContextCompat;
import unnamed.SpanBuilder;

public class ActivityPanelWrapper {
    public LinearLayout container;

    @BindView(R.id.issues_tag)
    TextView issuesTextView;

    @BindView(R.id.comments_tag)
    TextView commentsTextView;

    @BindView(R.id.like_tag)
    TextView likesTextView;

    @SuppressLint("InflateParams")
    public ActivityPanelWrapper(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When no inflater service is returned nothing is inflated, so container stays null and
        // the text views stay unbound.
        if (layoutInflater != null) {
            // The layout is inflated without a parent, so the caller has to attach container
            // itself.
            container = (LinearLayout) layoutInflater.inflate(R.layout.layout_read_only_activity_panel, null);
            ButterKnife.bind(this, container);
        }
    }

    public ActivityPanelWrapper(View root) {
        // The root must contain activity_container with the three tag views inside it, because
        // binding runs against container rather than root.
        container = root.findViewById(R.id.activity_container);
        ButterKnife.bind(this, container);
    }


    public final void setIssuesCount(long count) {
        setCountText(issuesTextView, count, R.string.tagline_total_issues);
    }

    public final void setCommentsCount(long count) {
        setCountText(commentsTextView, count, R.string.tagline_total_comments);
    }

    public final void setLikesCount(long count) {
        setCountText(likesTextView, count, R.string.tagline_total_like);
    }

    private void setCountText(TextView view, long count, int descriptionRes) {
        // The context is taken from container so both constructors behave the same here.
        Context context = container.getContext();

        // For example, a count of 3 for issues becomes "3", then a space, then the
        // tagline_total_issues text, with only the number in semibold.
        SpanBuilder text = new SpanBuilder()
                .append(String.valueOf(count),
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_black_color)),
                        new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Semibold.otf")))
                .append(" ")
                .append(context.getString(descriptionRes),
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_black_color)),
                        new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Proxima Nova Regular.otf")));

        view.setText(text);
    }
}
