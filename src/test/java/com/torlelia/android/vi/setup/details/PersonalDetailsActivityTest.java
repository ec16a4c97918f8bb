package com.torlelia.android.vi.setup.details;

import static org.junit.Assert.assertEquals;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;

import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.setup.name.NicknameActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.realm.Realm;

/** The personal details step stores the form and moves on; a name the coach can't say needs a nickname. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    @Test
    public void theFormIsSavedAndAnUnknownNameLeadsToTheNicknameStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(Realm::deleteAll);
            new UserHelper().getOrCreateUser(realm);
        }
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, PersonalDetailsActivity.createIntent(app)).setup().get();
        settle();

        activity.viewModel.onPrefillClicked(activity.binding.getRoot());
        activity.binding.executePendingBindings();
        activity.binding.saveButton.performClick();
        settle();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NicknameActivity.class.getName(), next.getComponent().getClassName());
        try (Realm realm = component.getRealm()) {
            User user = new UserHelper().getUser(realm);
            assertEquals("TestUser", user.getFirstName());
            assertEquals(TrainerUser.Gender.MALE, user.getGender());
            assertEquals(75.0, user.getWeight(), 0.0);
            assertEquals(1.9, user.getHeight(), 0.0);
        }
    }
}
