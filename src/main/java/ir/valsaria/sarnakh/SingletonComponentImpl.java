/*
 * Provides the application-wide object graph: database access objects, plus builders for
 * activity-retained and service components. The AppDatabase and each DAO come from a
 * SwitchingProvider bound to this component and wrapped by DoubleCheck, so the first get() result
 * is cached and returned on every later call.
 */
package ir.valsaria.sarnakh;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import ir.valsaria.sarnakh.database.AdDao;
import ir.valsaria.sarnakh.database.AppDatabase;
import ir.valsaria.sarnakh.database.AppUpdateDao;
import ir.valsaria.sarnakh.database.CoinPackageDao;
import ir.valsaria.sarnakh.database.TransactionDao;

import java.util.Collections;
import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final ApplicationContextModule applicationContextModule;

    /**
     * Alias of this that is handed to child builders such as ActivityRetainedComponentBuilderImpl,
     * which keep it as their parent.
     */
    public final SingletonComponentImpl singletonComponent = this;

    public final Provider<AdDao> adDaoProvider;

    public final Provider<AppDatabase> appDatabaseProvider;

    public final Provider<AppUpdateDao> appUpdateDaoProvider;

    public final Provider<CoinPackageDao> coinPackageDaoProvider;

    public final Provider<TransactionDao> transactionDaoProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        // Each binding gets a SwitchingProvider built with this component, a distinct second
        // argument from 0 to 4 and 0 as the last argument. The objects themselves are made only on
        // the first get(), so the order of these lines doesn't change when anything is created.
        this.adDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 1, 0));
        this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 0, 0));
        this.appUpdateDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
        this.coinPackageDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
        this.transactionDaoProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // No contributions are made to this flag set, so callers always receive an empty,
        // immutable set.
        return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(singletonComponent);
    }

    @Override
    public void injectSarnakhApp(SarnakhApp sarnakhApp) {
        // The application has no injected members.
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl();
    }
}
