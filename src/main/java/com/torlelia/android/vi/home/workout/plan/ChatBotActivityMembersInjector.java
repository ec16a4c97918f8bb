/*
 * Static setters that write injected dependencies straight into ChatBotActivity fields;
 * DaggerChatBotComponent calls them in turn when it injects the activity. Because they assign
 * directly, those fields must be reachable from this package.
 */
package com.torlelia.android.vi.home.workout.plan;

import com.torlelia.android.vi.binding.ChatBotActivityBinding;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.widget.ProgressController;

import javax.inject.Provider;

import io.realm.Realm;

public final class ChatBotActivityMembersInjector {
  public static void injectView(ChatBotActivity instance, ChatBotActivityBinding view) {
    instance.binding = view;
  }

  public static void injectPresenter(ChatBotActivity instance, ChatBotViewModel presenter) {
    instance.viewModel = presenter;
  }

  public static void injectWebViewHelper(ChatBotActivity instance,
      ProgressController webViewHelper) {
    instance.webViewHelper = webViewHelper;
  }

  public static void injectUserHelper(ChatBotActivity instance, UserHelper userHelper) {
    instance.userHelper = userHelper;
  }

  /**
   * Stores the provider itself rather than a Realm, so the activity obtains a Realm only when it
   * calls get.
   */
  public static void injectRealmProvider(ChatBotActivity instance, Provider<Realm> realmProvider) {
    instance.realmProvider = realmProvider;
  }
}
