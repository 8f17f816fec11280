/*
 * Activity that only passes the weather string resource id to BaseActivity's constructor.
 */
package com.lorvoro.audioguide_kiev;

public class WeatherActivity extends BaseActivity {
    public WeatherActivity() {
        super(R.string.weather_text);
    }
}
