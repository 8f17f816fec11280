/*
 * Shows the info text as the whole screen through BaseActivity.
 */
package com.lorvoro.audioguide_kiev;

public class InfoActivity extends BaseActivity {
    public InfoActivity() {
        super(R.string.info_text);
    }
}
