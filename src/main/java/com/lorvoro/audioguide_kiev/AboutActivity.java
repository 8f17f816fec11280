/*
 * Shows the about text as the whole screen through BaseActivity.
 */
package com.lorvoro.audioguide_kiev;

public class AboutActivity extends BaseActivity {
    public AboutActivity() {
        super(R.string.about_text);
    }
}
