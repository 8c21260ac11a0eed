/*
 * Shows or hides a list footer holding the progress bar R.id.footLoading, and keeps a flag
 * recording whether start() or stop() was called last.
 */
package com.master.ball.ui.window;

import android.view.View;
import android.widget.ProgressBar;

import com.master.ball.R;

public class ListLoading {

    private View parent;
    private ProgressBar loading;
    private boolean running;
    public ListLoading(View parent){
        this.parent = parent;
        // The bar is looked up once, so parent must already contain that id when this is built.
        loading = (ProgressBar)parent.findViewById(R.id.footLoading);
    }

    public void start(){
        running = true;
        loading.setVisibility(View.VISIBLE);
        parent.setVisibility(View.VISIBLE);
    }

    public void stop(){
        running = false;
        loading.setVisibility(View.GONE);
        parent.setVisibility(View.GONE);
    }

    public boolean isStarted(){
        return running;
    }
}
