/*
 * Screen where a group name is typed for a set of user ids passed in through createIntent.
 * initHelper reads the ids back from the launch intent, and setupContentView configures the
 * toolbar with a visible progress indicator. The forward action hands the ids and the typed title
 * to the GroupCreateViewModel and then closes the screen.
 */
package dk.torvador.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity;

import unnamed.GroupCreateViewModel;
import unnamed.KeyUtils;
import unnamed.BaseViewModel;
import androidx.lifecycle.ViewModelProviders;

public class CreateGroupChannelActivity extends AbstractToolbarActivity {
    /**
     * createIntent writes with this key and initHelper reads with it, so the ids pass between them
     * only through this class.
     */
    private static final String userIdsExtraKey =
        KeyUtils.buildKeyName("CreateGroupChannelActivity", "IDS");

    @BindView(R.id.select_users_title)
    EditText editText;

    private long[] userIds;

    public static Intent createIntent(Context context, long[] ids) {
        Intent intent = new Intent(context, CreateGroupChannelActivity.class);
        intent.putExtra(userIdsExtraKey, ids);
        return intent;
    }

    @Override
    public final void initHelper(Bundle savedState) {
        super.initHelper(savedState);

        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Without extras, or without that key, userIds stays null and is passed on to createGroup
        // as null.
        userIds = args == null ? null : args.getLongArray(userIdsExtraKey);
    }

    @Override
    public final void setupContentView(Bundle savedState) {
        super.setupContentView(savedState);

        setMenuRes(R.string.select_users_title_create_group);
        applyBackwardDefaults();
        setProgressVisible(true);
        setToolbarTheme(R.string.create);
    }

    @Override
    public void onBackwardActionClick(View v) {
        super.onBackwardActionClick(v);

        onBackPressed();
    }

    @Override
    public void onForwardActionClick(View v) {
        super.onForwardActionClick(v);

        ((GroupCreateViewModel) viewModel).createGroup(userIds, editText.getText().toString());
        finish();
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_group_create_channel;
    }

    @Override
    public final BaseViewModel createViewModel() {
        super.createViewModel();

        return ViewModelProviders.of(this, null)
            .get(GroupCreateViewModel.class);
    }
}
