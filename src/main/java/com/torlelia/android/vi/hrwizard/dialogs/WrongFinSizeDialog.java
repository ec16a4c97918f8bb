/*
 * Dialog opened by the resize tutorial's help action on the fin page. It shows the
 * wrong_fins_size_dialog layout without a title bar and can be closed with the back key.
 */
package com.torlelia.android.vi.hrwizard.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.torlelia.android.component.R;

public class WrongFinSizeDialog extends Dialog {

    public WrongFinSizeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WrongFinSizePopup", "onCreate: ");
        // The no-title feature must be requested before setContentView, or the window rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wrong_fins_size_dialog);
        setCancelable(true);
    }
}
