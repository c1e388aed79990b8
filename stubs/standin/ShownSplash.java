package standin;

import android.view.ViewGroup;

/**
 * Stand-in support, no ad network's code: a splash that its SDK shows itself into the app's
 * container; ready once loaded, until shown.
 */
public abstract class ShownSplash {
    private final String network;
    private final String appId;
    protected final String unitId;
    private boolean loaded;
    private boolean shown;

    protected ShownSplash(String network, String appId, String unitId) {
        this.network = network;
        this.appId = appId;
        this.unitId = unitId;
    }

    protected void fetch(Runnable loaded, Runnable noFill) {
        AdViews.load(network, appId, unitId, () -> {
            this.loaded = true;
            loaded.run();
        }, noFill);
    }

    protected boolean ready() {
        return loaded && !shown;
    }

    protected void showIn(ViewGroup container, Runnable show, Runnable click, Runnable close) {
        shown = true;
        container.addView(AdViews.splash(container.getContext(), unitId, show, v -> click.run(), null, close));
    }
}
