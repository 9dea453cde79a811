/*
 * Wires SearchToolbarWrapper's views by finding the text field and chips list in source, and adds
 * a TextWatcher whose onTextChanged calls the wrapper's handler. unbind nulls the fields and
 * removes that watcher so the field stops calling the wrapper. It can run only once, and a second
 * call throws.
 */
package dk.torvador.app.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class SearchToolbarWrapper_ViewBinding implements Unbinder {
  private SearchToolbarWrapper target;

  /**
   * Kept so that unbind removes the watcher from the same view it was added to.
   */
  private View editTextView;

  private TextWatcher editTextWatcher;

  public SearchToolbarWrapper_ViewBinding(SearchToolbarWrapper target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.edit_text);
    target.editText = (EditText) view;
    editTextView = view;
    // Only onTextChanged forwards; the before and after callbacks do nothing.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    target.chipsRecyclerView = (RecyclerView) source.findViewById(R.id.chips_recycler_view);
  }

  @Override
  public void unbind() {
    SearchToolbarWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.chipsRecyclerView = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
  }
}
