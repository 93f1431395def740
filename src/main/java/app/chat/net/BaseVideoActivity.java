package app.chat.net;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the full-screen video screens; the subclass sets its own content view.
 */
public class BaseVideoActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }
}
