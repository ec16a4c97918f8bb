/*
 * Screen that lists log files. It lazily builds its own component from the app-wide component plus
 * a module holding the activity itself. That component fills the view model and binding fields;
 * the activity then shows the binding's root and hands the view model to the layout. Through
 * Supplier it exposes the component to ComponentUtils.
 */
package com.torlelia.android.vi.demo.logs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.vi.binding.LogsActivityBinding;
import com.torlelia.android.vi.common.Supplier;
import com.torlelia.android.vi.common.inject.ActivityModule;

public class ViewLogsActivity extends AppCompatActivity implements Supplier {

    ViewLogsViewModel viewModel;
    LogsActivityBinding binding;

    ViewLogsComponent component;

    @Override
    public Object get() {
        return component();
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ViewLogsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setContentView, because binding and viewModel stay null until
        // the component sets them.
        component().inject(this);

        setContentView(binding.getRoot());
        binding.setLogs(this.viewModel);
    }

    public ViewLogsComponent component() {
        // Built once on the first call and then cached, so get() and later injections reuse the
        // same providers and therefore the same binding and view model.
        if (component == null) {
            component = ViewLogsComponentImpl.builder()
                    .appComponent(AppComponentProvider.getInstance(this).getComponent())
                    .module(new ViewLogsModule(this))
                    .build();
        }

        return component;
    }

    public static class ViewLogsModule extends ActivityModule {
        public ViewLogsModule(AppCompatActivity activity) {
            super(activity);
        }

        /**
         * Reached through ViewBindingFactory.provideBinding, where a null return becomes a
         * NullPointerException.
         */
        LogsActivityBinding inflate(LayoutInflater inflater) {
            return LogsActivityBinding.inflate(inflater);
        }
    }

    public interface ViewLogsComponent extends AppComponent {
        void inject(ViewLogsActivity activity);
    }
}
