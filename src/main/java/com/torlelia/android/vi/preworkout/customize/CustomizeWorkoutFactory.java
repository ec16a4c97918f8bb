/*
 * Creates CustomizePickerDialog instances by combining three injected providers with caller
 * arguments. The providers are checked once in the constructor and resolved again on each
 * create(). One of those providers yields a CustomizeDialogFactory, so each dialog receives its
 * own factory handle from presenterProvider.
 */
package com.torlelia.android.vi.preworkout.customize;

import android.content.Context;

import com.torlelia.android.vi.binding.CustomizePickerDialogBinding;
import com.torlelia.android.vi.preworkout.common.IndoorOption;
import com.torlelia.android.vi.widget.v2.PickerSection;
import com.torlelia.android.vi.widget.v2.PickerSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import javax.inject.Provider;

public final class CustomizeWorkoutFactory {
  private final Provider<Context> contextProvider;

  private final Provider<CustomizeDialogFactory> presenterProvider;

  private final Provider<CustomizePickerDialogBinding> bindingProvider;

  /**
   * Rejects a null provider at construction, reporting index 1, 2 or 3 in parameter order.
   */
  public CustomizeWorkoutFactory(
      Provider<Context> contextProvider,
      Provider<CustomizeDialogFactory> presenterProvider,
      Provider<CustomizePickerDialogBinding> bindingProvider) {
    this.contextProvider = requireArgument(contextProvider, 1);
    this.presenterProvider = requireArgument(presenterProvider, 2);
    this.bindingProvider = requireArgument(bindingProvider, 3);
  }

  /**
   * Only pickerSummary and data, at indices 4 and 5, are null-checked among the caller's
   * arguments. ipinOption and doneCallback are passed as given, so null values reach
   * CustomizePickerDialog. Index 6 is therefore never reported here, unlike in
   * CustomizeDialogFactory.
   */
  public CustomizePickerDialog create(
      PickerSummary pickerSummary,
      PickerSection data,
      IndoorOption ipinOption,
      Function1<? super CustomizePickerSelection, Unit> doneCallback) {
    return new CustomizePickerDialog(
        requireArgument(contextProvider.get(), 1),
        requireArgument(presenterProvider.get(), 2),
        requireArgument(bindingProvider.get(), 3),
        requireArgument(pickerSummary, 4),
        requireArgument(data, 5),
        ipinOption,
        doneCallback);
  }

  /**
   * Returns its argument so it can wrap values inline. The index is used only to make the
   * exception message specific.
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
