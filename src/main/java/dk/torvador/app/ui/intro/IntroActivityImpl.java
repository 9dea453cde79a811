/*
 * Builds a single-page layout of a text view above a button and walks an index through the
 * intro_pages string array. showPage draws the current page. next either advances the index or
 * closes the activity. The index is saved in the instance state, so a rotation resumes on the same
 * page.
 */
package dk.torvador.app.ui.intro;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dk.torvador.app.R;

/**
 * The tour: one page after another of what the app offers; the last page's button closes it.
 */
public class IntroActivityImpl extends AppCompatActivity {
    /**
     * The bundle key under which the current page index is saved.
     */
    private static final String PAGE_KEY = "page";

    private String[] pages;
    private int page;
    private TextView textView;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages = getResources().getStringArray(R.array.intro_pages);
        // The first start opens at page 0; a recreated activity gets back the page it was on.
        page = savedInstanceState == null ? 0 : savedInstanceState.getInt(PAGE_KEY);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        button = new Button(this);
        button.setOnClickListener(view -> next());
        layout.addView(textView);
        layout.addView(button);
        setContentView(layout);
        showPage();
    }

    private void next() {
        // The last index is length minus one. With three pages, a tap on page 2 finishes the
        // activity, while taps on pages 0 and 1 move forward.
        if (page == pages.length - 1) {
            finish();
        } else {
            page++;
            showPage();
        }
    }

    /**
     * intro_pages must have at least one entry; with an empty array, pages[0] would throw.
     */
    private void showPage() {
        textView.setText(pages[page]);
        // Only the last page's button shows intro_done; every earlier page shows intro_next.
        button.setText(page == pages.length - 1 ? R.string.intro_done : R.string.intro_next);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the index is stored; the page texts are read again from resources on recreation.
        outState.putInt(PAGE_KEY, page);
    }
}
