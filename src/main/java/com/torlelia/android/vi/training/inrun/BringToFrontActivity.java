/*
 * An activity that closes itself as soon as it is created; start launches it from a given activity
 * using the intent that newIntent builds.
 */
package com.torlelia.android.vi.training.inrun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BringToFrontActivity extends AppCompatActivity
{
    public static void start(Activity activity)
    {
        activity.startActivity(newIntent((Context) activity));
    }

    public static Intent newIntent(Context context)
    {
        return new Intent(context, BringToFrontActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Calling finish right after super.onCreate means no layout is ever set and the activity
        // does not stay on screen.
        finish();
    }
}
