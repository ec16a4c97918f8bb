/*
 * Creates objects that need a Context or a choice made at build time: the ViConfig, a filter for
 * Bluetooth headset audio state, a UnitFormatter whose unit system follows the signed-in user, a
 * phone state receiver, the Branch and Segment Analytics clients, and two bindings that expose an
 * existing object under an interface type. The Context given to the constructor is used by
 * createViConfig and createPhoneStateReceiver; the other creators take their own Context argument.
 */
package com.torlelia.android.component;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.google.common.base.Optional;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioPlayer;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.events.EventValidator;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.phone.PhoneStateReceiver;
import com.torlelia.android.vi.prompts.ContextHelper;
import com.torlelia.android.vi.prompts.PromptVariationsRepository;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.UptimeClock;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;
import com.torlelia.android.vi.units2.UnitSystem;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.segment.analytics.Analytics;

import io.realm.Realm;

import java.io.IOException;

public class AppModule2
{
  private final Context context;
  public AppModule2(Context paramContext)
  {
    this.context = paramContext;
  }

  public ViConfig createViConfig(AssetManager manager, ObjectMapper objectMapper,
                                 SharedPreferences preferences, ContextHelper contextHelper,
                                 PromptVariationsRepository promptVariationsRepository)
  {
    try
    {
      return new ViConfig(this.context, manager, objectMapper, preferences,
                          contextHelper, promptVariationsRepository);
    }
    catch (IOException e)
    {
      // The checked IOException from the ViConfig constructor is wrapped so callers need no throws
      // clause; the original exception stays as the cause.
      throw new RuntimeException("Failed to load ViConfig", e);
    }
  }

  public IntentFilter createAudioStateFilter()
  {
    // A new filter is made on each call, and it matches only this one headset audio action.
    return new IntentFilter("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
  }

  public UnitFormatter createUnitsProvider(Context paramContext, Realm realm)
  {
    // get() is read only after isPresent() returns true.
    Optional<User> currentUser = CurrentUserHelper.findCurrentUser(realm);
    if (currentUser.isPresent())
    {
      // Only METRIC selects MetricUnits; any other value from getUnits(), null included, falls to
      // ImperialUnits.
      UnitSystem unitSystem = currentUser.get().getSettings().getUnits() == TrainerSettings.Units.METRIC
          ? new MetricUnits() : new ImperialUnits();
      return new UnitFormatter(paramContext, unitSystem);
    }
    // Without a signed-in user, imperial units are used
    return new UnitFormatter(paramContext, new ImperialUnits());
  }

  public PhoneStateReceiver createPhoneStateReceiver(TelephonyManager manager, Handler handler, EventBus eventBus)
  {
    // Each receiver gets its own new UptimeClock, while the Context is the one held by this
    // module.
    return new PhoneStateReceiver(this.context, manager, new UptimeClock(), handler, eventBus);
  }

  public io.branch.referral.Branch createBranch(Context paramContext)
  {
    return io.branch.referral.Branch.getInstance(paramContext, paramContext.getString(R.string.branch_prod_token));
  }

  public Analytics createAnalytics(Context paramContext)
  {
    Analytics localAnalytics = Analytics.with(paramContext);
    return localAnalytics;
  }

  public AudioPlayer.Listener bindAudioPlayerListener(PromptQueue paramPromptQueue)
  {
    // No wrapper is made: the PromptQueue itself is returned, so it is the object that gets the
    // AudioPlayer.Listener callbacks.
    return paramPromptQueue;
  }

  public com.torlelia.android.vi.event.validation.EventValidator.ValidatorRegistry bindValidatorRegistry(EventValidator paramEventValidator)
  {
    // Returns the same EventValidator object, typed as the ValidatorRegistry from the
    // event.validation package.
    return paramEventValidator;
  }
}
