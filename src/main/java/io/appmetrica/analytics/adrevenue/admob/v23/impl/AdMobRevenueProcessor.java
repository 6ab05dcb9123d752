/*
 * Abstract base for processors that turn AdMob revenue events into AppMetrica ad revenue. It keeps
 * the AdMob source and the client context for subclasses, and supplies a shared path that hands a
 * built revenue record to the module's automatic ad-revenue reporter. It also supplies the fixed
 * description "AdMob".
 */
package io.appmetrica.analytics.adrevenue.admob.v23.impl;

import androidx.annotation.NonNull;

import io.appmetrica.analytics.coreutils.internal.logger.LoggerStorage;
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenue;
import io.appmetrica.analytics.modulesapi.internal.client.adrevenue.ModuleAdRevenueProcessor;

public abstract class AdMobRevenueProcessor implements ModuleAdRevenueProcessor {

    @NonNull
    protected final AdMobSource adMobSource;
    public final ClientContext clientContext;

    public AdMobRevenueProcessor(@NonNull final AdMobSource adMobSource, @NonNull final ClientContext clientContext) {
        this.adMobSource = adMobSource;
        this.clientContext = clientContext;
    }

    /**
     * The reporter is looked up through the client context on each call. The log line is written
     * only after reportAutoAdRevenue returns, so a throwing reporter skips it.
     */
    public final void reportAdRevenue(@NonNull final ModuleAdRevenue moduleAdRevenue) {
        clientContext.getModuleAdRevenueContext().getAdRevenueReporter().reportAutoAdRevenue(moduleAdRevenue);
        LoggerStorage.getMainPublicOrAnonymousLogger().info("Ad Revenue from AdMob was reported");
    }

    @Override
    @NonNull
    public final String getDescription() {
        return "AdMob";
    }
}
