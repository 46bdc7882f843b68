// Stand-in for Tangram's CardLoadSupport: the loaders the engine asks for the cells of its "load" cards.
package com.tmall.wireless.tangram.support.async;

public class CardLoadSupport {

    private final AsyncLoader asyncLoader;
    private final AsyncPageLoader asyncPageLoader;

    public CardLoadSupport(AsyncLoader asyncLoader, AsyncPageLoader asyncPageLoader) {
        this.asyncLoader = asyncLoader;
        this.asyncPageLoader = asyncPageLoader;
    }

    public AsyncLoader getAsyncLoader() {
        return asyncLoader;
    }

    public AsyncPageLoader getAsyncPageLoader() {
        return asyncPageLoader;
    }
}
