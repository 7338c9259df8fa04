/*
 * Loads the whole region tree from a raw JSON resource once in the constructor and drives three
 * wheels from it. The province list is fixed, while the city and area lists are refilled from the
 * current selection. Only the province and city wheels get change listeners, because moving the
 * area wheel changes nothing else. The selection is reported as the three displayed names.
 */
package com.briralin.wheelview;

import android.content.Context;
import android.widget.NumberPicker;

import com.briralin.freebeautybiz.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Province / city / area wheels over res/raw/city_data.json
 * ([{"name":province,"city":[{"name":city,"area":[area,...]}]}]).
 */
public class CityPickerWindow extends WheelWindow implements NumberPicker.OnValueChangeListener {

    private final JSONArray provinces;
    private OnCitySelectListener onCitySelectListener;

    public CityPickerWindow(Context context) {
        super(context);
        InputStream in = context.getResources().openRawResource(R.raw.city_data);
        try {
            // The \\A delimiter makes Scanner return the whole stream as one token. Malformed JSON
            // becomes an IllegalStateException, so a bad resource stops construction.
            provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Cities and areas start with a single empty item and are filled by the next call, which
        // acts as if the province wheel had moved.
        setData(new String[][]{names(provinces), {""}, {""}});
        onValueChange(pickers[0], 0, 0);
        pickers[0].setOnValueChangedListener(this);
        pickers[1].setOnValueChangedListener(this);
    }

    private static String[] names(JSONArray arr) {
        String[] names = new String[arr.length()];
        for (int i = 0; i < names.length; i++) {
            // Entries can be objects, whose "name" is used, or plain strings as in area lists, so
            // the same helper serves all three levels.
            names[i] = arr.optJSONObject(i) != null ? arr.optJSONObject(i).optString("name") : arr.optString(i);
        }
        return names;
    }

    /** Refills the wheels to the right of the one that changed. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The province comes from the wheel, not from newVal, so the constructor's call with zeros
        // still uses the current position.
        JSONArray cities = provinces.optJSONObject(pickers[0].getValue()).optJSONArray("city");
        if (picker == pickers[0]) {
            // A province change resets the city to the first entry before the areas are rebuilt,
            // so the area lookup below always has a city index that exists.
            setItems(pickers[1], names(cities));
            pickers[1].setValue(0);
        }
        setItems(pickers[2], names(cities.optJSONObject(pickers[1].getValue()).optJSONArray("area")));
        pickers[2].setValue(0);
    }

    public CityPickerWindow setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        this.onCitySelectListener = onCitySelectListener;
        return this;
    }

    @Override
    protected void onSelect(int[] index, String[] text) {
        if (onCitySelectListener != null) {
            onCitySelectListener.onCitySelect(text[0], text[1], text[2]);
        }
    }

    public interface OnCitySelectListener {
        void onCitySelect(String province, String city, String area);
    }
}
