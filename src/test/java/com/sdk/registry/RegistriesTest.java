/*
 * Checks that each of three registries maps a contract class to a SparseArray whose slot 0 holds
 * the expected implementation, and that new registry objects return the same cache map or the same
 * stored object.
 */
package com.sdk.registry;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.jalnenor.BindingRegistry;
import com.zalvilix.DispatchRegistry;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.sync.AppLifecycleServiceImpl;
import app.core.validation.DispatchTargetImpl;
import app.data.store.pages.cache.registry.BindingTarget;
import app.data.store.pages.cache.registry.DispatchTarget;
import app.data.store.pages.cache.registry.ExtendedTaskHandler;
import app.usage.tracker.AppCore;

@RunWith(RobolectricTestRunner.class)
public class RegistriesTest {

    @Test
    public void eachRegistryKeepsItsServiceUnderItsContractInOneSharedMap() {
        HashMap<Class, SparseArray<Object>> services = new ServiceRegistry().getCache();
        assertTrue(services.get(ExtendedTaskHandler.class).get(0) instanceof AppCore);
        // A second ServiceRegistry must return the identical map, so the cache is shared by every
        // instance rather than built per object.
        assertSame(services, new ServiceRegistry().getCache());
        assertTrue(new BindingRegistry().getCache().get(BindingTarget.class).get(0) instanceof AppLifecycleServiceImpl);
        Object dispatch = new DispatchRegistry().getCache().get(DispatchTarget.class).get(0);
        assertTrue(dispatch instanceof DispatchTargetImpl);
        // assertSame rather than instanceof: a second DispatchRegistry must return the very same
        // dispatch object, not a new one of the same class.
        assertSame(dispatch, new DispatchRegistry().getCache().get(DispatchTarget.class).get(0));
    }
}
