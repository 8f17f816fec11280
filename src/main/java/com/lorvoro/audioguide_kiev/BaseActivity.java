/*
 * Base for the app's screens: a subclass either passes a string resource id, which onCreate shows
 * as one full-screen text view, or calls showList to replace the content with a vertical
 * RecyclerView. The no-argument constructor passes 0, so the subclass sets its own content.
 */
package com.lorvoro.audioguide_kiev;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public class BaseActivity extends FragmentActivity {
    private final int text;

    public BaseActivity() {
        this(0);
    }

    protected BaseActivity(int text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resource ids are never 0, so 0 marks "no text screen".
        if (text != 0) {
            TextView textView = new TextView(this);
            textView.setText(text);
            setContentView(textView);
        }
    }

    protected void showList(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        // The fixed id lets callers find the list, as the tests do.
        recyclerView.setId(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
