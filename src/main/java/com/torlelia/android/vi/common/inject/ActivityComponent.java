/*
 * Exposes the current AppCompatActivity and its LayoutInflater to code holding this interface.
 */
package com.torlelia.android.vi.common.inject;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

public interface ActivityComponent {
    AppCompatActivity getActivity();

    LayoutInflater getLayoutInflater();
}
