/*
 * Modal dialog that shows a DatePicker seeded from an initial epoch-millis value and capped at a
 * maximum date, and reports the chosen day to a listener as UTC midnight in millis. The
 * constructor stores the values, onCreate inflates the layout and wires the views, and the accept
 * click converts, notifies and dismisses.
 */
package com.torlelia.android.vi.widget.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import com.torlelia.android.component.R;

import org.joda.time.DateTimeZone;

/**
 * Allows user to pick a specific date.
 */
public class DatePickerDialog extends Dialog {

    private final long initialDate;
    private final DateSelectedListener listener;
    private DatePicker datePicker;
    private Button acceptButton;
    private long maxDate;

    public interface DateSelectedListener {
        void onSelected(long millis);
    }
    
    public DatePickerDialog(Context context, long maxDate, Long initialDate, DateSelectedListener listener) {
        super(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog_MinWidth));

        // The title feature has to be requested before onCreate sets the content view, so it is
        // done here in the constructor.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Without an initial date, the picker opens on today's month and day moved to the year
        // 1990, at start of day in the default zone.
        if(initialDate == null) {
            initialDate = org.joda.time.DateTime.now().withYear(1990).withTimeAtStartOfDay().getMillis();
        }

        this.maxDate = maxDate;
        this.initialDate = initialDate;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.date_picker_v2);
        this.datePicker = (DatePicker) findViewById(R.id.picker);
        this.acceptButton = (Button) findViewById(R.id.accept_btn);

        setupPicker();
    }

    private void setupPicker() {
        org.joda.time.DateTime joda = new org.joda.time.DateTime(this.initialDate, DateTimeZone.UTC);
        // DatePicker months run 0 to 11 while Joda's run 1 to 12, hence the minus one; reading in
        // UTC matches how notifySelected builds its result.
        datePicker.init(joda.getYear(), joda.getMonthOfYear() -1, joda.getDayOfMonth(), null);
        datePicker.setMaxDate(this.maxDate);

        this.setCanceledOnTouchOutside(false);

        acceptButton.setOnClickListener(this::onAcceptClicked);
    }

    private void onAcceptClicked(View view) {
        notifySelected(listener);
        this.dismiss();
    }

    private void notifySelected(DateSelectedListener listener) {
        // Picker month 0 becomes Joda month 1, and the time is fixed at 00:00 UTC, so the listener
        // gets a UTC midnight.
        org.joda.time.DateTime jodaDate = new org.joda.time.DateTime(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(), 0,0,0,0, DateTimeZone.UTC);
        listener.onSelected(jodaDate.getMillis());
    }

}
