/*
 * Static helpers that choose between older and newer Android APIs by SDK_INT for colours, text
 * appearance and video audio focus. An instance wrapper lets callers get colours through a held
 * Context.
 */
package com.torlelia.android.vi.y.compat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.widget.TextView;
import android.widget.VideoView;

import com.torlelia.android.vi.log.AppLogger;

@SuppressWarnings("deprecation")
public class CompatHelper {
    private final Context context;

    public CompatHelper(Context context) {
        this.context = context;
    }


    /**
     * An id of 0 becomes transparent; below M the colour is resolved without a theme, from M on
     * with the context's theme.
     */
    public static int getColor3(Context context, int id){
        if(id==0){
            id = android.R.color.transparent;
        }
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return context.getResources().getColor(id);
        }else {
            return context.getResources().getColor(id, context.getTheme());
        }
    }


    public static void setTextAppearance(Context context, int resId,TextView textView){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            textView.setTextAppearance(context, resId);
        }else{
            textView.setTextAppearance(resId);
        }
    }

    public static void disableAudio(VideoView videoView){
        // Only above N_MR1 can audio focus be turned off; older versions just log and leave audio
        // as it is.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1){
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }else{
            AppLogger.info("CompatHelper","Attempted to disable audio, but SDK version '"+ Build.VERSION.SDK_INT+"' is not supported");
        }
    }

    public int getColor2(int id) {
        return getColor3(context,id);
    }

    public static int getPixelSize(Context context, int id) {
        // Converts the dimension to whole pixels for the current display.
        return context.getResources().getDimensionPixelSize(id);
    }
}
