/*
 * Shows the hotels text as the whole screen through BaseActivity.
 */
package com.lorvoro.audioguide_kiev;

public class HotelsActivity extends BaseActivity {
    public HotelsActivity() {
        super(R.string.hotels_text);
    }
}
