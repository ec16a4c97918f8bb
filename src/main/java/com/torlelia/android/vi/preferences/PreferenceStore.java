/*
 * Reads and writes SharedPreferences values by PreferenceKey, using each key's keyName as the
 * stored name. Every write goes through one editor made in the constructor and is applied right
 * after it is queued, while reads go straight to the preferences. Dates are kept as
 * epoch-millisecond longs, and Serializable objects as Base64 text of Java serialization stored as
 * strings. removeStaleKeys prunes entries using PreferenceKey.fromKey and each key's keep flag.
 */
package com.torlelia.android.vi.preferences;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.common.base.Optional;
import com.torlelia.android.vi.preferences2.PreferenceKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class PreferenceStore {
    protected final SharedPreferences prefs;
    /**
     * Shared by every write method, so each apply() also flushes anything else already queued on
     * it.
     */
    private final SharedPreferences.Editor editor;

    public PreferenceStore(SharedPreferences prefs){
        this.prefs=prefs;
        this.editor=prefs.edit();
    }



    public void putString(PreferenceKey key, String value){
        editor.putString(key.keyName,value).apply();
    }

    public void putBoolean(PreferenceKey key, boolean value){
        editor.putBoolean(key.keyName,value).apply();
    }

    public void putInt(PreferenceKey key, int value){
        editor.putInt(key.keyName,value).apply();
    }

    public void putLong(PreferenceKey key, long value){
        editor.putLong(key.keyName,value).apply();
    }

    /**
     * A null date removes the key, so contains() turns false; otherwise the millis come from
     * toDate() in the default time zone and are read back only through getLong.
     */
    public void putDateTime(PreferenceKey key, LocalDateTime value){
        if(value==null){
            editor.remove(key.keyName).apply();
        }else{

            editor.putLong(key.keyName,value.toDate().getTime()).apply();
        }
    }

    public long getLong(PreferenceKey key,long defaultVal){
        return prefs.getLong(key.keyName,defaultVal);
    }

    public void remove(PreferenceKey key){
        editor.remove(key.keyName).apply();
    }

    public boolean contains(PreferenceKey key){
        return prefs.contains(key.keyName);
    }

    /**
     * Missing keys give null.
     */
    public String getString(PreferenceKey key){
        return getString(key,null);
    }

    public String getString(PreferenceKey key,String defaultVal){
        return prefs.getString(key.keyName,defaultVal);
    }
    /**
     * Missing keys give false.
     */
    public boolean getBoolean(PreferenceKey key){
        return getBoolean(key,false);
    }
    public boolean getBoolean(PreferenceKey key,boolean defaultVal){
        return prefs.getBoolean(key.keyName,defaultVal);
    }

    /**
     * Stored as a string, so the same key must be read with getSerializable; if serialization
     * fails, null is passed as the value.
     */
    public void putSerializable(PreferenceKey key, Serializable page) {
        editor.putString(key.keyName, serialize(page)).apply();

    }


    /**
     * Missing keys give 0.
     */
    public int getInt(PreferenceKey key){
        return getInt(key,0);
    }
    public int getInt(PreferenceKey key,int defaultVal){
        return prefs.getInt(key.keyName,defaultVal);
    }

    /**
     * Gives null when the key is absent or its text cannot be turned back into an object.
     */
    public Serializable getSerializable(PreferenceKey key) {

        String serialized =prefs.getString(key.keyName, null);

        return deserialize(serialized);
    }

    // Removes every stored entry whose key is unknown or not marked to be kept.
    public void removeStaleKeys(){
        // Covers every stored name, including ones written outside PreferenceKey.
        for(String key:prefs.getAll().keySet()){
            Optional<PreferenceKey> validKey = PreferenceKey.fromKey(key);
            // Names that match no PreferenceKey are dropped, and so are known keys whose keep flag
            // is false.
            if(!validKey.isPresent() || !validKey.get().keep){
                editor.remove(key);
            }
        }
        // Removals are only queued in the loop, and this single apply writes them all at once.
        editor.apply();
    }

    private String serialize(Serializable sObj) {
        String serializedKeyStr = null;
        try{
        ByteArrayOutputStream outStr = new ByteArrayOutputStream();
        ObjectOutputStream objOutStr = new ObjectOutputStream(outStr);
        objOutStr.writeObject(sObj);
        // Closing flushes the object stream's buffer into outStr before toByteArray reads it.
        objOutStr.close();
        // Base64.DEFAULT breaks long output into lines, and deserialize decodes with the same
        // flag.
        serializedKeyStr = new String(Base64.encodeToString(outStr.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serializedKeyStr;
    }

    /**
     * Reverses serialize, giving null instead of throwing on any failure.
     */
    private Serializable deserialize(String serializedKey) {

        try {
            byte[] serializedKeyByte = Base64.decode(serializedKey, Base64.DEFAULT);
            try {
                ObjectInputStream objInStr = new ObjectInputStream(new ByteArrayInputStream(serializedKeyByte));
                // The stored class must still be loadable, or ClassNotFoundException ends in null.
                return (Serializable)objInStr.readObject();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
            return null;
        }catch (Exception e){
            return null;
        }

    }



}
