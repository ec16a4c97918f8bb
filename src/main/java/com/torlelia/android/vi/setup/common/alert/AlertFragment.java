/*
 * Shows a one-message alert with a positive and a negative button and reports the user's choice to
 * an optional listener. newInstance packs the alert step, the message and both button labels into
 * the arguments Bundle. onCreateView unpacks them into fields and inflates the layout, and
 * onViewCreated, which runs after it, puts the text on the views and wires both buttons. Either
 * click calls the listener with the stored step and then removes this fragment through the
 * activity's support fragment manager.
 */
package com.torlelia.android.vi.setup.common.alert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.widget.old.ViButton;
import com.torlelia.android.vi.widget.old.ViTextView;

public class AlertFragment extends Fragment {

    private AlertStep tag;
    private String message;
    private String negativeText;
    private String positiveText;

    /**
     * Sent back with each answer so one listener can tell which alert was answered; it is stored
     * with putSerializable, which enums support.
     */
    public enum AlertStep {
        FIRST,
        SECOND,
        SYSTEM_DIALOG
    }

    public interface AlertListener {
        void onPositive(AlertStep tag);

        void onNegative(AlertStep tag);
    }

    private AlertListener alertListener;
    private int topLogo;

    /**
     * The negative label comes before the positive one in the parameters. The Bundle keys written
     * here must match the ones onCreateView reads.
     */
    public static AlertFragment newInstance(AlertStep tag, String message, String negative, String positive) {
        AlertFragment f = new AlertFragment();
        Bundle args = new Bundle();
        args.putSerializable("tag", tag);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        f.setArguments(args);
        return f;
    }

    public AlertFragment() {
        // Required empty public constructor
    }

    /**
     * Optional; while it is null, a click only removes the fragment.
     */
    public void setListener(AlertListener alertListener) {
        this.alertListener = alertListener;
    }

    /**
     * Expects the Bundle that newInstance sets; without arguments, getArguments() returns null and
     * these reads throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        tag = (AlertStep) getArguments().getSerializable("tag");
        message = getArguments().getString("message");
        negativeText = getArguments().getString("negative");
        positiveText = getArguments().getString("positive");
        topLogo = getArguments().getInt("topLogo");


        return inflater.inflate(R.layout.setup_frag_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViTextView contentView = view.findViewById(R.id.setup_content);
        contentView.setText(message);


        ViButton yesView = view.findViewById(R.id.setup_yes_button);
        yesView.setText(positiveText);
        yesView.setOnClickListener(this::onYesClicked);
        ViButton noView = view.findViewById(R.id.setup_no_button);
        noView.setText(negativeText);
        noView.setOnClickListener(this::onNoClicked);
    }

    /**
     * The listener runs before the removal is committed, so during the callback the fragment is
     * still attached.
     */
    private void onYesClicked(View view) {
        if (alertListener != null) {
            alertListener.onPositive(tag);
        }
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    private void onNoClicked(View view) {
        if (alertListener != null) {
            alertListener.onNegative(tag);
        }
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }
}
