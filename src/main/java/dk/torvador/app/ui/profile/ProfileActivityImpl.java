/*
 * Concrete profile screen: createIntent stores the user id under the key that
 * AbstractProfileActivity reads, and the overrides only make the inherited setup and view model
 * methods final.
 */
package dk.torvador.app.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseViewModel;
import unnamed.UserProfileViewModel;

public class ProfileActivityImpl extends AbstractProfileActivity {
    /**
     * The userId goes under userIdKey, the key that initHelper reads back.
     */
    public static Intent createIntent(Context context, long userId) {
        Intent intent = new Intent(context, ProfileActivityImpl.class);
        intent.putExtra(AbstractProfileActivity.userIdKey, userId);

        return intent;
    }

    @Override
    public final void setupContentView(Bundle extras) {
        super.setupContentView(extras);
    }

    @Override
    public final UserProfileViewModel createProfileViewModel() {
        return super.createProfileViewModel();
    }

    @Override
    public final BaseViewModel createViewModel() {
        // Like the parent, createViewModel goes through createProfileViewModel, so both return the
        // profile model.
        return super.createProfileViewModel();
    }
}
