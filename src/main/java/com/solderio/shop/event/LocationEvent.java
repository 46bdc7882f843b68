/*
 * Builds, once at class load, a static map from three subscriber classes to the handler methods
 * EventBus should call on them, and answers EventBus lookups from that map. Each entry names a
 * method, its event type and ThreadMode.MAIN, so those handlers run on the main thread. The names
 * and parameter types must match real methods on the subscriber, or registration fails.
 * LocationEvent is itself the event type for SaleFragment's onDataSynEvent.
 */
package com.solderio.shop.event;

import com.solderio.shop.activity.product.NewShopxqActivity;
import com.solderio.shop.fragment.SaleFragment;
import com.solderio.shop.fragment.ShopXQ.ProductDetailsFragment;
import com.solderio.shop.model.Product;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index mapping subscriber classes to their event handler methods. */
public class LocationEvent implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to check the subscriber's superclasses for handlers too.
        putIndex(new SimpleSubscriberInfo(NewShopxqActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProductDetailsEvent", String.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onProductDetailsDataEvent", Product.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SaleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataSynEvent", LocationEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ProductDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onProductSkuChooseCompletEvent", String.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // The map is keyed by subscriber class, so indexing the same class twice keeps only the
        // later entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry yields null, which lets EventBus fall back to finding that class's
        // handlers by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
