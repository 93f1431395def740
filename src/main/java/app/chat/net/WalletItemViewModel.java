package app.chat.net;

import android.view.View;

import androidx.databinding.ObservableField;

/**
 * A wallet row: whether its title and status show, its texts, and what its action does.
 */
public abstract class WalletItemViewModel {

    public final ObservableField<Boolean> visible = new ObservableField<>();

    public final ObservableField<String> title = new ObservableField<>();

    public final ObservableField<String> subtitle = new ObservableField<>();

    public abstract void onViewClick(View view);
}
