package com.bridarex.zcassistant.homeorders;

import android.os.Bundle;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/** Hosts one tab fragment as the main frame does: a root fragment of a SupportActivity. */
public class HostActivity extends SupportActivity {
    static SupportFragment next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        loadRootFragment(container.getId(), next);
    }
}
