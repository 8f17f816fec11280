/*
 * Lets the user choose the speech language and rate from two spinners in activity_settings. Each
 * selection updates Constants, stores the value in TinyDB under "lang" or "speed" so
 * GuidesApplication reads it at the next start, and applies both values to the shared TextToSpeech
 * engine.
 */
package com.lorvoro.audioguide_kiev;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorvoro.audioguide_kiev.db.TinyDB;

import java.util.Locale;

public class SettingsActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUpSpinner(R.id.spinnerLanguage, Constants.lang);
        setUpSpinner(R.id.spinnerSpeed, Constants.speed);
    }

    private void setUpSpinner(int id, String value) {
        Spinner spinner = findViewById(id);
        // Picks the entry whose text equals the current value; getPosition gives -1 when no entry
        // matches, so the stored values must appear among the entries.
        spinner.setSelection(((ArrayAdapter<CharSequence>) spinner.getAdapter()).getPosition(value));
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String value = parent.getItemAtPosition(position).toString();
        // Any spinner other than the language one counts as the speed spinner.
        String key = parent.getId() == R.id.spinnerLanguage ? "lang" : "speed";
        if (key.equals("lang")) {
            Constants.lang = value;
        } else {
            Constants.speed = value;
        }
        new TinyDB(this).putString(key, value);
        // Both settings are reapplied whichever spinner changed; for example, speed "0.5" gives
        // setSpeechRate(0.5f).
        Constants.textToSpeech.setLanguage(new Locale(Constants.lang));
        Constants.textToSpeech.setSpeechRate(Float.parseFloat(Constants.speed));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
