/*
 * Creates CustomizePickerViewModel instances by mixing three injected providers with four values
 * supplied by the caller. The constructor checks that all three providers are present. Each
 * create() call resolves those providers again and null-checks both the resolved values and three
 * of the caller's arguments.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.content.Context;

import com.torlelia.android.vi.preworkout.common.IndoorOption;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.widget.v2.PickerSection;
import com.torlelia.android.vi.widget.v2.PickerSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

public final class CustomizeDialogFactory {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> dataProvider;

  private final Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider;

  /**
   * A null provider fails here straight away rather than on the first create(), with index 1, 2 or
   * 3 matching the parameter order.
   */
  public CustomizeDialogFactory(
      Provider<Context> contextProvider,
      Provider<AppPreferences> dataProvider,
      Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider) {
    this.contextProvider = requireArgument(contextProvider, 1);
    this.dataProvider = requireArgument(dataProvider, 2);
    this.lifecycleProvider = requireArgument(lifecycleProvider, 3);
  }

  /**
   * The indices restart from the provider positions. For example, if dataProvider.get() returns
   * null, the message ends with "Argument index: 2", the same index the constructor uses for the
   * provider itself. doneCallback is passed without a check, so it may be null.
   */
  public CustomizePickerViewModel create(
      PickerSummary pickerSummary,
      PickerSection data,
      IndoorOption ipinOption,
      Function0<Unit> doneCallback) {
    return new CustomizePickerViewModel(
        requireArgument(contextProvider.get(), 1),
        requireArgument(dataProvider.get(), 2),
        requireArgument(lifecycleProvider.get(), 3),
        requireArgument(pickerSummary, 4),
        requireArgument(data, 5),
        requireArgument(ipinOption, 6),
        doneCallback);
  }

  /**
   * Returns its argument unchanged so that it can wrap a value inline. The index appears only in
   * the exception message.
   */
  private static <T> T requireArgument(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return instance;
  }
}
